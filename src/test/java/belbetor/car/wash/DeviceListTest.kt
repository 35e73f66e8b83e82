/*
 * Drives the device search screen under Robolectric: each test launches SearchDeviceActivity
 * through search(), which logs in, picks the list mode by intent extra and waits for the device
 * count to show. rows() forces a layout pass so the RecyclerView binds its rows before their texts
 * are read, and tap() relies on that to find a view holder to click. Assertions then read the
 * intent the activity started, checking the target class and the device id passed along.
 */
package belbetor.car.wash

import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import belbetor.car.wash.ui.DeviceDetailActivity
import belbetor.car.wash.ui.IncomeListActivity
import belbetor.car.wash.ui.SearchDeviceActivity
import belbetor.car.wash.ui.WashRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class DeviceListTest : WashTest() {
    /**
     * Only an Int value is put as given; with any other value, a non-null extra name is put as
     * boolean true, which is how the record modes are chosen, and with no name the plain list
     * opens.
     */
    private fun search(extra: String? = null, value: Any? = null): SearchDeviceActivity {
        login()
        val i = Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity::class.java)
        if (value is Int) i.putExtra(extra, value) else if (extra != null) i.putExtra(extra, true)
        // Waiting for a non-empty device count keeps tests from reading the list before the first
        // answer is shown.
        return launch<SearchDeviceActivity>(i).also { idleUntil { it.binding.deviceCount.text.isNotEmpty() } }
    }

    /** Lays the list out and returns its texts. */
    private fun rows(a: SearchDeviceActivity): List<String> {
        val rv: RecyclerView = a.binding.recyclerView
        // Without a measure and layout pass the list has no bound view holders, so the returned
        // texts would be empty.
        rv.measure(1080, 1920)
        rv.layout(0, 0, 1080, 1920)
        return texts(rv)
    }

    private fun tap(a: SearchDeviceActivity, pos: Int) {
        // Laying out first matters: findViewHolderForAdapterPosition returns null for an unbound
        // row, and the !! would then throw.
        rows(a)
        a.binding.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    @Test
    fun listsAllDevicesAndOpensDetail() {
        val a = search()
        assertEquals("4台", a.binding.deviceCount.text.toString())
        val shown = rows(a)
        assertTrue(shown.toString(), shown.containsAll(listOf("设备编号：A1001", "安装地址：幸福路1号", "在线", "离线", "故障", "到期时间：已过期")))
        tap(a, 0)
        val next = started(a)!!
        assertEquals(DeviceDetailActivity::class.java.name, next.component!!.className)
        // Position 0 carries device id 1, which is the id the detail screen receives.
        assertEquals(1, next.getIntExtra("id", 0))
    }

    @Test
    fun expiredDeviceRefusesToOpen() {
        val a = search()
        // Position 3 is the expired device, so the tap only toasts and starts nothing.
        tap(a, 3)
        assertEquals("设备已过期，请联系客服", toast())
        assertNull(started(a))
    }

    @Test
    fun searchesByKeywordAndStatus() {
        val a = search()
        a.binding.deviceName.setText("人民路")
        a.binding.deviceName.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { a.binding.deviceCount.text == "1台" }
        assertEquals("设备编号：A1002", rows(a)[0])

        // A fresh launch with status 1 narrows the list to two devices.
        val online = search("status", 1)
        assertEquals("2台", online.binding.deviceCount.text.toString())
        assertTrue(rows(online).containsAll(listOf("设备编号：A1001", "设备编号：A1004")))
    }

    @Test
    fun incomeAndWashModesOpenRecordsOfTheDevice() {
        val income = search("isIncomeRecord")
        tap(income, 2)
        started(income)!!.let {
            assertEquals(IncomeListActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("did", 0))
        }
        // In income mode the all button starts the income list without a did extra.
        income.binding.allButton.performClick()
        assertEquals(false, started(income)!!.hasExtra("did"))

        val wash = search("isWashRecord")
        // Position 3, refused as expired in the plain list, still opens its wash records in this
        // mode.
        tap(wash, 3)
        started(wash)!!.let {
            assertEquals(WashRecordActivity::class.java.name, it.component!!.className)
            assertEquals(4, it.getIntExtra("did", 0))
        }
        wash.binding.allButton.performClick()
        assertEquals(WashRecordActivity::class.java.name, started(wash)!!.component!!.className)
    }
}
