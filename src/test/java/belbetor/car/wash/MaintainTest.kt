/*
 * Drives the maintenance flow in Robolectric against the test backend, which starts with two
 * pending items. The home banner opens the to-do list, and the first row's done button is tried
 * with cancel and then with confirm. The log screen is opened from the header's right button. Each
 * step is checked both on screen and in the backend tables. After the main activity is paused and
 * resumed, the home banner is checked again.
 */
package belbetor.car.wash

import android.content.DialogInterface
import android.view.View
import belbetor.car.wash.ui.HomeFragment
import belbetor.car.wash.ui.MainActivity
import belbetor.car.wash.ui.MaintainActivity
import belbetor.car.wash.ui.MaintainLogActivity
import com.wakewelln.wash.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog

/** Device maintenance: the to-do list reached from the home banner, marking an item done, and the log. */
class MaintainTest : WashTest() {
    /**
     * Clicks row 0's button, which must open an alert dialog, then clicks the given button of the
     * latest dialog. The row has to be laid out already, or the !! throws.
     */
    private fun doneButton(m: MaintainActivity, dialogButton: Int) {
        m.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(dialogButton).performClick()
        settle()
    }

    @Test
    fun markItemDoneFromHomeBanner() {
        login()
        val mc = Robolectric.buildActivity(MainActivity::class.java).setup()
        val banner = mc.get().findViewById<android.widget.TextView>(R.id.l)
        idleUntil { banner.visibility == View.VISIBLE }
        assertEquals("清洗洗车液滤网", banner.text.toString())
        banner.performClick()
        val m = launch<MaintainActivity>(started(mc.get()))
        idleUntil { m.adapter.data.size == 2 }
        assertEquals("待保养项目2个", m.binding.tvInfo.text.toString())
        assertTrue(screenTexts(m).containsAll(listOf("清洗洗车液滤网", "保养部件：洗车液泵", "保养方式：\n拆下滤网用清水冲洗后装回", "保养周期：30天")))
        // cancelling sends nothing
        doneButton(m, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(2, backend.table("maintains").size)
        doneButton(m, DialogInterface.BUTTON_POSITIVE)
        idleUntil { m.adapter.data.size == 1 }
        assertEquals("保养已完成", toast())
        assertEquals("待保养项目1个", m.binding.tvInfo.text.toString())
        // Only the confirmed item leaves the maintains table, and a log row naming it and its
        // device is appended.
        assertEquals(listOf("检查毛刷磨损"), backend.table("maintains").map { it["title"] })
        val log = backend.table("maintainLogs").last()
        assertEquals(listOf("清洗洗车液滤网", "A1001"), listOf(log["title"], log["deviceCode"]))
        // back on home the banner is queried again
        assertTrue(HomeFragment.flushMaintainData)
        // Resuming gives the home screen a chance to query again; the wait below expects the
        // banner to switch to the remaining item.
        mc.pause().resume()
        idleUntil { banner.text.toString() == "检查毛刷磨损" }
        assertEquals("检查毛刷磨损", banner.text.toString())
    }

    @Test
    fun logListsDoneItems() {
        login()
        val m = launch<MaintainActivity>()
        m.binding.header.rightBtn.performClick()
        val l = launch<MaintainLogActivity>(started(m))
        idleUntil { l.adapter.data.isNotEmpty() }
        // The expected time is read from the backend row, so the check holds for whatever time was
        // stored.
        val time = backend.table("maintainLogs")[0]["time"]
        assertTrue(screenTexts(l).containsAll(listOf("设备号A1002，项目：润滑行走导轨", "保养时间：$time")))
    }
}
