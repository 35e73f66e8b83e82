/*
 * Opens the main activity on its message tab, finds the message fragment by its class-name tag and
 * checks the alarm list that it loads from the test backend. The backend holds three alarms to
 * start with. Extra alarms are created by calling the API's sendMessage directly. The tests cover
 * paging, reloading on resume, and clearing behind a confirm dialog. They also cover the
 * alarm-type switches, whose stored values decide which types are listed.
 */
package belbetor.car.wash

import android.content.Intent
import android.widget.CompoundButton
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.ui.MainActivity
import belbetor.car.wash.ui.MessageFragment
import belbetor.car.wash.ui.WarnSettingActivity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.wakewelln.wash.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/** Alarm messages tab and the alarm filter settings. */
class MessagesTest : WashTest() {
    /**
     * Waits for the first page before returning, so callers can read the adapter right away.
     */
    private fun messages(): Pair<ActivityController<MainActivity>, MessageFragment> {
        val c = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", R.id.rbMessage)).setup()
        val f = c.get().supportFragmentManager.findFragmentByTag(MessageFragment::class.java.name) as MessageFragment
        idleUntil { f.adapter.data.isNotEmpty() }
        return c to f
    }

    /**
     * Reduces each alarm to "info,code" so rows compare as plain strings.
     */
    private fun rows(f: MessageFragment) = f.adapter.data.map { "${it.info},${it.code}" }

    @Test
    fun alarmListPages() {
        login()
        // 22 emergency stops on A1001: 25 alarms, more than one page of 20
        repeat(22) { runBlocking { RetrofitClient.instance.api.sendMessage(mapOf("cmd" to 4, "serial" to "SN1001")) } }
        val (c, f) = messages()
        assertEquals(20, f.adapter.data.size)
        val shown = texts(f.binding.recyclerView)
        // The list shows createdAt with its T replaced by a space and cut to 19 characters; for
        // example, yyyy-MM-ddTHH:mm:ss.SSS becomes yyyy-MM-dd HH:mm:ss.
        assertEquals(listOf("设备紧急制动,设备编号：A1001", f.adapter.data[0].createdAt.replace("T", " ").substring(0, 19)), shown.take(2))
        // scrolling to the end asks for page 2
        f.binding.recyclerView.scrollToPosition(f.adapter.itemCount - 1)
        idleUntil { f.adapter.data.size > 20 }
        assertEquals(listOf("设备已过期,A1004", "传感器异常,A1003", "设备离线,A1002"), rows(f).takeLast(3))
        // No alarm appears twice across the two pages.
        assertEquals(25, f.adapter.data.map { it.ID }.distinct().size)
        // a short page ends loading
        assertEquals(LoadMoreStatus.End, f.adapter.loadMoreModule.loadMoreStatus)
        // coming back to the tab starts again from page 1, and so does clearing all
        val q = backend.lastQuery("warn/getWarnList")
        c.pause().resume()
        idleUntil { backend.lastQuery("warn/getWarnList") !== q }
        settle()
        // The distinct IDs equal the full list only if page 1 replaced the rows instead of being
        // appended to them.
        assertEquals(f.adapter.data.map { it.ID }.distinct(), f.adapter.data.map { it.ID })
        f.binding.deleteButton.performClick()
        dialog().findViewById<android.view.View>(R.id.sure_btn).performClick()
        idleUntil { f.adapter.data.isEmpty() }
        assertEquals(0, f.adapter.data.size)
    }

    @Test
    fun clearingAlarmsAsksFirst() {
        login()
        val (_, f) = messages()
        assertEquals(3, f.adapter.data.size)
        f.binding.deleteButton.performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<android.view.View>(R.id.cancel_btn).performClick()
        settle()
        // Cancel leaves all three alarms in the backend.
        assertEquals(3, backend.table("warns").size)
        f.binding.deleteButton.performClick()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        d.findViewById<android.view.View>(R.id.sure_btn).performClick()
        idleUntil { f.adapter.data.isEmpty() }
        assertEquals(0, backend.table("warns").size)
        assertEquals("清空数据完成", toast())
        assertFalse(d.isShowing)
    }

    @Test
    fun switchedOffAlarmTypesAreFilteredOut() {
        val s = launch<WarnSettingActivity>()
        val offline = s.findViewById<CompoundButton>(R.id.offlineSwitch)
        val sensor = s.findViewById<CompoundButton>(R.id.sensorSwitch)
        assertTrue(offline.isChecked && sensor.isChecked)
        offline.performClick()
        sensor.performClick()
        // Both reads default to true, so false here means both keys were stored as false.
        assertFalse(App.store.getBoolean("offline", true) || App.store.getBoolean("sensor", true))
        // A fresh settings screen reads the stored values back.
        assertFalse(launch<WarnSettingActivity>().findViewById<CompoundButton>(R.id.offlineSwitch).isChecked)
        login()
        val (_, f) = messages()
        // types=[3, 1]: only the expiry alarm is left; the backend keeps all three
        assertEquals(listOf("设备已过期,A1004"), rows(f))
        assertEquals(3, backend.table("warns").size)
    }
}
