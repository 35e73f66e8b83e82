/*
 * Drives the wash-record screen under Robolectric against an in-process WashBackend, checking both
 * what the screen shows and the parameters it sends to washRecord/getWashRecordList. Each test
 * logs in, launches WashRecordActivity with optional caller extras, lets the backend answer, then
 * reads backend.lastQuery for the latest request. Expected rows follow the backend's seed: six
 * washes, of which IDs 3 to 5 are from today on device A1001, returned newest first.
 */
package belbetor.car.wash

import android.content.Intent
import android.view.View
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.ui.WashRecordActivity
import com.wakewelln.wash.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

class WashRecordTest : WashTest() {
    /**
     * Key for backend.lastQuery: the request path without the /api/ prefix, which the backend
     * strips before recording the query.
     */
    private val washes = "washRecord/getWashRecordList"

    /**
     * Logs in first because the backend answers every path except login and version check with
     * code 4444 when the x-token is missing or unknown.
     */
    private fun open(extras: Intent.() -> Unit = {}): WashRecordActivity {
        login()
        return launch(Intent(RuntimeEnvironment.getApplication(), WashRecordActivity::class.java).apply(extras))
    }

    @Test
    fun todaysWashesFromHomeTile() {
        val a = open { putExtra("isToday", true) }
        val q = backend.lastQuery(washes)
        assertEquals("${LocalDate.now()}T00:00:00.000+08:00", q["startCreatedAt"])
        assertEquals(listOf("1", "1", "1"), listOf(q["page"], q["payStatus"], q["count"]))
        assertEquals("3次", a.binding.washCountText.text.toString())
        // Today's seeded washes are IDs 3, 4 and 5; the backend sorts by descending ID, giving 5,
        // 4, 3.
        assertEquals(listOf(5, 4, 3), a.adapter.data.map { it.ID })
        assertTrue(screenTexts(a).containsAll(listOf("车牌号：沪C12345", "设备号：A1001", "支付方式：支付宝 ")))
        // a pay type chosen on today's list keeps today's bounds
        tapText(a.binding.payTypeRecyclerView, "支付宝")
        tapText(a.binding.root, "确定")
        answered()
        val f = backend.lastQuery(washes)
        assertEquals(listOf("${LocalDate.now()}T00:00:00.000+08:00", "${LocalDate.now()}T23:59:59.000+08:00", "2"), listOf(f["startCreatedAt"], f["endCreatedAt"], f["payType"]))
    }

    @Test
    fun callersNarrowTheList() {
        val device = open { putExtra("did", 1) }
        assertEquals("1", backend.lastQuery(washes)["did"])
        // Device 1 holds seeded washes 3, 4, 5 and 6, so the count is four.
        assertEquals("4次", device.binding.washCountText.text.toString())
        val member = launch<WashRecordActivity>(Intent(device, WashRecordActivity::class.java).putExtra("mid", 2))
        assertEquals("2", backend.lastQuery(washes)["mid"])
        // Wash 6 is the only one seeded for member 2, paid with coupon 2, whose config ID is 1.
        assertEquals(listOf(6), member.adapter.data.map { it.ID })
        val coupon = launch<WashRecordActivity>(Intent(device, WashRecordActivity::class.java).putExtra("couponId", 1))
        assertEquals("1", backend.lastQuery(washes)["couponId"])
        // Wash 6 used a coupon, so the backend recorded its money as 0.00.
        assertTrue(screenTexts(coupon).contains("金额：0.00元 (使用优惠券)"))
        assertEquals(View.GONE, coupon.binding.header.rightBtn.visibility)
    }

    @Test
    fun filterWithTimePickersModelAndPayType() {
        val a = open()
        a.binding.header.rightBtn.performClick()
        pickDate(a.binding.startTimeText, 5)
        pickDate(a.binding.endTimeText, 0)
        tapText(a.binding.modelRecyclerView, "精洗")
        tapText(a.binding.payTypeRecyclerView, "支付宝")
        tapText(a.binding.root, "确定")
        idleUntil { a.adapter.data.size == 2 }
        val q = backend.lastQuery(washes)
        assertEquals(listOf("2", "2"), listOf(q["model"], q["payType"]))
        assertEquals(a.binding.startTimeText.text.substring(0, 10) + "T", q["startCreatedAt"].toString().substring(0, 11))
        assertEquals(a.binding.endTimeText.text.substring(0, 10) + "T", q["endCreatedAt"].toString().substring(0, 11))
        // Fine washes (model 2) with payType 2 are seeded IDs 2, from a day ago, and 5, from
        // today; both fall inside the picked range.
        assertEquals(listOf(5, 2), a.adapter.data.map { it.ID })
        assertEquals("2次", a.binding.washCountText.text.toString())
        assertEquals("已筛选", a.binding.header.rightBtn.text.toString())
    }

    @Test
    fun startAfterEndIsRejectedAndStartAloneFilters() {
        val a = open()
        val q = backend.lastQuery(washes)
        pickDate(a.binding.startTimeText, 0)
        pickDate(a.binding.endTimeText, 5)
        tapText(a.binding.root, "确定")
        assertEquals("开始时间不能大于结束时间", toast())
        // The same map instance means no request reached the backend, since each request records a
        // new map.
        assertSame(q, backend.lastQuery(washes))
        // with no end, the start alone filters
        tapText(a.binding.root, "重置")
        // Reset reloads the list; waiting for a new query map keeps the next pick from racing that
        // reload.
        idleUntil { backend.lastQuery(washes) !== q }
        pickDate(a.binding.startTimeText, 5)
        tapText(a.binding.root, "确定")
        answered()
        val r = backend.lastQuery(washes)
        assertEquals(a.binding.startTimeText.text.substring(0, 10) + "T", r["startCreatedAt"].toString().substring(0, 11))
        assertNull(r["endCreatedAt"])
        tapText(a.binding.root, "重置")
        idleUntil { backend.lastQuery(washes) !== r }
        assertEquals("", a.binding.startTimeText.text.toString())
        assertNull(backend.lastQuery(washes)["startCreatedAt"])
    }

    @Test
    fun pagingSendsPointAndRefreshStartsOver() {
        // Logged in before the commands because sendMessage needs a token. Each cmd 6 to SN1001,
        // the online device 1 that can wash, makes the backend record a manual wash, so there are
        // 26 washes, IDs 7 to 26 new.
        login()
        // manual washes started from the app, 20 more than the 6 seeded
        repeat(20) { runBlocking { RetrofitClient.instance.api.sendMessage(mapOf("cmd" to 6, "serial" to "SN1001")) } }
        val a = open()
        assertEquals(20, a.adapter.data.size)
        listRow(a, 20)
        idleUntil { a.adapter.data.size > 20 }
        val q = backend.lastQuery(washes)
        // The first page showed IDs 26 down to 7, so the next page sends point 7 and the backend
        // returns the IDs below it, 6 to 1.
        assertEquals(listOf("2", "7"), listOf(q["page"], q["point"]))
        assertEquals(26, a.adapter.data.size)
        pullToRefresh(a)
        val r = backend.lastQuery(washes)
        assertEquals("1", r["page"])
        // Refresh drops point and asks for page 1 again, so the list shrinks back to the 20
        // newest.
        assertNull(r["point"])
        assertEquals(20, a.adapter.data.size)
    }

    @Test
    fun missingPlatePhotoShowsMessage() {
        val a = open()
        listRow(a, 1).findViewById<View>(R.id.img).performClick()
        idleUntil { toast() == "图片不存在" }
        assertEquals("图片不存在", toast())
        assertTrue(screenTexts(a).contains("车牌号：沪C12345"))
    }
}
