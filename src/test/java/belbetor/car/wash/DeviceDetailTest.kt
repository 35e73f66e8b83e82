/*
 * Robolectric tests of the device detail screen, plus shared helpers. openDetail logs in, opens a
 * device by id and waits until its data has loaded. The view helpers find and click views by class
 * or shown text. The tests check the figures shown, switch and address updates, remote commands,
 * offline handling, the QR code and camera access. The results are read back from the "devices",
 * "commands" and "washes" tables.
 */
package belbetor.car.wash

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import belbetor.car.wash.ui.DeviceDetailActivity
import belbetor.car.wash.ui.EZRealPlayActivity
import com.wakewelln.wash.R
import dialog.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Logs in and opens the detail screen of device [id] as the device list does. */
internal fun WashTest.openDetail(id: Int): DeviceDetailActivity {
    login()
    val a = launch<DeviceDetailActivity>(Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("id", id))
    // Waits until deviceData is set, so every test starts with the loaded figures on screen.
    idleUntil { a.deviceData != null }
    return a
}

/** The views of class [c] under this one, in layout order. */
internal fun <T : View> View.viewsOf(c: Class<T>): List<T> = views(this).filterIsInstance(c)

/** Clicks the first view under this one that shows [text]. */
internal fun View.tapLabel(text: String) = viewsOf(TextView::class.java).first { it.text.toString() == text }.performClick()

/** Clicks the positive button of the latest dialog. */
internal fun okLatestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog().also { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }

class DeviceDetailTest : WashTest() {
    /**
     * Maps the 1-based device id to list index id − 1, which holds only while the rows stay in id
     * order.
     */
    private fun device(id: Int) = backend.table("devices")[id - 1]
    private fun commands() = backend.table("commands")

    @Test
    fun showsFiguresOfTheDevice() {
        val b = openDetail(1).binding
        assertEquals("设备编号：A1001", b.tvSerial.text)
        assertEquals("在线", b.tvStatus.text)
        assertEquals("安装地址：幸福路1号", b.tvAddress.text)
        // The total is counted from the washes rows whose did is 1.
        assertEquals(backend.table("washes").count { it["did"] == 1 }.toString(), b.allCount.text)
        assertEquals("￥10.00", b.tvFastPrice.text)
        assertEquals("￥20.00", b.tvFinePrice.text)
        // Only the part of the stored expiry before "T" is shown as the date.
        assertEquals("到期时间：" + device(1)["expire"].toString().substringBefore("T"), b.tvExpire.text)
        assertTrue(b.fastModelSwitch.isChecked && b.fineModelSwitch.isChecked && b.payModelSwitch.isChecked)
    }

    @Test
    fun switchesAndAddressUpdateTheDevice() {
        val a = openDetail(1)
        a.binding.fastModelSwitch.performClick()
        idleUntil { toast() == "保存成功" }
        // A switch change is saved right away, and the device row's fastio becomes 1.
        assertEquals(1, device(1)["fastio"])
        assertEquals("保存成功", toast())
        a.binding.payModelSwitch.performClick()
        idleUntil { device(1)["payio"] == 1 }
        assertEquals(1, device(1)["payio"])

        a.binding.modifyAddress.performClick()
        val d = ShadowAlertDialog.getLatestAlertDialog() as CommonDialog
        val input = d.inputEditText
        input.setText("")
        // An empty address disables OK.
        assertFalse(d.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        input.setText("胜利路5号")
        okLatestDialog()
        idleUntil { a.binding.tvAddress.text == "安装地址：胜利路5号" }
        assertEquals("胜利路5号", device(1)["location"])
    }

    @Test
    fun blankAddressSendsNothing() {
        val a = openDetail(1)
        a.binding.modifyAddress.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as CommonDialog).inputEditText.setText("   ")
        // A whitespace-only address can still be confirmed, but nothing is sent: no toast appears
        // and the old location stays.
        okLatestDialog()
        settle()
        assertNull(toast())
        assertEquals("幸福路1号", device(1)["location"])
        assertEquals("安装地址：幸福路1号", a.binding.tvAddress.text)
    }

    @Test
    fun remoteCommandsReachTheDevice() {
        val a = openDetail(1)
        a.binding.root.tapLabel("开机")
        okLatestDialog()
        idleUntil { toast() != null }
        assertEquals(1, commands()[0]["cmd"])
        // The command carries the device's serial SN1001, not the shown number A1001.
        assertEquals("SN1001", commands()[0]["serial"])
        assertEquals("指令发送成功", toast())

        val washes = backend.table("washes").size
        a.binding.root.tapLabel("启动洗车")
        // Choosing list item 1 starts a wash that is stored as model 2, sent with command code 7.
        ShadowAlertDialog.getLatestAlertDialog().window!!.decorView.viewsOf(ListView::class.java).single().setItemChecked(1, true)
        okLatestDialog()
        idleUntil { backend.table("washes").size > washes }
        assertEquals(7, commands()[1]["cmd"])
        assertEquals(washes + 1, backend.table("washes").size)
        assertEquals(2, backend.table("washes").last()["model"])
    }

    @Test
    fun offlineDeviceRefusesCommand() {
        openDetail(2).binding.root.tapLabel("关机")
        okLatestDialog()
        idleUntil { toast() == "设备离线，指令发送失败" }
        assertEquals("设备离线，指令发送失败", toast())
        // For an offline device the command is still recorded, but with delivered set to false.
        assertEquals(false, commands().single()["delivered"])
    }

    @Test
    fun qrCodeIsShownAndSaved() {
        val a = openDetail(1)
        a.binding.qrCode.performClick()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("设备号：A1001", d.findViewById<TextView>(R.id.tvCoupon).text)
        assertNotNull(d.findViewById<ImageView>(R.id.img).drawable)
        // The permission is granted in advance, so sure_btn saves at once without a permission
        // request.
        shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        d.findViewById<View>(R.id.sure_btn).performClick()
        settle()
        assertEquals("已保存到相册", toast())
        val saved = shadowOf(a.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertTrue(saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"))
        assertFalse(d.isShowing)
    }

    @Test
    fun cameraInfoOpensTheCameraOnlyWhenConfigured() {
        val none = openDetail(2)
        none.binding.videoWrap.performClick()
        idleUntil { toast() != null }
        // Device 2 has no camera, so a toast is shown instead of opening the player.
        assertEquals("监控相机未配置", toast())

        val cam = openDetail(1)
        cam.binding.videoWrap.performClick()
        idleUntil { shadowOf(cam).peekNextStartedActivity() != null }
        assertEquals(EZRealPlayActivity::class.java.name, started(cam)!!.component!!.className)
    }
}
