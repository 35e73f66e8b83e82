/*
 * Robolectric tests of the free-coupon screen. They cover listing and creating coupon configs, the
 * input checks of the create dialog, stopping a coupon, the QR code with saving to the album, and
 * the links to issue and use records. The screen and each dialog action are followed by
 * answered(), and results are checked against toasts, screen texts and the "couponConfigs" table.
 */
package belbetor.car.wash

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import belbetor.car.wash.ui.CouponListActivity
import belbetor.car.wash.ui.LimitFreeCouponActivity
import belbetor.car.wash.ui.WashRecordActivity
import com.wakewelln.wash.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

// a tall screen, so every list row is laid out
@Config(qualifiers = "h2000dp")
class CouponTest : WashTest() {
    /**
     * Launches the screen and calls answered() so the list has loaded before any check.
     */
    private fun start() = launch<LimitFreeCouponActivity>().also { answered() }
    /**
     * Clicks sure_btn, calls answered(), and returns the toast so each rule's message can be
     * compared.
     */
    private fun AlertDialog.sure(): String? { findViewById<View>(R.id.sure_btn).performClick(); answered(); return toast() }
    private fun AlertDialog.ok() { getButton(DialogInterface.BUTTON_POSITIVE).performClick(); answered() }

    @Test
    fun couponsListAndCreate() {
        login()
        val a = start()
        // The seeded config has 100 coupons with 2 claimed, so 98 remain.
        assertTrue(screenTexts(a).containsAll(listOf("活动标题：新店开业免费洗", "进行中", "快洗1次", "单价：免费", "发券数量：100张", "已领/剩余：2/98张")))

        tap(a, "添加免单券")
        val d = dialog()
        d.type(R.id.tvTitle, "周末特惠")
        // Choosing fine wash with count 2 is stored as model 2 and later shown as "精洗2次".
        d.findViewById<View>(R.id.fineModel).performClick()
        d.type(R.id.tvCount, "2")
        d.type(R.id.tvAll, "50")
        d.type(R.id.tvPrice, "5")
        d.type(R.id.tvExpire, "15")
        d.findViewById<View>(R.id.tvDeadline).performClick()
        dialog().ok() // the date picker opens on today
        val today = LocalDate.now().toString()
        assertEquals(today, d.findViewById<TextView>(R.id.tvDeadline).text.toString())
        assertEquals("提交成功", d.sure())
        assertFalse(d.isShowing)

        val c = backend.table("couponConfigs").last()
        // The stored row keeps the typed values. The price is held as the number 5.0, and a new
        // config gets status 1.
        assertEquals(listOf("周末特惠", 2, 2, 50, 15, 5.0, 1), listOf("title", "model", "count", "all", "expire", "price", "status").map { c[it] })
        assertTrue(c["deadline"].toString().startsWith(today))
        // The new config has 0 of its 50 coupons claimed.
        assertTrue(screenTexts(a).containsAll(listOf("活动标题：周末特惠", "精洗2次", "单价：5.0元", "已领/剩余：0/50张", "洗车券有效期：15天")))
    }

    @Test
    fun couponInputRulesSendNothing() {
        login()
        val a = start()
        tap(a, "添加免单券")
        val d = dialog()
        // Each submit reports only the first rule that fails, in a fixed order: mode, count, count
        // above 0, quantity, price, expiry, deadline.
        assertEquals("请选择洗车模式", d.sure())
        d.findViewById<View>(R.id.fastModel).performClick()
        assertEquals("请输入洗车次数", d.sure())
        d.type(R.id.tvCount, "0")
        assertEquals("请输入有效的洗车次数", d.sure())
        d.type(R.id.tvCount, "1")
        assertEquals("请输入发券数量", d.sure())
        d.type(R.id.tvAll, "10")
        // "-1" is rejected with the same message as a missing price. Clearing the field then
        // passes the price check and moves on to expiry, so an empty price is accepted.
        d.type(R.id.tvPrice, "-1")
        assertEquals("请输入价格", d.sure())
        d.type(R.id.tvPrice, "")
        assertEquals("请输入洗车券有效期", d.sure())
        d.type(R.id.tvExpire, "7")
        assertEquals("请选择活动截止时间", d.sure())
        assertTrue(d.isShowing)
        // Only the seeded row exists, so no failing submit sent anything.
        assertEquals(1, backend.table("couponConfigs").size)
    }

    @Test
    fun stopCoupon() {
        login()
        val a = start()
        tap(a, "停止")
        val confirm = dialog()
        confirm.ok()
        assertEquals("已停止", toast())
        // Stopping sets the seeded row's status to 0.
        assertEquals(0, backend.table("couponConfigs")[0]["status"])
        assertTrue("已停止" in screenTexts(a))

        // a stopped coupon can be neither stopped again nor shown
        tap(a, "停止")
        assertEquals("该券已停止", toast())
        // The newest dialog is still the earlier confirm dialog, so no new one opened.
        assertSame(confirm, dialog())
        // Clears the list of shown dialogs, so the check below sees only dialogs opened by the QR
        // tap.
        ShadowDialog.reset()
        tap(a, "二维码")
        assertEquals("该券已停止", toast())
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
    }

    @Test
    fun qrCodeShownAndSaved() {
        login()
        val a = start()
        tap(a, "二维码")
        val d = dialog()
        // Shows the wash mode and count, then the 30-day validity.
        assertEquals("快洗1次 有效期：30天", d.findViewById<TextView>(R.id.tvCoupon).text)
        assertNotNull(d.findViewById<ImageView>(R.id.img).drawable)

        // the storage permission is asked for first; nothing is saved until the operator allows it
        tap(d.window!!.decorView, "保存到相册")
        val ask = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), ask.requestedPermissions.toList())
        assertTrue(d.isShowing)
        // Grants the permission and then calls onRequestPermissionsResult directly, as the system
        // would after the operator allowed it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        answered()
        assertEquals("已保存到相册", toast())
        assertFalse(d.isShowing)
        val saved = shadowOf(a.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        // The file name is "1", a dot, a run of digits, then ".jpg".
        assertTrue(saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches(Regex("1\\.\\d+\\.jpg")))
    }

    @Test
    fun issuedAndUsedCouponsOfAConfig() {
        login()
        val a = start()
        tap(a, "领取记录")
        val intent = started(a)!!
        // The claim-record intent carries cid 1 for the seeded config.
        assertEquals(1, intent.getIntExtra("cid", 0))
        val list = launch<CouponListActivity>(intent).also { answered() }
        assertTrue(screenTexts(list).containsAll(listOf("领券记录", "2张", "会员名称：微信用户", "手机号码：13900000001",
            "会员名称：李四", "领券渠道：新客优惠", "洗车券有效期：30天")))

        tap(a, "使用记录")
        val used = started(a)!!
        assertEquals(WashRecordActivity::class.java.name, used.component!!.className)
        // The usage-record link opens WashRecordActivity with couponId 1 instead of a coupon list.
        assertEquals(1, used.getIntExtra("couponId", 0))
    }
}
