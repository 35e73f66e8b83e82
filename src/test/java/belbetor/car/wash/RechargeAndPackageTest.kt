/*
 * Exercises the three price-list screens (recharge tiers, wash packages and VIP packages) against
 * the test backend. Each list test checks the seeded rows on screen and fills the add dialog. It
 * then compares the row the backend stored with what the list redraws, and deletes the first row
 * through the confirm dialog. Validation tests submit the same dialog repeatedly and read the
 * toast each attempt leaves. They also check that the dialog stays open and the table keeps its
 * seeded size.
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
import belbetor.car.wash.ui.CarPackageActivity
import belbetor.car.wash.ui.CarVipPackageActivity
import belbetor.car.wash.ui.RechargeSettingActivity
import com.wakewelln.wash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

// a tall screen, so every list row is laid out
@Config(qualifiers = "h2000dp")
class RechargeAndPackageTest : WashTest() {
    /**
     * Each launch is followed by answered(), the same step sure() and confirm() take after their
     * click, so screen and table checks come after it.
     */
    private inline fun <reified T : Activity> start(intent: Intent? = null) = launch<T>(intent).also { answered() }

    /**
     * Returns the toast left by this submit, so each failed check is told apart by its message.
     */
    private fun AlertDialog.sure(): String? { findViewById<View>(R.id.sure_btn).performClick(); answered(); return toast() }
    private fun confirm() { dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); answered() }

    @Test
    fun rechargeOptionsListAddDelete() {
        login()
        val a = start<RechargeSettingActivity>()
        assertTrue(screenTexts(a).containsAll(listOf("充值金额：100.00元", "赠送金额：20.00元", "充值金额：200.00元")))
        assertFalse("new-user tiers stay apart", "充值金额：50.00元" in screenTexts(a))

        tap(a.window.decorView, "添加充值档位")
        val d = dialog()
        d.type(R.id.tvMoney, "300")
        d.type(R.id.tvGive, "60")
        assertEquals("提交成功", d.sure())
        assertFalse(d.isShowing)
        val row = backend.table("recharges").last()
        // The typed "300" and "60" are stored as two-decimal strings, and a normal tier has type
        // 0.
        assertEquals(listOf("300.00", "60.00", 0), listOf(row["money"], row["give"], row["type"]))
        assertTrue("充值金额：300.00元" in screenTexts(a))

        // The first delete button belongs to the 100.00 tier, the first seeded row, which is the
        // one expected gone.
        tap(a.window.decorView, "删除")
        confirm()
        assertTrue(backend.table("recharges").none { it["money"] == "100.00" })
        assertFalse("充值金额：100.00元" in screenTexts(a))
    }

    @Test
    fun rechargeAmountMustBePositiveNumber() {
        login()
        val a = start<RechargeSettingActivity>()
        tap(a.window.decorView, "添加充值档位")
        val d = dialog()
        // An empty, a non-numeric and a zero amount all fail with the same message.
        for (money in listOf("", "abc", "0")) {
            d.type(R.id.tvMoney, money)
            assertEquals("请输入充值金额", d.sure())
        }
        d.type(R.id.tvMoney, "30")
        d.type(R.id.tvGive, ".")
        assertEquals("请输入赠送金额", d.sure())
        assertTrue(d.isShowing)
        // 3 is the seeded tier count, so no failed submit reached the backend.
        assertEquals(3, backend.table("recharges").size)
    }

    @Test
    fun washPackagesListAddDelete() {
        login()
        val a = start<CarPackageActivity>()
        assertTrue(screenTexts(a).containsAll(listOf("快洗10次", "金额99.00元", "精洗5次", "有效天数：30天")))
        assertFalse("VIP packs stay apart", "金额299.00元" in screenTexts(a))

        tap(a.window.decorView, "添加套餐")
        val d = dialog()
        d.findViewById<View>(R.id.fineModel).performClick()
        d.type(R.id.tvCount, "8")
        d.type(R.id.tvMoney, "88")
        tap(d.window!!.decorView, "季卡")
        d.type(R.id.tvMinWashCount, "2")
        d.sure()
        assertFalse(d.isShowing)
        val row = backend.table("packages").last()
        // fineModel maps to model 2 and "季卡" to expire 90. The typed minimum is stored as mini,
        // and a plain package has vip 0 and type 0.
        assertEquals(listOf(8, 2, "88.00", 90, 2, 0, 0), listOf("count", "model", "price", "expire", "mini", "vip", "type").map { row[it] })
        assertTrue(screenTexts(a).containsAll(listOf("精洗8次", "有效天数：90天", "月最低消费：2次")))

        tap(a.window.decorView, "删除")
        confirm()
        assertTrue(backend.table("packages").none { it["price"] == "99.00" })
        assertFalse("快洗10次" in screenTexts(a))
    }

    @Test
    fun washPackageInputRules() {
        login()
        val a = start<CarPackageActivity>()
        tap(a.window.decorView, "添加套餐")
        val d = dialog()
        // Each submit fills one more field, so the messages show the order of checks: mode, count,
        // count above zero, price, expiry choice, custom days.
        assertEquals("请选择洗车模式", d.sure())
        d.findViewById<View>(R.id.fastModel).performClick()
        assertEquals("请输入洗车次数", d.sure())
        d.type(R.id.tvCount, "0")
        assertEquals("请输入有效的洗车次数", d.sure())
        d.type(R.id.tvCount, "4")
        assertEquals("请输入套餐价格", d.sure())
        d.type(R.id.tvMoney, "40")
        assertEquals("请选择时效设置", d.sure())
        tap(d.window!!.decorView, "自定义")
        assertEquals("请输入有效的自定义天数", d.sure())
        // 4 is the seeded package count, so none of the refused submits was stored.
        assertEquals(4, backend.table("packages").size)

        // "无" (no expiry) sends expire 0 and hides the monthly minimum
        tap(d.window!!.decorView, "无")
        assertEquals(View.GONE, d.findViewById<View>(R.id.minWashWrap).visibility)
        d.sure()
        val row = backend.table("packages").last()
        // Count 4 and price "40.00" come from the typed values; mini is 0 because the hidden
        // minimum is not sent.
        assertEquals(listOf(4, "40.00", 0, 0), listOf(row["count"], row["price"], row["expire"], row["mini"]))
    }

    @Test
    fun vipPackagesListAddDelete() {
        login()
        val a = start<CarVipPackageActivity>()
        assertTrue(screenTexts(a).containsAll(listOf("金额299.00元", "在售中", "售卖数量：1/20", "有效天数：30天")))

        tap(a.window.decorView, "添加会员套餐")
        val d = dialog()
        d.findViewById<View>(R.id.fastModel).performClick()
        d.type(R.id.tvMoney, "199")
        tap(d.window!!.decorView, "VIP终身卡")
        d.type(R.id.tvQuantity, "10")
        d.sure()
        assertFalse(d.isShowing)
        val row = backend.table("packages").last()
        // fastModel maps to model 1 and "VIP终身卡" to expire -1, which the list shows as "终身有效".
        assertEquals(listOf(1, "199.00", -1, 10, 1), listOf("model", "price", "expire", "quantity", "vip").map { row[it] })
        // A new VIP package has sold none of its quantity, hence 0/10.
        assertTrue(screenTexts(a).containsAll(listOf("金额199.00元", "售卖数量：0/10", "有效天数：终身有效")))

        tap(a.window.decorView, "删除")
        confirm()
        assertTrue(backend.table("packages").none { it["price"] == "299.00" })
        assertFalse("金额299.00元" in screenTexts(a))
    }

    @Test
    fun vipPackageQuantityRules() {
        login()
        val a = start<CarVipPackageActivity>()
        tap(a.window.decorView, "添加会员套餐")
        val d = dialog()
        d.findViewById<View>(R.id.fineModel).performClick()
        d.type(R.id.tvMoney, "99")
        tap(d.window!!.decorView, "VIP月卡")
        // The quantity is checked only after mode, price and duration are set, and zero is refused
        // apart from empty.
        assertEquals("请输入售卖数量", d.sure())
        d.type(R.id.tvQuantity, "0")
        assertEquals("请输入有效的售卖数量", d.sure())
        assertTrue(d.isShowing)
        assertEquals(4, backend.table("packages").size)
    }
}
