/*
 * Tests the offline recharge and offline package screens and their history lists, signed in
 * through MemberBase. Recharges and packages are filled in, submitted and confirmed in a dialog.
 * They are then checked in the member row and in the offlineRecharges or offlinePkgs tables, and
 * successful screens finish with result 101. Validation cases check the toast for each missing
 * field in turn and check that no confirm dialog opened. The package screen's three tabs are
 * reached by tapping their titles. History rows are revoked by a long press with a reason and are
 * filtered by mobile.
 */
package belbetor.car.wash

import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import belbetor.car.wash.ui.MemberDetailActivity
import belbetor.car.wash.ui.OfflinePkgActivity
import belbetor.car.wash.ui.OfflinePkgHistoryActivity
import belbetor.car.wash.ui.OfflineRechargeActivity
import belbetor.car.wash.ui.OfflineRechargeHistoryActivity
import belbetor.car.wash.ui.fragment.CommonPkgFragment
import belbetor.car.wash.ui.fragment.LimitPkgFragment
import belbetor.car.wash.ui.fragment.VipPkgFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class OfflineTest : MemberBase() {
    /**
     * Sets each field's text in the order given.
     */
    private fun fill(vararg fields: Pair<TextView, String>) = fields.forEach { (f, s) -> f.text = s }

    private fun recharge(a: OfflineRechargeActivity, money: String, password: String, remark: String) {
        fill(a.binding.tvMoney to money, a.binding.tvPassword to password, a.binding.tvRemark to remark)
        tap(a, "提交")
    }

    /**
     * single throws unless exactly one fragment of type F is attached, so a duplicate left behind
     * by recreation would fail here.
     */
    private inline fun <reified F : Fragment> OfflinePkgActivity.tab(title: String): F {
        tap(this, title)
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** Confirms the package dialog and waits for the screen to close with result 101. */
    private fun confirmPkg(a: OfflinePkgActivity) {
        ok(dialog())
        until { a.isFinishing }
        assertEquals(101, shadowOf(a).resultCode)
    }

    /** A plain fast-wash package of 10 washes, with the operator's password and a remark. */
    private fun fillCommon(f: CommonPkgFragment) {
        tap(f.requireView(), "快洗")
        fill(f.binding.etCount to "10", f.binding.etPassword to "123456", f.binding.tvRemark to "赠送")
    }

    /**
     * Member 3, type 1, with no mobile.
     */
    private fun pkgScreen() = start<OfflinePkgActivity>("mid" to 3, "type" to 1, "tel" to "")

    @Test
    fun rechargeFromMemberDetail() {
        val d = start<MemberDetailActivity>("id" to 1)
        // Waits for the member to load first; before that, the detail screen refuses the recharge
        // link.
        until { d.binding.balance.text == "70.00元" }
        tap(d, "线下充值")
        val req = shadowOf(d).nextStartedActivityForResult
        val a = launch<OfflineRechargeActivity>(req.intent)
        // The header title starts with the mobile passed in the intent.
        assertEquals("13900000001微信会员线下充值", a.binding.header.headerTitle.text.toString())
        recharge(a, "50", "123456", "现金")
        ok(dialog())
        until { a.isFinishing }
        assertEquals(101, shadowOf(a).resultCode)
        assertEquals("充值成功", toast())
        // 70.00 plus 50 gives 120.00, stored as a string.
        assertEquals("120.00", member(1)["balance"])
        assertEquals(listOf("50.00", "现金"), backend.table("offlineRecharges").last().let { listOf(it["amount"], it["remark"]) })
        // back on the detail, result 101 reloads the member
        shadowOf(d).receiveResult(req.intent, 101, null)
        until { d.binding.balance.text == "120.00元" }
    }

    @Test
    fun rechargeChecksItsFieldsAndThePassword() {
        val a = start<OfflineRechargeActivity>("mid" to 1, "type" to 1, "tel" to "13900000001")
        // The checks run in the order amount, password, remark, and each failure stops before any
        // confirm dialog, as asserted below. A three-character password is refused like an empty
        // one.
        recharge(a, "", "123456", "现金")
        assertEquals("请输入充值金额", toast())
        recharge(a, "50", "123", "现金")
        assertEquals("请输入登录密码", toast())
        recharge(a, "50", "123456", "")
        assertEquals("请输入备注信息", toast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // a wrong password: the backend's message, nothing changes
        recharge(a, "50", "654321", "现金")
        ok(dialog())
        until { toast() == "密码错误" }
        assertFalse(a.isFinishing)
        assertEquals("70.00", member(1)["balance"])
        // Still only the one recharge the backend held before.
        assertEquals(1, backend.table("offlineRecharges").size)
    }

    @Test
    fun commonPackage() {
        val a = pkgScreen()
        val f = a.tab<CommonPkgFragment>("普通套餐")
        fillCommon(f)
        f.binding.btnSubmit.performClick()
        confirmPkg(a)
        assertEquals(10, member(3)["fast"])
        // A common package is stored with model 1 for fast wash and expire 0.
        assertEquals(listOf(10, 1, 0), backend.table("offlinePkgs").last().let { listOf(it["count"], it["model"], it["expire"]) })
    }

    @Test
    fun limitedPackage() {
        val a = pkgScreen()
        val f = a.tab<LimitPkgFragment>("限时套餐")
        tap(f.requireView(), "精洗")
        tap(f.requireView(), "季卡")
        // Choosing the season card fills in 90 days.
        assertEquals("90天", f.binding.etDays.text.toString())
        fill(f.binding.etCount to "5", f.binding.etMini to "2", f.binding.etPassword to "123456", f.binding.tvRemark to "赠送")
        f.binding.btnSubmit.performClick()
        confirmPkg(a)
        // Member 3 held 5 fine washes, as packageChecks shows, so adding 5 gives 10. The row
        // stores model 2 for fine wash, 90 days and a monthly minimum of 2.
        assertEquals(10, member(3)["fine"])
        assertEquals(listOf(5, 2, 90, 2), backend.table("offlinePkgs").last().let { listOf(it["count"], it["model"], it["expire"], it["mini"]) })
    }

    @Test
    fun vipPackage() {
        val a = pkgScreen()
        val f = a.tab<VipPkgFragment>("VIP畅洗套餐")
        tap(f.requireView(), "快洗")
        tap(f.requireView(), "VIP终身卡")
        fill(f.binding.tvPassword to "123456", f.binding.tvRemark to "赠送")
        f.binding.submit.performClick()
        confirmPkg(a)
        assertEquals("快洗畅洗 终身有效", member(3)["vip"])
        // The lifetime card is stored as vip 1 with expire -1.
        assertEquals(listOf(1, -1), backend.table("offlinePkgs").last().let { listOf(it["vip"], it["expire"]) })
    }

    @Test
    fun packageTabsKeepTheMemberWhenRecreated() {
        val c = Robolectric.buildActivity(OfflinePkgActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OfflinePkgActivity::class.java)
            .putExtras(bundleOf("mid" to 3, "type" to 1, "tel" to ""))).setup()
        // Recreation destroys and rebuilds the activity; the restored tabs must still know member
        // 3.
        c.recreate()
        val a = c.get()
        assertEquals(3, a.tab<LimitPkgFragment>("限时套餐").mid)
        val f = a.tab<CommonPkgFragment>("普通套餐")
        fillCommon(f)
        f.binding.btnSubmit.performClick()
        confirmPkg(a)
        assertEquals(listOf(3, 10), backend.table("offlinePkgs").last().let { listOf(it["mid"], it["count"]) })
    }

    @Test
    fun packageServerErrorShowsItsMessage() {
        val down = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        down.createContext("/") { ex ->
            val body = """{"code":7,"msg":"服务维护中","data":null}""".toByteArray()
            // A 500 status whose JSON body carries its own message.
            ex.sendResponseHeaders(500, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        down.start()
        try {
            val f = pkgScreen().tab<CommonPkgFragment>("普通套餐")
            fillCommon(f)
            // Set after the screen opens and before submitting; the test expects the submit
            // request to reach this server.
            App.store.encode("debug-url", "http://127.0.0.1:${down.address.port}/")
            f.binding.btnSubmit.performClick()
            ok(dialog())
            // the message of the error's body, not the body itself
            until { toast() == "服务维护中" }
        } finally {
            // Stops the server even if a check fails.
            down.stop(0)
        }
    }

    @Test
    fun packageChecks() {
        val a = pkgScreen()
        val c = a.tab<CommonPkgFragment>("普通套餐")
        // No wash mode has been chosen yet.
        c.binding.btnSubmit.performClick()
        assertEquals("请选择洗车模式", toast())
        // a wrong password: the backend's message, nothing changes
        tap(c.requireView(), "精洗")
        fill(c.binding.etCount to "3", c.binding.etPassword to "654321", c.binding.tvRemark to "赠送")
        c.binding.btnSubmit.performClick()
        val d = dialog()
        ok(d)
        until { toast() == "密码错误" }
        assertFalse(a.isFinishing)
        // The refused package changed nothing: the fine count and the single seeded row remain.
        assertEquals(5, member(3)["fine"])
        assertEquals(1, backend.table("offlinePkgs").size)
        val l = a.tab<LimitPkgFragment>("限时套餐")
        tap(l.requireView(), "快洗")
        l.binding.etCount.setText("5")
        l.binding.btnSubmit.performClick()
        assertEquals("请选择时效设置", toast())
        tap(l.requireView(), "季卡")
        // 99999999999 exceeds Int.MAX_VALUE (2147483647) and gets the same prompt as an empty
        // field.
        l.binding.etMini.setText("99999999999")
        l.binding.btnSubmit.performClick()
        assertEquals("请输入月最低消费次数", toast())
        val v = a.tab<VipPkgFragment>("VIP畅洗套餐")
        tap(v.requireView(), "快洗")
        tap(v.requireView(), "自定义")
        v.binding.submit.performClick()
        assertEquals("请输入有效的自定义天数", toast())
        // The three refusals opened no new dialog; the latest is still the one from the wrong
        // password.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog())
        // without a member the screens close
        assertTrue(start<OfflinePkgActivity>().isFinishing)
        assertTrue(start<OfflineRechargeActivity>().isFinishing)
        // The toast comes from the last screen started.
        assertEquals("数据错误", toast())
    }

    @Test
    fun rechargeHistoryRevokesAndSearches() {
        val a = launch<OfflineRechargeHistoryActivity>()
        until { a.adapter.data.isNotEmpty() }
        // The backend starts with one recharge of 30.00.
        assertEquals("累计充值30.00元 共1条记录", a.binding.tvInfo.text.toString())
        // A long press opens a dialog asking for a reason, which replaces the remark once
        // confirmed.
        row(a.binding.recyclerView, 0).performLongClick()
        val d = dialog()
        d.inputEditText.setText("协商一致")
        ok(d)
        // Status 2 is the revoking state that the row then displays.
        until { a.adapter.data[0].status == 2 }
        assertEquals(listOf(2, "协商一致"), backend.table("offlineRecharges")[0].let { listOf(it["status"], it["remark"]) })
        assertTrue("已申请撤销待会员确认" in texts(row(a.binding.recyclerView, 0)))
        // a record already in revoking cannot be revoked again
        row(a.binding.recyclerView, 0).performLongClick()
        assertEquals("当前记录不支持操作", toast())
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog())
        row(a.binding.recyclerView, 0).performClick()
        assertEquals("MemberDetailActivity id=1", opened(a))
        // A mobile with no recharges empties the list and resets the totals to 0.00 and 0.
        search(a.binding.deviceName, "13900000002")
        until { a.adapter.data.isEmpty() }
        assertEquals("累计充值0.00元 共0条记录", a.binding.tvInfo.text.toString())
    }

    @Test
    fun pkgHistoryRevokesAndSearches() {
        // Added after the backend's own package, so the newest-first order puts it at row 0.
        backend.add("offlinePkgs", "mid", 1, "uid", 1, "mobile", "13900000001", "remark", "", "status", 0, "openid", "", "vip", 0,
            "expire", 30, "count", 5, "model", 1, "expireTime", "2020-01-01 00:00:00", "isExpire", false, "mini", 0)
        val a = launch<OfflinePkgHistoryActivity>()
        until { a.adapter.data.size == 2 }
        // newest first: the expired package cannot be revoked
        row(a.binding.recyclerView, 0).performLongClick()
        assertEquals("套餐已过期", toast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        row(a.binding.recyclerView, 1).performLongClick()
        val d = dialog()
        d.inputEditText.setText("协商一致")
        ok(d)
        // The seeded package is row 1 on screen but index 0 in the table.
        until { a.adapter.data[1].status == 2 }
        assertEquals(listOf(2, "协商一致"), backend.table("offlinePkgs")[0].let { listOf(it["status"], it["remark"]) })
        assertTrue("已申请撤销待会员确认" in texts(row(a.binding.recyclerView, 1)))
        search(a.binding.deviceName, "13900000001")
        until { a.adapter.data.size == 1 }
        // Only the added package, with its 5 washes, belongs to this mobile.
        assertEquals(5, a.adapter.data[0].count)
    }
}
