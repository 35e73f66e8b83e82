/*
 * Robolectric tests of the account screens: the My tab of MainActivity, password change, About,
 * and the web page activity. Each test works real views and dialogs, waits with settle or
 * idleUntil, then checks the latest toast, the intents started, and the rows in the WashBackend
 * tables. Some tests also read or change app-wide state such as UserModel and App.store, so each
 * check happens after its own action has finished.
 */
package belbetor.car.wash

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import belbetor.car.wash.model.UserModel
import belbetor.car.wash.ui.AboutActivity
import belbetor.car.wash.ui.LoginActivity
import belbetor.car.wash.ui.MainActivity
import belbetor.car.wash.ui.ModifyPasswordActivity
import belbetor.car.wash.ui.WebViewActivity
import com.wakewelln.wash.R
import dialog.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stub.backend.WashBackend

class AccountTest : WashTest() {
    /** MainActivity of a logged-in operator on the My tab. */
    private fun myTab(): MainActivity {
        // Logs in before launching, so the My tab shows the operator's data.
        login()
        val a = launch<MainActivity>()
        a.binding.tabsRg.check(R.id.rbMy)
        settle()
        return a
    }

    /**
     * Reads the newest alert dialog on each call, so it must run after the dialog being tested is
     * shown.
     */
    private fun positive() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)

    /**
     * Looks up the users row again on each call, so it sees values stored after a change; first
     * throws if no row has this userName.
     */
    private fun operator() = backend.table("users").first { it["userName"] == "13800000000" }

    private fun modify(m: ModifyPasswordActivity, old: String, new: String, again: String) {
        m.binding.oldPassword.setText(old)
        m.binding.etPassword.setText(new)
        m.binding.etPasswordAgain.setText(again)
        // Calls onClick directly with the root view instead of clicking a button; settle lets the
        // toast or request finish before the caller checks.
        m.onClick(m.binding.root)
        settle()
    }

    @Test
    fun changePhoneFromMyTab() {
        val a = myTab()
        // The field is pre-filled with the current number, 13800000000.
        assertEquals("店长", a.findViewById<TextView>(R.id.my_info).text.toString())
        a.findViewById<View>(R.id.serverTel).performClick()
        assertEquals("tel:4000000000", started(a)!!.dataString)
        a.findViewById<View>(R.id.changePhone).performClick()
        val d = ShadowAlertDialog.getLatestAlertDialog() as CommonDialog
        assertEquals("13800000000", d.inputEditText.text.toString())
        d.inputEditText.setText("139123")
        // "139123" has only six digits and leaves OK disabled; the eleven-digit number below can
        // be submitted.
        assertFalse(positive().isEnabled)
        d.inputEditText.setText("13912345678")
        positive().performClick()
        // Waits for the success toast. Then it checks all three copies of the number: the tab
        // label, the backend row and UserModel.user.
        idleUntil { toast() == "修改成功" }
        assertEquals("13912345678", a.findViewById<TextView>(R.id.customTel).text.toString())
        assertEquals("13912345678", operator()["phone"])
        assertEquals("13912345678", UserModel.user.phone)
    }

    @Test
    fun logOutFromMyTabShowsHome() {
        val a = myTab()
        a.findViewById<View>(R.id.loginOut).performClick()
        positive().performClick()
        settle()
        assertFalse(UserModel.isLogin())
        // Logging out leaves "user_info" as an empty string in App.store.
        assertEquals("", App.store.decodeString("user_info", ""))
        assertEquals(R.id.rbHome, a.binding.tabsRg.checkedRadioButtonId)
        assertEquals(MainActivity::class.java.name, started(a)!!.component!!.className)
    }

    @Test
    fun changePasswordFromMyTab() {
        val a = myTab()
        a.findViewById<View>(R.id.modifyPassword).performClick()
        // Opens the password screen from the intent that MainActivity started, as the app itself
        // does.
        val m = launch<ModifyPasswordActivity>(started(a))
        assertEquals("修改密码", m.binding.header.headerTitle.text.toString())
        modify(m, "123456", "654321", "654321")
        idleUntil { m.isFinishing }
        assertEquals("密码修改成功", toast())
        assertEquals("654321", operator()["password"])
    }

    @Test
    fun changePasswordChecksBeforeAndAfterSending() {
        login()
        val m = launch<ModifyPasswordActivity>()
        // The first three cases fail local checks. The old password is empty, "65432" has five
        // characters when six are needed, and the repeat differs. In each case a toast is shown at
        // once.
        modify(m, "", "654321", "654321")
        assertEquals("请输入旧密码", toast())
        modify(m, "123456", "65432", "65432")
        assertEquals("密码不能少于6位", toast())
        modify(m, "123456", "654321", "654322")
        assertEquals("两次密码输入不一致", toast())
        // A wrong old password fails only after the request returns, so the test waits for that
        // toast. The stored password is still "123456" afterwards.
        modify(m, "111111", "654321", "654321")
        idleUntil { toast() == "原密码错误" }
        assertEquals("原密码错误", toast())
        assertFalse(m.isFinishing)
        assertEquals("123456", operator()["password"])
    }

    @Test
    fun aboutShowsVersionAndChecksForUpdates() {
        val a = myTab()
        a.findViewById<View>(R.id.goAbout).performClick()
        val about = launch<AboutActivity>(started(a))
        assertEquals("1.0.8", about.binding.tvVersion.text.toString())
        about.updateVersion(about.binding.root)
        idleUntil { toast() == "当前版本已经是最新版本" }
        assertEquals("当前版本已经是最新版本", toast())
        assertNull(appStarted())
        // Version code 9 is newer than the app's, so the second tap opens UpdateAppActivity
        // instead of showing the up-to-date toast.
        backend.newestVersionCode = 9
        about.updateVersion(about.binding.root)
        assertEquals("update.UpdateAppActivity", nextFromApp()?.component?.className)
        // one tap, one answer: the earlier tap's observer does not open the prompt again
        settle()
        assertNull(appStarted())
    }

    @Test
    fun aboutAgreementPagesAndAccountDeletion() {
        val about = launch<AboutActivity>()
        about.privacyAgreement(about.binding.root)
        var page = started(about)!!
        assertEquals("隐私政策", page.getStringExtra("title"))
        assertTrue(page.getStringExtra("url")!!.startsWith("https://oss.carwash.example/wash/wwwe_privacy.html?t="))
        about.userAgreement(about.binding.root)
        page = started(about)!!
        assertEquals("用户协议", page.getStringExtra("title"))
        assertTrue(page.getStringExtra("url")!!.startsWith("https://oss.carwash.example/wash/wwwe_user_agree.html?t="))

        // Confirming deletion dials the same service number that the My tab shows.
        about.accountLogoff(about.binding.root)
        assertEquals("注销账号", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        positive().performClick()
        settle()
        val dial = started(about)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }

    @Test
    fun longPressOnAboutTitleOpensDebugAreaThatSavesServerAddress() {
        val about = launch<AboutActivity>()
        assertEquals(View.GONE, about.binding.debugWrap.visibility)
        about.binding.header.headerTitle.performLongClick()
        assertEquals(View.VISIBLE, about.binding.debugWrap.visibility)
        // The toast shown on long-press ends with the server address in use.
        assertTrue(toast()!!.endsWith(backend.baseUrl))
        // A second backend gives a different address to save; finally stops it even if an
        // assertion fails.
        val other = WashBackend(0)
        try {
            other.newestVersionCode = 9
            // The spaces around the address check that it is stored trimmed under "debug-url".
            about.binding.debugUrl.setText(" ${other.baseUrl} ")
            // Child 1 of debugWrap is the save control, so reordering that layout breaks this
            // line.
            about.binding.debugWrap.getChildAt(1).performClick()
            assertEquals("保存成功", toast())
            assertEquals(other.baseUrl, App.store.decodeString("debug-url", ""))
            // the app's next call goes to the saved server
            about.updateVersion(about.binding.root)
            assertEquals("update.UpdateAppActivity", nextFromApp()?.component?.className)
        } finally {
            other.stop()
        }
    }

    @Test
    fun webPageShowsTitleAndLoadsUrl() {
        val login = launch<LoginActivity>()
        login.userProtocol(login.binding.root)
        val w = launch<WebViewActivity>(started(login))
        assertEquals("用户协议", w.binding.header.headerTitle.text.toString())
        // The loaded URL is the agreement page with a "?t=" query. JavaScript is enabled, and
        // mixed content is never allowed.
        assertTrue(shadowOf(w.binding.webView).lastLoadedUrl.startsWith("https://docs.example/wash/user_agree.html?t="))
        assertTrue(w.binding.webView.settings.javaScriptEnabled)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, w.binding.webView.settings.mixedContentMode)
    }

    @Test
    fun webPageWithoutUrlFinishesAndWithoutNetworkLoadsNothing() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("title", "T")
        // Without a "url" extra the activity finishes as soon as it launches.
        assertTrue(launch<WebViewActivity>(intent).isFinishing)
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        // Reuses the same intent with a url added. With no active network the page stays open and
        // shows the title, but loads nothing.
        val w = launch<WebViewActivity>(intent.putExtra("url", "https://docs.example/x"))
        assertEquals("无网络", toast())
        assertFalse(w.isFinishing)
        assertEquals("T", w.binding.header.headerTitle.text.toString())
        assertNull(shadowOf(w.binding.webView).lastLoadedUrl)
    }
}
