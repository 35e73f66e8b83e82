/*
 * Covers the editors reached from a device's detail screen: prices, wash-mode timing, live status,
 * step parameters and the camera. Most tests open a detail screen, tap a control, then use next()
 * to build whichever activity it started from the recorded intent, since Robolectric records a
 * start without running the new activity. Edits go through time pickers and step dialogs, and each
 * test checks both the toast and the backend's tables, so a refused input must leave stored values
 * and the command list unchanged.
 */
package belbetor.car.wash

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import belbetor.car.wash.ui.DevicePriceActivity
import belbetor.car.wash.ui.DeviceStatusActivity
import belbetor.car.wash.ui.EZRealPlayActivity
import belbetor.car.wash.ui.ParamSetting2Activity
import belbetor.car.wash.ui.ParamSetting3Activity
import belbetor.car.wash.ui.ParamSettingActivity
import belbetor.car.wash.ui.WashModelTimingActivity
import com.wakewelln.wash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class DeviceSettingsTest : WashTest() {
    /**
     * Rows are indexed by id minus one, so this relies on the devices table holding ids 1, 2, 3 in
     * that order.
     */
    private fun device(id: Int) = backend.table("devices")[id - 1]

    /** Builds the activity that [from] started last, checking its class. */
    private fun <T : Activity> next(from: Activity, c: Class<T>): T {
        // The !! throws if nothing was started, and the class check fails if a different screen
        // was.
        val i = started(from)!!
        assertEquals(c.name, i.component!!.className)
        // setup() runs the new activity's lifecycle up to resume with the recorded intent, so its
        // extras arrive exactly as the detail screen sent them.
        return Robolectric.buildActivity(c, i).setup().get().also { settle() }
    }

    /** Taps a time field and confirms [hour]:00 in the picker it opens. */
    private fun pickTime(v: View, hour: Int) {
        v.performClick()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        // The fourth and fifth NumberPickers in view order take the hour and minute; minutes are
        // always set to 0, so picking 8 gives 08:00.
        d.window!!.decorView.viewsOf(NumberPicker::class.java).let { it[3].value = hour; it[4].value = 0 }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // settle(0) gives the confirm's handlers a turn before the next field is picked.
        settle(0)
    }

    @Test
    fun timeSlotPriceIsSavedAndDetailReloads() {
        val detail = openDetail(1)
        detail.binding.fastPrice.performClick()
        val p = next(detail, DevicePriceActivity::class.java)
        // The editor opens with the detail screen's current fast price, 10.00.
        assertEquals("10.00", p.binding.tvPrice.text.toString())
        p.binding.tvPrice.setText("12.5")
        p.binding.addBtn.performClick()
        val row = p.binding.wrap.getChildAt(0)
        pickTime(row.findViewWithTag("startTime"), 8)
        pickTime(row.findViewWithTag("endTime"), 12)
        // The slot price is typed as 10 and comes back in the stored JSON as the number 10.0,
        // while the default 12.5 is stored as the string 12.50.
        row.findViewWithTag<TextView>("price").text = "10"
        p.binding.root.tapLabel("保存")
        idleUntil { p.isFinishing }
        assertEquals(100, shadowOf(p).resultCode)
        assertEquals("12.50", device(1)["fastPrice"])
        assertEquals("""[{"startTime":"08:00","endTime":"12:00","price":10.0}]""", device(1)["fastPriceExtra"])
        // The two activities are built separately, so the editor's result reaches the detail
        // screen only through receiveResult; the detail screen then reloads and shows the
        // time-slot label.
        shadowOf(detail).receiveResult(p.intent, shadowOf(p).resultCode, null)
        idleUntil { detail.binding.tvFastPrice.text == "分时段定价" }
        assertEquals("分时段定价", detail.binding.tvFastPrice.text)
    }

    @Test
    fun priceNeedsDefaultAndCompleteSlots() {
        login()
        // Opened directly with isFast false and an empty price and slot list, the editor works on
        // device 1's fine-wash price.
        val p = launch<DevicePriceActivity>(Intent(RuntimeEnvironment.getApplication(), DevicePriceActivity::class.java)
            .putExtra("id", 1).putExtra("isFast", false).putExtra("price", "").putExtra("priceExtra", ""))
        p.binding.root.tapLabel("保存")
        assertEquals("请输入默认价格", toast())
        p.binding.tvPrice.setText("25")
        p.binding.addBtn.performClick()
        p.binding.root.tapLabel("保存")
        // Saving with an added slot that has no start time is refused with a message naming slot
        // 1.
        assertEquals("请选择第1个时段的起始时间或删除区间", toast())
        settle()
        // After both refusals the stored fine price is still 20.00 and the editor stays open.
        assertEquals("20.00", device(1)["finePrice"])
        assertFalse(p.isFinishing)
    }

    @Test
    fun washModeTimingIsSaved() {
        val detail = openDetail(1)
        detail.binding.washModelConfig.performClick()
        val t = next(detail, WashModelTimingActivity::class.java)
        pickTime(t.binding.fastOpenText, 8)
        pickTime(t.binding.fastCloseText, 8)
        t.binding.root.tapLabel("保存")
        // Equal open and close times, 08:00 and 08:00, are refused, and modelExtra stays empty.
        assertEquals("快洗模式定时开启和定时关闭时间不允许相同", toast())
        settle()
        assertEquals("", device(1)["modelExtra"])
        pickTime(t.binding.fastCloseText, 22)
        t.binding.root.tapLabel("保存")
        idleUntil { t.isFinishing }
        assertEquals(100, shadowOf(t).resultCode)
        // Only the fast-wash open and close times are stored, as a JSON object.
        assertEquals("""{"fastOpen":"08:00","fastClose":"22:00"}""", device(1)["modelExtra"])
    }

    @Test
    fun liveStatusShowsFaultAndRefreshesAfterRecovery() {
        val detail = openDetail(3)
        detail.binding.deviceStatus.performClick()
        val s = next(detail, DeviceStatusActivity::class.java)
        // deviceData is set once the status answer arrives; reading the views earlier would see
        // defaults.
        idleUntil { s.deviceData != null }
        val b = s.binding
        assertEquals("SN1003", b.tvSerial.text)
        assertEquals("故障", b.tvStatus.text)
        assertEquals("25", b.tvRssi.text)
        assertEquals("传感器异常", b.alarmingInfo.text)
        assertEquals(View.GONE, b.oldWrap.visibility)

        // The recovery command is sent from the detail screen, which still exists beneath the
        // status screen.
        detail.binding.root.tapLabel("故障恢复")
        okLatestDialog()
        idleUntil { toast() == "指令发送成功" }
        // The header's right button reloads the status, which now reads online with the alarm row
        // hidden.
        b.header.rightBtn.performClick()
        idleUntil { b.tvStatus.text == "在线" }
        assertEquals("在线", b.tvStatus.text)
        assertEquals(View.GONE, b.alarmingInfoWrap.visibility)
    }

    /** Opens the parameter screen that device [id]'s detail screen picks for [button]. */
    private fun <T : Activity> params(id: Int, button: String, c: Class<T>): T {
        val detail = openDetail(id)
        // The same fast-wash label opens different screen classes for device 1 and device 3, and
        // device 2's fine-wash label opens a third.
        detail.binding.root.tapLabel(button)
        return next(detail, c)
    }

    /** Taps the step row whose summary is [info] and returns the editor it opens. */
    private fun openStep(info: TextView): AlertDialog {
        (info.parent.parent as View).performClick()
        // The click above goes to the summary's grandparent because the summary sits two levels
        // under the clickable row; the editor it opens is the latest alert dialog.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.fill(count: String, speed: String) {
        findViewById<TextView>(R.id.runCount).text = count
        findViewById<TextView>(R.id.runSpeed).text = speed
        // sure_btn is a view inside the dialog's own layout, not the AlertDialog positive button.
        findViewById<View>(R.id.sure_btn).performClick()
    }

    /**
     * single() throws if no row, or more than one, matches the device and model, so each test pins
     * exactly one stored step.
     */
    private fun preflush(device: Int, model: Int) = backend.table("params")
        .single { it["deviceId"] == device && it["model"] == model }["preflush"].toString()

    @Test
    fun oldDeviceStepIsValidatedSentAndReloaded() {
        val a = params(1, "快洗参数设置", ParamSettingActivity::class.java)
        assertEquals("运行次数：1次\n行走速度：12Hz", a.binding.preFlushInfo.text.toString())
        val d = openStep(a.binding.preFlushInfo)
        assertEquals("1", d.findViewById<TextView>(R.id.runCount).text.toString())
        d.fill("2", "25")
        // 25 is above this device type's 8 to 20Hz range, so nothing is sent and the commands
        // table stays empty.
        assertEquals("行走速度范围8~20Hz", toast())
        settle()
        assertTrue(backend.table("commands").isEmpty())
        d.fill("2", "15")
        idleUntil { a.binding.preFlushInfo.text.startsWith("运行次数：2次") }
        assertEquals("运行次数：2次\n行走速度：15Hz", a.binding.preFlushInfo.text.toString())
        assertEquals("参数设置成功", toast())
        assertFalse(d.isShowing)
        assertTrue(preflush(1, 1).contains("\"runSpeed\":15"))
        // Exactly one command, of type preflush, results from the accepted step.
        assertEquals("preflush", backend.table("commands").single()["paramType"])
    }

    @Test
    fun offlineDeviceStoresStepAndKeepsEditorOpen() {
        val a = params(2, "精洗参数设置", ParamSetting3Activity::class.java)
        assertEquals(View.VISIBLE, a.binding.bottomWrap.visibility)
        val d = openStep(a.binding.preFlushInfo)
        // An empty run count is refused before the speed is looked at.
        d.fill("", "10")
        assertEquals("请输入运行次数", toast())
        d.fill("3", "10")
        idleUntil { a.binding.preFlushInfo.text.startsWith("运行次数：3次") }
        assertEquals("设备离线，参数已保存，设备上线后生效", toast())
        // On an offline device the step is stored and the summary updated, but the editor stays
        // open, unlike the online cases.
        assertTrue(d.isShowing)
        assertTrue(preflush(2, 2).contains("\"runCount\":3"))
    }

    @Test
    fun newDeviceStepUsesRpmRange() {
        val a = params(3, "快洗参数设置", ParamSetting2Activity::class.java)
        assertEquals(View.VISIBLE, a.binding.brushWrap.visibility)
        assertEquals("运行次数：1次\n行走速度：800RPM", a.binding.preFlushInfo.text.toString())
        val d = openStep(a.binding.preFlushInfo)
        // This device type measures speed in RPM with a 500 to 1500 range, so 400 is refused where
        // the Hz devices use 8 to 20.
        d.fill("1", "400")
        assertEquals("行走速度范围500~1500RPM", toast())
        d.fill("1", "900")
        idleUntil { a.binding.preFlushInfo.text.endsWith("900RPM") }
        assertEquals("参数设置成功", toast())
        assertFalse(d.isShowing)
        assertTrue(preflush(3, 1).contains("\"runSpeed\":900"))
    }

    @Test
    fun cameraScreenOpensWithoutLiveVideo() {
        val detail = openDetail(1)
        detail.binding.videoWrap.performClick()
        // The start is recorded only after some idling, so the test waits for it before next()
        // reads the intent.
        idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val ez = next(detail, EZRealPlayActivity::class.java)
        val b = ez.binding
        assertTrue(texts(b.root).containsAll(listOf("标清", "软解")))
        assertEquals(View.VISIBLE, b.realplaySurfaceView.visibility)
        assertEquals(View.VISIBLE, b.horizontalAngle.visibility)
        // The surface view is shown though no stream plays, and the full-screen animation button
        // stays hidden.
        assertEquals(View.GONE, b.realplayFullAnimBtn.visibility)
    }
}
