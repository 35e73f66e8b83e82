/*
 * Covers staff accounts reached from the My tab. MainActivity opens the staff list, and the list's
 * header button or a row opens StaffCreateActivity, whose save passes a confirm dialog before the
 * backend stores the account. Tests follow that chain by launching the intent each screen started.
 * They check the backend's staff rows, the toast and the result code 99 the form returns. A staff
 * account that a test only needs to exist is made directly through the app's API client.
 */
package belbetor.car.wash

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.ui.MainActivity
import belbetor.car.wash.ui.StaffCreateActivity
import belbetor.car.wash.ui.StaffManageActivity
import com.wakewelln.wash.R
import dialog.CommonDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class StaffTest : WashTest() {
    private val phone = "13900000009"

    /**
     * Only rows with staff 1 count, so the operator account from login() never appears here.
     */
    private fun staff() = backend.table("users").filter { it["staff"] == 1 }

    /** Creates a staff account as the operator, straight through the app's API client. */
    private fun addStaff(name: String = phone, authority: String = ",2,") = runBlocking {
        // authority is a comma-wrapped list of permission numbers, so ",2," grants only permission
        // 2.
        RetrofitClient.instance.api.createStaff(mapOf("userName" to name, "password" to "123456", "authority" to authority, "nickName" to "小王", "enable" to 1))
    }

    private fun myTab(): MainActivity =
        launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", R.id.rbMy))

    /**
     * Clicks the first view showing the text; with no match the [0] throws
     * IndexOutOfBoundsException.
     */
    private fun click(a: Activity, text: String) =
        ArrayList<View>().also { a.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }[0].performClick()

    /** Clicks row [pos], laying the list out first (the paused looper draws no frames). */
    private fun row(rv: RecyclerView, pos: Int) {
        // A zero spec is UNSPECIFIED, and the fixed 1000 by 2000 bounds let the list bind the row;
        // without them findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }

    private fun manage(): StaffManageActivity {
        val main = myTab()
        main.findViewById<View>(R.id.staffManage).performClick()
        // Launches the intent the My tab started, so a staffManage click that starts nothing fails
        // here.
        return launch(started(main))
    }

    /** Opens the staff row [pos] in the editor, as the list does. */
    private fun edit(pos: Int = 0): StaffCreateActivity {
        val list = manage()
        row(list.binding.recyclerView, pos)
        return launch(started(list))
    }

    @Test
    fun createWithPermissionsFromMyTab() {
        login()
        val list = manage()
        list.binding.header.rightBtn.performClick()
        val open = started(list)!!
        val form = launch<StaffCreateActivity>(open)
        form.binding.userNameInput.setText(phone)
        form.binding.nickNameInput.setText("小王")
        form.binding.passwordInput.setText("abc123")
        row(form.binding.recyclerView, 0)
        // Ticking rows 0 and 2 yields ",1,3,", so row p stands for permission p + 1.
        row(form.binding.recyclerView, 2)
        click(form, "保存")
        confirm()
        assertEquals(",1,3,", staff().single()["authority"])
        assertEquals("abc123", staff().single()["password"])
        assertEquals("创建成功", toast())
        assertEquals(99, shadowOf(form).resultCode)
        assertTrue(form.isFinishing)
        // Handing the result back to the list makes it reload, which is how the new account comes
        // to be shown.
        shadowOf(list).receiveResult(open, 99, null)
        settle()
        assertTrue(screenTexts(list).contains("账号：$phone"))
    }

    @Test
    fun editChangesNameAndPermissions() {
        login()
        addStaff()
        val form = edit()
        assertEquals("编辑", form.binding.header.headerTitle.text)
        // In edit mode the user name is locked and the password is hidden; a password change goes
        // through the reset button instead.
        assertFalse(form.binding.userNameInput.isEnabled)
        assertEquals(View.GONE, form.binding.passwordWrapper.visibility)
        row(form.binding.recyclerView, 1) // unticks 2
        // Row 3 ticks permission 4, and with 2 unticked the stored authority is ",4,".
        row(form.binding.recyclerView, 3)
        form.binding.nickNameInput.setText("老王")
        click(form, "保存")
        confirm()
        assertEquals(",4,", staff().single()["authority"])
        assertEquals("老王", staff().single()["nickName"])
        assertEquals(99, shadowOf(form).resultCode)
    }

    @Test
    fun resetPasswordThenLogIn() {
        login()
        addStaff()
        val form = edit()
        click(form, "重置密码")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val input = (dialog as CommonDialog).inputEditText
        input.setText("12345")
        // Five characters keep the positive button disabled; six enable it.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        input.setText("654321")
        confirm()
        assertEquals("密码已重置", toast())
        // Logging in with the new password shows the reset reached the backend.
        login(phone, "654321")
    }

    @Test
    fun deleteRemovesAccount() {
        login()
        addStaff()
        val form = edit()
        click(form, "删除员工")
        confirm()
        assertTrue(staff().isEmpty())
        assertEquals(99, shadowOf(form).resultCode)
    }

    @Test
    fun staffAccountHasNoStaffEntry() {
        login()
        assertEquals(View.VISIBLE, myTab().findViewById<View>(R.id.staffManage).visibility)
        addStaff()
        login(phone, "123456")
        assertEquals(View.GONE, myTab().findViewById<View>(R.id.staffManage).visibility)
    }

    @Test
    fun formChecksPhoneAndPassword() {
        login()
        val list = manage()
        list.binding.header.rightBtn.performClick()
        val form = launch<StaffCreateActivity>(started(list))
        form.binding.userNameInput.setText("1390000")
        click(form, "保存")
        // Seven digits fail the phone check, which runs before the password is looked at.
        assertEquals("手机号格式错误", toast())
        form.binding.userNameInput.setText(phone)
        form.binding.passwordInput.setText("12345")
        click(form, "保存")
        assertEquals("密码不少于6个字符", toast())
        // A failed local check opens no confirm dialog, so nothing is sent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(staff().isEmpty())
    }

    @Test
    fun serverRefusalKeepsForm() {
        login()
        addStaff()
        val list = manage()
        list.binding.header.rightBtn.performClick()
        val form = launch<StaffCreateActivity>(started(list))
        form.binding.userNameInput.setText(phone)
        form.binding.passwordInput.setText("abc123")
        click(form, "保存")
        confirm()
        // The name already belongs to the staff added above; the server's refusal leaves the form
        // open and the count at one.
        assertEquals("账号已存在", toast())
        assertFalse(form.isFinishing)
        assertEquals(1, staff().size)
    }

    @Test
    fun newNeedsListAndAtMostFive() {
        login()
        for (i in 1..5) addStaff("1390000000$i")
        val list = manage()
        list.binding.header.rightBtn.performClick()
        // With five staff the add button is refused before any form starts.
        assertEquals("每个商户最多支持创建5个店员", toast())
        assertNull(started(list))
        // With the backend down the list cannot load, and the add button then refuses instead of
        // opening the form.
        backend.stop()
        val offline = manage()
        offline.binding.header.rightBtn.performClick()
        assertEquals("获取数据失败，请下拉刷新数据", toast())
        assertNull(started(offline))
    }
}
