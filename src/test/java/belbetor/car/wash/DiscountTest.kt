/*
 * Tests the new-user offer screens: scan-pay prices, recharge tiers and packages, each turned on
 * and off through a status row in the backend's discountOps table. Screens are started either
 * directly or through open(), which follows the menu's own intent, and each launch or dialog
 * action is followed by answered() before views and tables are read. Dialog checks go through
 * sure(), which returns the toast its click left, so a chain of invalid inputs can be asserted one
 * message at a time.
 */
package belbetor.car.wash

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import belbetor.car.wash.ui.DiscountNewUserPackageActivity
import belbetor.car.wash.ui.DiscountNewUserRechargeSettingActivity
import belbetor.car.wash.ui.DiscountScanPaySettingActivity
import belbetor.car.wash.ui.NewUserDiscountActivity
import com.wakewelln.wash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

// a tall screen, so every list row is laid out
@Config(qualifiers = "h2000dp")
class DiscountTest : WashTest() {
    /**
     * Every launch runs answered() before the activity is returned, so no test reads a screen
     * straight after its creation.
     */
    private inline fun <reified T : Activity> start(intent: Intent? = null) = launch<T>(intent).also { answered() }

    /**
     * The toast is read after answered(), so it is the one that this validation or save left.
     */
    private fun AlertDialog.sure(): String? { findViewById<View>(R.id.sure_btn).performClick(); answered(); return toast() }
    private fun confirm() { dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); answered() }
    /**
     * type is matched against the ID column: the tests use 1 for the scan-pay offer, 2 for the
     * recharge offer and 3 for the package offer.
     */
    private fun status(type: Int) = backend.table("discountOps").first { it["ID"] == type }["status"]
    private fun field(a: Activity, id: Int) = a.findViewById<EditText>(id).text.toString()

    /** Opens the offer screen the way NewUserDiscountActivity does, by its row [label]. */
    private inline fun <reified T : Activity> open(label: String): T {
        // Going through the menu checks that the row label leads to class T and hands T the exact
        // intent, extras included.
        val menu = start<NewUserDiscountActivity>()
        tap(menu, label)
        val intent: Intent = started(menu)!!
        assertEquals(T::class.java.name, intent.component!!.className)
        return start<T>(intent)
    }

    @Test
    fun scanPayPricesSavedThenTurnedOff() {
        login()
        val a = open<DiscountScanPaySettingActivity>("新用户扫码支付优惠")
        assertTrue(screenTexts(a).any { it.startsWith("活动开启时间：") })
        // The four fields, in order, are fast count, fast price, fine count and fine price.
        assertEquals(listOf("1", "9.90", "1", "19.90"), listOf(R.id.fastCount, R.id.fastPrice, R.id.fineCount, R.id.finePrice).map { field(a, it) })

        a.findViewById<EditText>(R.id.fastCount).setText("2")
        a.findViewById<EditText>(R.id.fastPrice).setText("12.5")
        a.findViewById<EditText>(R.id.fineCount).setText("x")
        // in a locale with a decimal comma the prices are still saved with a point
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        // The default locale is restored in finally even if the tap throws, so later tests keep
        // their number formatting.
        try { tap(a, "保存") } finally { Locale.setDefault(locale) }
        assertEquals("保存成功", toast())
        assertEquals("12.50", field(a, R.id.fastPrice))
        assertEquals("0", field(a, R.id.fineCount))
        val p = backend.table("discountPrice")[0]
        // Counts are stored as numbers and prices as two-decimal strings: 12.5 becomes 12.50, the
        // non-number x becomes 0, and the untouched fine price stays 19.90.
        assertEquals(listOf(2, "12.50", 0, "19.90"), listOf(p["fastCount"], p["fastPrice"], p["fineCount"], p["finePrice"]))

        tap(a, "已开启")
        // Tapping the status label turns the offer off and hides the price fields.
        assertEquals(0, status(1))
        assertTrue("已关闭" in screenTexts(a))
        assertEquals(View.GONE, a.findViewById<View>(R.id.dataWrap).visibility)
    }

    @Test
    fun scanPayPricesLoadOnlyWhenTurnedOn() {
        login()
        // With the offer switched off before launch, the screen shows closed with empty prices;
        // turning it on loads the stored 9.90.
        backend.table("discountOps")[0]["status"] = 0
        val a = start<DiscountScanPaySettingActivity>()
        assertTrue("已关闭" in screenTexts(a))
        assertEquals("", field(a, R.id.fastPrice))

        tap(a, "已关闭")
        assertEquals(1, status(1))
        assertTrue("已开启" in screenTexts(a))
        assertEquals("9.90", field(a, R.id.fastPrice))
    }

    @Test
    fun newUserRechargeOnAddDeleteOff() {
        login()
        val a = open<DiscountNewUserRechargeSettingActivity>("新用户充值优惠")
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("已关闭" in screenTexts(a))
        // While the offer is closed the adapter holds no rows.
        assertEquals("closed: list not loaded", 0, list.adapter!!.itemCount)

        tap(a, "已关闭")
        assertEquals(1, status(2))
        assertTrue(screenTexts(a).containsAll(listOf("已开启", "充值金额：50.00元", "赠送金额：10.00元")))
        // Only tiers of the new-user type appear; the regular 100.00 tier stays off this list.
        assertFalse("regular tiers stay apart", "充值金额：100.00元" in screenTexts(a))

        tap(a, "添加充值档位")
        val d = dialog()
        d.type(R.id.tvMoney, "30")
        d.sure()
        assertFalse(d.isShowing)
        val row = backend.table("recharges").last()
        // A blank gift amount is saved as 0.00, and the new tier gets type 1.
        assertEquals(listOf("30.00", "0.00", 1), listOf(row["money"], row["give"], row["type"]))
        assertTrue("充值金额：30.00元" in screenTexts(a))

        // The delete confirmed here removes the 50.00 tier.
        tap(a, "删除")
        confirm()
        assertTrue(backend.table("recharges").none { it["money"] == "50.00" })
        assertFalse("充值金额：50.00元" in screenTexts(a))

        tap(a, "已开启")
        assertEquals(0, status(2))
        // Turning the offer off hides the list.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun newUserPackageOnAddDelete() {
        login()
        val a = open<DiscountNewUserPackageActivity>("新用户购买套餐优惠")
        assertEquals(0, a.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        tap(a, "已关闭")
        assertEquals(1, status(3))
        assertTrue(screenTexts(a).containsAll(listOf("快洗3次", "金额19.90元")))
        assertFalse("金额99.00元" in screenTexts(a))

        tap(a, "添加套餐")
        val d = dialog()
        d.findViewById<View>(R.id.fineModel).performClick()
        d.type(R.id.tvCount, "2")
        d.type(R.id.tvMoney, "9.9")
        d.sure()
        val row = backend.table("packages").last()
        // Choosing fine model stores model 2, and price 9.9 becomes 9.90, with expire and vip 0
        // and type 1.
        assertEquals(listOf(2, 2, "9.90", 0, 0, 1), listOf("model", "count", "price", "expire", "vip", "type").map { row[it] })
        assertTrue("精洗2次" in screenTexts(a))

        tap(a, "删除")
        confirm()
        assertTrue(backend.table("packages").none { it["price"] == "19.90" })
        assertFalse("快洗3次" in screenTexts(a))
    }

    @Test
    fun newUserInputRulesSendNothing() {
        login()
        val p = start<DiscountNewUserPackageActivity>()
        tap(p, "已关闭")
        tap(p, "添加套餐")
        val d = dialog()
        // Checks run in a fixed order: mode, count, a positive count, then price, each refused
        // with its own toast.
        assertEquals("请选择洗车模式", d.sure())
        d.findViewById<View>(R.id.fastModel).performClick()
        assertEquals("请输入洗车次数", d.sure())
        d.type(R.id.tvCount, "0")
        assertEquals("请输入有效的洗车次数", d.sure())
        d.type(R.id.tvCount, "1")
        d.type(R.id.tvMoney, "0")
        // A price of 0 gets the same message as an empty price.
        assertEquals("请输入套餐价格", d.sure())
        assertTrue(d.isShowing)
        // The packages table still holds its 4 rows, so no refused input reached the backend.
        assertEquals(4, backend.table("packages").size)

        val r = start<DiscountNewUserRechargeSettingActivity>()
        tap(r, "已关闭")
        tap(r, "添加充值档位")
        for (money in listOf("", "-5")) {
            dialog().type(R.id.tvMoney, money)
            // A negative amount gets the same message as an empty one.
            assertEquals("请输入充值金额", dialog().sure())
        }
        dialog().type(R.id.tvMoney, "30")
        // A lone decimal point is not taken as a gift amount.
        dialog().type(R.id.tvGive, ".")
        assertEquals("请输入赠送金额", dialog().sure())
        // The recharges table keeps its 3 rows.
        assertEquals(3, backend.table("recharges").size)
    }
}
