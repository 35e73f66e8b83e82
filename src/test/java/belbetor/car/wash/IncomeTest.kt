/*
 * Tests the income list screens: the general list, its recharge, package and per-device modes,
 * filtering, paging, refunds and gifted washes, plus the per-operator list opened from the wallet
 * tab. Tests drive a screen through its views, then read backend.lastQuery for the query map the
 * screen last sent to an endpoint, whose values are strings. Backend tables are edited directly to
 * set up states such as a finished refund. The helpers at the bottom are shared with other test
 * classes: listRow() scrolls a row into view, pickDate() sets a date picker, tapText() clicks a
 * label and pullToRefresh() runs the swipe listener.
 */
package belbetor.car.wash

import android.app.AlertDialog
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import belbetor.car.wash.ui.IncomeListActivity
import belbetor.car.wash.ui.IncomeListByOperatorActivity
import belbetor.car.wash.ui.MainActivity
import com.wakewelln.wash.R
import dialog.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

class IncomeTest : WashTest() {
    /**
     * Path of the income endpoint, used as the key for lastQuery.
     */
    private val incomes = "income/getIncomeList"

    private fun open(extras: Intent.() -> Unit = {}): IncomeListActivity {
        login()
        // launch takes IncomeListActivity from the declared return type.
        return launch(Intent(RuntimeEnvironment.getApplication(), IncomeListActivity::class.java).apply(extras))
    }

    /** Adds scan-pay incomes of 5.00 a month old to the backend (it has no API that makes incomes). */
    private fun addIncomes(n: Int) = synchronized(backend) {
        // The backend's income method is looked up by its exact parameter types; a change to that
        // signature makes this throw NoSuchMethodException.
        val m = backend.javaClass.getDeclaredMethod("income", Int::class.java, LocalDateTime::class.java, Map::class.java, String::class.java, Array<Any>::class.java)
        // isAccessible lets the test invoke the method even though it is not public.
        m.isAccessible = true
        // Each call adds one record dated 30 days back; 25 calls take the list from 9 to 34
        // records.
        repeat(n) { m.invoke(backend, 1, LocalDateTime.now().minusDays(30), null, "5.00", arrayOf<Any>()) }
    }

    private fun income(id: Int) = backend.table("incomes").first { it["ID"] == id }

    /**
     * indexOfFirst returns -1 when the id is not loaded, and listRow then fails at its !!.
     */
    private fun rowOf(a: IncomeListActivity, id: Int) = listRow(a, a.adapter.data.indexOfFirst { it.ID == id })

    private fun confirm(input: String) {
        // The cast fails unless the latest dialog is a CommonDialog, the kind with an input field.
        val d = ShadowAlertDialog.getLatestAlertDialog() as CommonDialog
        d.getInputEditText().setText(input)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun listsAllIncomeWithTotals() {
        val a = open()
        val q = backend.lastQuery(incomes)
        // The first request asks for page 1 of 20 with count 1 and no type.
        assertEquals(listOf("1", "20", "1"), listOf(q["page"], q["pageSize"], q["count"]))
        assertNull(q["type"])
        assertEquals("9笔", a.binding.tvCount.text.toString())
        assertEquals("668.00元", a.binding.tvIncome.text.toString())
        assertEquals(9, a.adapter.data.size)
        assertTrue(screenTexts(a).containsAll(listOf("会员充值", "会员名称：王五", "支付方式：微信")))
        // scan-pay rows have no "+", and the member's name and phone stand apart
        assertTrue(views(a.binding.recyclerView).none { it.id == R.id.addExtra && it.isShown })
        val row = listRow(a, 0)
        // Comparing edges proves the phone starts to the right of where the name ends.
        assertTrue(row.findViewById<View>(R.id.mobile).left > row.findViewById<View>(R.id.memberName).right)
    }

    @Test
    fun recordTypesUseTheirEndpoints() {
        val recharge = open { putExtra("mid", 1).putExtra("type", 2) }
        assertEquals("充值记录", recharge.binding.header.headerTitle.text.toString())
        // Recharge mode queries the recharge log endpoint with the member, the type and payStatus
        // 100.
        assertEquals(mapOf("mid" to "1", "type" to "2", "payStatus" to "100"),
            backend.lastQuery("rechargeLog/getRechargeLogList").filterKeys { it in setOf("mid", "type", "payStatus") })
        assertTrue(screenTexts(recharge).containsAll(listOf("充值金额：￥120.00", "实收金额：￥100.00", "赠送金额：￥20.00")))
        assertFalse(screenTexts(recharge).contains("已过期"))
        // a reset keeps the record type the screen was opened with
        tapText(recharge.binding.root, "重置")
        answered()
        assertTrue(screenTexts(recharge).contains("充值金额：￥120.00"))
        val pkg = launch<IncomeListActivity>(Intent(recharge, IncomeListActivity::class.java).putExtra("mid", 3).putExtra("type", 3))
        assertEquals("套餐记录", pkg.binding.header.headerTitle.text.toString())
        // Package mode queries the package record endpoint, and one of member 3's packages shows
        // as expired.
        assertEquals("3", backend.lastQuery("packageRecord/getCarPackageRecordList")["mid"])
        assertTrue(screenTexts(pkg).containsAll(listOf("套餐：精洗5次", "已过期")))
        val device = launch<IncomeListActivity>(Intent(recharge, IncomeListActivity::class.java).putExtra("did", 1))
        assertEquals("1", backend.lastQuery(incomes)["did"])
        assertEquals("2笔", device.binding.tvCount.text.toString())
        // Per-device mode sends did, counts 2 records and hides fromWrap.
        assertEquals(View.GONE, device.binding.fromWrap.visibility)
    }

    @Test
    fun filterSendsDatesAmountsAndPayType() {
        val a = open()
        a.binding.header.rightBtn.performClick()
        // Start is 15 days back and end is today, since 0 keeps the picker's date.
        pickDate(a.binding.startTime, 15)
        pickDate(a.binding.endTime, 0)
        a.binding.minMoney.setText("15")
        a.binding.maxMoney.setText("100")
        tapText(a.binding.payTypeRecyclerView, "微信")
        tapText(a.binding.root, "确定")
        idleUntil { a.adapter.data.size == 2 }
        val q = backend.lastQuery(incomes)
        // Amounts are sent as decimals, 15 as 15.0, and the chosen pay type as 1.
        assertEquals(listOf("15.0", "100.0", "1"), listOf(q["minMoney"], q["maxMoney"], q["payType"]))
        // The start is sent as the picked date followed by a time, so only the date part and the T
        // are compared.
        assertEquals(a.binding.startTime.text.substring(0, 10) + "T", q["startCreatedAt"].toString().substring(0, 11))
        // The end time carries zero milliseconds and a +08:00 offset.
        assertTrue(q["endCreatedAt"].toString().endsWith(".000+08:00"))
        // Only records 9 and 2 match, together 150.00.
        assertEquals(listOf(9, 2), a.adapter.data.map { it.ID })
        assertEquals("150.00元", a.binding.tvIncome.text.toString())
        assertEquals("已筛选", a.binding.header.rightBtn.text.toString())
    }

    @Test
    fun badFilterShowsItsMessageAndSendsNothing() {
        val a = open()
        val q = backend.lastQuery(incomes)
        pickDate(a.binding.startTime, 0)
        // Start today and end 15 days back puts the start after the end.
        pickDate(a.binding.endTime, 15)
        tapText(a.binding.root, "确定")
        assertEquals("开始时间不能大于结束时间", toast())
        pickDate(a.binding.endTime, 0)
        a.binding.minMoney.setText("50")
        // Equal bounds, 50 and 50, are refused as a bad amount.
        a.binding.maxMoney.setText("50")
        tapText(a.binding.root, "确定")
        assertEquals("金额格式错误", toast())
        // assertSame proves no query was sent after either refusal, and the button still reads
        // unfiltered.
        assertSame(q, backend.lastQuery(incomes))
        assertEquals("筛选", a.binding.header.rightBtn.text.toString())
        tapText(a.binding.root, "重置")
        idleUntil { backend.lastQuery(incomes) !== q }
        // A reset sends a bare first-page query with no filter keys.
        assertEquals(setOf("page", "pageSize", "count"), backend.lastQuery(incomes).keys)
    }

    @Test
    fun filterKeepsTodayAndTakesAStartAlone() {
        val a = open { putExtra("isToday", true) }
        val day = LocalDate.now()
        // Today's mode starts at midnight with the same +08:00 offset.
        assertEquals("${day}T00:00:00.000+08:00", backend.lastQuery(incomes)["startCreatedAt"])
        // a pay type chosen on today's list keeps today's bounds
        tapText(a.binding.payTypeRecyclerView, "微信")
        tapText(a.binding.root, "确定")
        answered()
        var q = backend.lastQuery(incomes)
        assertEquals(listOf("${day}T00:00:00.000+08:00", "${day}T23:59:59.000+08:00", "1"), listOf(q["startCreatedAt"], q["endCreatedAt"], q["payType"]))
        // after a reset, a start date alone filters from that day on
        tapText(a.binding.root, "重置")
        answered()
        pickDate(a.binding.startTime, 15)
        tapText(a.binding.root, "确定")
        answered()
        q = backend.lastQuery(incomes)
        assertEquals(a.binding.startTime.text.substring(0, 10) + "T", q["startCreatedAt"].toString().substring(0, 11))
        assertNull(q["endCreatedAt"])
        assertEquals("已筛选", a.binding.header.rightBtn.text.toString())
    }

    @Test
    fun pagingSendsPointAndRefreshStartsOver() {
        addIncomes(25)
        val a = open()
        assertEquals(20, a.adapter.data.size)
        // Position 20 is one past the 20 loaded records; scrolling there makes the screen ask for
        // the next page.
        listRow(a, 20)
        idleUntil { a.adapter.data.size > 20 }
        val q = backend.lastQuery(incomes)
        // The second page is requested with page 2 and point 15.
        assertEquals(listOf("2", "15"), listOf(q["page"], q["point"]))
        // 20 plus the remaining 14 gives all 34 records.
        assertEquals(34, a.adapter.data.size)
        assertEquals("34笔", a.binding.tvCount.text.toString())
        pullToRefresh(a)
        val r = backend.lastQuery(incomes)
        assertEquals("1", r["page"])
        assertNull(r["point"])
        // Refresh starts over at page 1 without point, so the list drops back to 20 rows.
        assertEquals(20, a.adapter.data.size)
    }

    @Test
    fun longPressRefundsPackageAndRecharge() {
        val pkg = open { putExtra("mid", 2).putExtra("type", 3) }
        rowOf(pkg, 4).performLongClick()
        // The remark typed in the dialog is stored on record 4 along with payStatus 2, shown as
        // refunding.
        confirm("已线下退款")
        idleUntil { screenTexts(pkg).contains("退款中") }
        assertEquals(listOf(2, "已线下退款"), listOf(income(4)["payStatus"], income(4)["remark"]))
        assertEquals("已提交", toast())
        // Marks the refund finished in the table, so the refresh shows it refunded and a second
        // long press is refused.
        income(4)["payStatus"] = 3
        pullToRefresh(pkg)
        assertTrue(screenTexts(pkg).contains("已退款"))
        rowOf(pkg, 4).performLongClick()
        assertEquals("当前套餐不支持退款", toast())
        val recharge = launch<IncomeListActivity>(Intent(pkg, IncomeListActivity::class.java).putExtra("mid", 1).putExtra("type", 2))
        rowOf(recharge, 2).performLongClick()
        // An empty remark is accepted for a recharge refund.
        confirm("")
        idleUntil { recharge.adapter.data[0].payStatus == 2 }
        assertEquals(2, income(2)["payStatus"])
        rowOf(recharge, 2).performLongClick()
        // A refunding recharge gets the order message where a package got the package message.
        assertEquals("当前订单不支持退款", toast())
    }

    @Test
    fun expiredPackageCannotBeRefunded() {
        val a = open { putExtra("mid", 3).putExtra("type", 3) }
        rowOf(a, 3).performLongClick()
        // The expired package is refused before any status change is sent, so its payStatus stays
        // 1.
        assertEquals("套餐已过期", toast())
        assertNull(backend.lastQuery("packageRecord/changePkgStatus"))
        assertEquals(1, income(3)["payStatus"])
    }

    @Test
    fun presentsWashCountsOnTimedPackage() {
        val a = open { putExtra("mid", 2).putExtra("type", 3) }
        rowOf(a, 4).findViewById<View>(R.id.addExtra).performClick()
        // Gifting 3 washes raises both record 4's all count and member 2's fast count to 3.
        confirm("3")
        idleUntil { toast() == "修改成功" }
        assertEquals(3, income(4)["all"])
        assertEquals(3, backend.table("members").first { it["ID"] == 2 }["fast"])
        assertEquals("修改成功", toast())
    }

    @Test
    fun walletRowOpensIncomeByOperator() {
        login()
        val main = launch<MainActivity>()
        // The wallet tab is chosen through the radio group, and settle() runs before its row is
        // clicked.
        main.binding.tabsRg.check(R.id.rbWallet)
        settle()
        main.findViewById<View>(R.id.incomeOperator).performClick()
        val intent = started(main)!!
        assertEquals(IncomeListByOperatorActivity::class.java.name, intent.component!!.className)
        val a = launch<IncomeListByOperatorActivity>(intent)
        idleUntil { a.adapter.data.isNotEmpty() }
        assertEquals("交易记录", a.binding.header.headerTitle.text.toString())
        assertEquals("668.00元", a.binding.tvIncome.text.toString())
        assertEquals(9, a.adapter.data.size)
        assertEquals("1", backend.lastQuery(incomes)["page"])
        // The per-operator list leaves the count text empty while showing the same 9 records and
        // 668.00 total.
        assertEquals("", a.binding.tvCount.text.toString())
        assertFalse(screenTexts(a).contains("已过期"))
        // a start date alone filters from that day on
        pickDate(a.binding.startTime, 15)
        tapText(a.binding.root, "确定")
        answered()
        assertNotNull(backend.lastQuery(incomes)["startCreatedAt"])
        assertEquals("已筛选", a.binding.header.rightBtn.text.toString())
    }
}

/** The list row at [pos] of [a]'s recyclerView, scrolled into view. Shared with WashRecordTest. */
internal fun WashTest.listRow(a: Activity, pos: Int): View {
    val rv = a.findViewById<RecyclerView>(R.id.recyclerView)!!
    // Scrolling and settling first gives the RecyclerView a holder for the row; the !! throws if
    // it still has none.
    rv.scrollToPosition(pos)
    settle()
    return rv.findViewHolderForAdapterPosition(pos)!!.itemView
}

/** Taps a date field and confirms its picker, moved back [daysAgo] days (to a day of month up to 28) unless 0. */
internal fun pickDate(field: View, daysAgo: Int) {
    field.performClick()
    val d = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    // With daysAgo 0 the picker's preset date is confirmed unchanged.
    if (daysAgo > 0) {
        // Example: run on the 20th with 15 days back gives the 5th, left as is; a result on the
        // 31st walks back to the 28th, a day every month has.
        val c = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo); while (this[Calendar.DATE] > 28) add(Calendar.DATE, -1) }
        val p = views(d.window!!.decorView).filterIsInstance<NumberPicker>()
        // Calendar months count from 0 and the picker's from 1, hence the +1.
        p[0].value = c[Calendar.YEAR]; p[1].value = c[Calendar.MONTH] + 1; p[2].value = c[Calendar.DATE]
    }
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Idling the main looper runs the confirm's callbacks before the caller reads the field.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Clicks the view under [root] that shows [text]. */
internal fun tapText(root: View, text: String) = views(root).first { it is TextView && it.text.toString() == text }.performClick()

/** Pulls [a]'s list to refresh (a pull only starts at the top) and waits for the answer. */
internal fun WashTest.pullToRefresh(a: Activity) {
    listRow(a, 0)
    val v = a.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
    // mListener is SwipeRefreshLayout's private listener field; reading it by reflection lets the
    // test call the screen's refresh handler without a touch gesture.
    val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    // The refreshing flag is set first, as a real pull would set it, and the wait ends once the
    // screen clears it.
    v.isRefreshing = true
    (f.get(v) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    idleUntil { !v.isRefreshing }
}
