/*
 * Follows the app from first start through login. It covers StartActivity's privacy prompt and
 * delayed hand-off to MainActivity, the login wall on tabs other than home, the update check and
 * double back to exit. It also covers LoginActivity's input checks, the stored user, and the
 * return to login when the token is refused. Tests drive the main looper by hand with idle,
 * idleFor and idleUntil, so timed steps and backend replies happen only when a test lets them.
 */
package belbetor.car.wash

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import belbetor.car.wash.model.UserInfo
import belbetor.car.wash.model.UserModel
import belbetor.car.wash.ui.LoginActivity
import belbetor.car.wash.ui.MainActivity
import belbetor.car.wash.ui.StartActivity
import belbetor.car.wash.ui.WalletFragment
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.wakewelln.wash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

class StartAndLoginTest : WashTest() {

    private fun fillLogin(a: LoginActivity, agree: Boolean, phone: String, password: String) {
        a.binding.cbProtocol.isChecked = agree
        a.binding.etPhoneNumber.setText(phone)
        a.binding.etPassword.setText(password)
        // onLogin is called directly with the root view, as a click would call it, and settle lets
        // the reply arrive.
        a.onLogin(a.binding.root)
        settle()
    }

    @Test
    fun firstStartAsksPrivacyConsentThenOpensMain() {
        val a = launch<StartActivity>()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt.isShowing)
        // Nothing starts while the prompt shows; MainActivity follows only the positive click.
        assertNull(started(a))
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(App.store.getBoolean("isAgreePrivacy", false))
        // Crash reporting has been initialised once consent is given.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
        assertEquals(MainActivity::class.java.name, started(a)!!.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun refusingPrivacyClosesAndLaterStartWaitsTwoSeconds() {
        val refused = launch<StartActivity>()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refused.isFinishing)
        assertFalse(App.store.getBoolean("isAgreePrivacy", false))
        // Refusing both closes the start screen and opens nothing.
        assertNull(started(refused))

        App.store.putBoolean("isAgreePrivacy", true)
        val a = launch<StartActivity>()
        // With consent stored no new prompt is built: the latest dialog is still the refused one.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertNull(started(a))
        // Nothing has started at 1500 ms and MainActivity has by 2100 ms, so the delay falls
        // between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(MainActivity::class.java.name, started(a)!!.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun tabsOtherThanHomeAskForLoginFirst() {
        val a = launch<MainActivity>()
        for (tab in listOf(R.id.rbMessage, R.id.rbWallet, R.id.rbMy)) {
            a.findViewById<View>(tab).performClick()
            assertEquals(LoginActivity::class.java.name, started(a)!!.component!!.className)
            // The tab click is undone: the radio group stays on home and the tab index stays 0.
            assertEquals(R.id.rbHome, a.binding.tabsRg.checkedRadioButtonId)
            assertEquals(0, a.currentTabIndex)
        }
        login()
        a.findViewById<View>(R.id.rbWallet).performClick()
        settle()
        assertNull(started(a))
        // After login the wallet tab opens in place, at index 2, with no login screen.
        assertEquals(2, a.currentTabIndex)
        assertTrue(a.supportFragmentManager.findFragmentByTag(WalletFragment::class.java.name)!!.isVisible)
    }

    @Test
    fun versionCheckOffersUpdateOnlyForNewerVersion() {
        val a = launch<MainActivity>()
        idleUntil { a.vm.versionData.value != null }
        // The backend's default version is not newer, so nothing starts once the version data
        // arrives.
        assertNull(appStarted())
        // Raising the newest code to 9 makes a fresh launch open the update screen.
        backend.newestVersionCode = 9
        launch<MainActivity>()
        val next = nextFromApp()
        assertEquals("update.UpdateAppActivity", next!!.component!!.className)
        // 立即更新 downloads the apk and opens the install view with it
        launch<update.UpdateAppActivity>(next)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val install = nextFromApp()
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install?.action to install?.type)
        // The apk is written to download/new.apk under the external cache before the install view
        // opens.
        assertTrue(java.io.File(App.app.externalCacheDir, "download/new.apk").length() > 0)
    }

    @Test
    fun doubleBackPressExits() {
        val a = launch<MainActivity>()
        // other keys, such as volume, are left to the system
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        // A null event is enough, since back is told apart by its key code alone.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals("再按一次退出程序", toast())
        assertFalse(a.isFinishing)
        // The first press only shows the toast; the second, right after it, finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(a.isFinishing)
    }

    @Test
    fun loginStoresUserAndHomeShowsBackendStatistics() {
        val a = launch<LoginActivity>()
        fillLogin(a, true, "13800000000", "123456")
        idleUntil { a.isFinishing }
        assertEquals("登录成功", toast())
        // what a restart of the app reads back
        val kept = Gson().fromJson(App.store.decodeString("user_info", ""), UserInfo::class.java)
        assertTrue(kept.token.isNotEmpty())
        assertEquals(UserModel.user, kept)
        assertEquals("店长", kept.nickName)
        // A fresh login screen is filled with the last phone number.
        assertEquals("13800000000", launch<LoginActivity>().binding.etPhoneNumber.editValue)

        val main = launch<MainActivity>(started(a))
        val s = backend.statistics()
        val device = s["device"] as Map<*, *>
        val income = s["income"] as Map<*, *>
        fun shown(id: Int) = main.findViewById<TextView>(id).text.toString()
        // Waits until the first field shows the backend value, since the statistics arrive after
        // the screen opens.
        idleUntil { shown(R.id.w) == device["online"].toString() }
        // Each backend figure maps to one view: online to w, offline to v, exception to s, member
        // to u, today income to t, today recharge to x, today wash to z.
        assertEquals(
            listOf(device["online"], device["offline"], device["exception"], device["member"],
                income["todayIncome"], income["todayRecharge"], income["todayWash"]).map { it.toString() },
            listOf(R.id.w, R.id.v, R.id.s, R.id.u, R.id.t, R.id.x, R.id.z).map(::shown)
        )
    }

    @Test
    fun loginChecksInputsBeforeSending() {
        val a = launch<LoginActivity>()
        fillLogin(a, false, "13800000000", "123456")
        // The agreement is checked first, before any input is read.
        assertEquals("请阅读并同意用户协议和隐私政策", toast())
        fillLogin(a, true, "", "123456")
        assertEquals("请输入手机号", a.binding.etPhoneNumber.error.toString())
        // " 12345 " is seven characters but five once trimmed, so the password is trimmed before
        // its length check.
        fillLogin(a, true, "13800000000", " 12345 ")
        assertEquals("密码长度不能少于6位", toast())
        // "1234567" passes the local checks and is refused by the backend, which leaves the user
        // logged out.
        fillLogin(a, true, "13800000000", "1234567")
        idleUntil { toast() == "账号或密码错误" }
        assertEquals("账号或密码错误", toast())
        assertFalse(a.isFinishing)
        assertFalse(UserModel.isLogin())
    }

    @Test
    fun expiredTokenSendsUserBackToLogin() {
        login()
        UserModel.user.token = "expired"
        launch<MainActivity>()
        val next = nextFromApp()!!
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // CLEAR_TASK drops the existing task, so back cannot return to the logged-in pages.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(UserModel.isLogin())
        // The stored user is cleared too, so a restart does not reuse the refused token.
        assertEquals("", App.store.decodeString("user_info", ""))
    }
}
