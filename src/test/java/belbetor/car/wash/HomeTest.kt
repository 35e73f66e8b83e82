/*
 * Checks MainActivity's home and wallet tabs against the backend's statistics. main() opens the
 * activity on a chosen tab through the tab extra, and home() reaches the HomeFragment by its
 * class-name tag to read its view binding. Tests compare shown texts with the same statistics map
 * the backend serves, and check which screen and extras each home tile and menu entry starts,
 * logged in or not.
 */
package belbetor.car.wash

import android.app.Activity
import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import belbetor.car.wash.ui.*
import com.wakewelln.wash.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import kotlin.reflect.KClass

/** Home and wallet tabs of MainActivity. */
class HomeTest : WashTest() {
    /**
     * The tab extra carries a radio button id, so the wallet tab opens with R.id.rbWallet.
     */
    private fun main(tab: Int = R.id.rbHome) = launch<MainActivity>(
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tab", tab))

    /**
     * The cast throws if no fragment has that tag.
     */
    private fun home(a: MainActivity) =
        (a.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment).binding

    @Test
    fun homeShowsStatisticsAndMaintenanceBanner() {
        login()
        val b = home(main())
        // Waiting on both conditions keeps the comparisons below from running before the screen
        // has its data.
        idleUntil { b.t.text.contains(".") && b.l.visibility == View.VISIBLE }
        val dev = backend.statistics()["device"] as Map<*, *>
        val inc = backend.statistics()["income"] as Map<*, *>
        // The backend's counts are 2 online, 1 offline, 1 faulty and 3 members.
        assertEquals(listOf("2", "1", "1", "3"), listOf(dev["online"], dev["offline"], dev["exception"], dev["member"]).map { it.toString() })
        // The seven views are compared, in order and as strings, with the same seven statistics
        // values.
        assertEquals(listOf(dev["online"], dev["offline"], dev["exception"], dev["member"], inc["todayIncome"], inc["todayRecharge"], inc["todayWash"]).map { it.toString() },
            listOf(b.w, b.v, b.s, b.u, b.t, b.x, b.z).map { it.text.toString() })
        assertEquals("店长", b.y.text.toString())
        assertEquals(backend.table("maintains")[0]["title"], b.l.text.toString())
        // no msg in the answer: no notice
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun incomeNoticeShowsDialog() {
        // The message is set before login and launch so that the home screen's first statistics
        // answer carries it.
        backend.incomeMsg = "设备年费即将到期，请及时续费"
        login()
        main()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(d.isShowing)
        assertTrue(texts(d.window!!.decorView).containsAll(listOf("温馨提示", "设备年费即将到期，请及时续费")))
    }

    @Test
    fun loggedOutHomeQueriesNothingAndTilesAskLogin() {
        val a = main()
        val b = home(a)
        // Logged out, the screen keeps its defaults and hides the banner.
        assertEquals("未登录", b.y.text.toString())
        assertEquals("0", b.t.text.toString())
        assertEquals(View.GONE, b.l.visibility)
        b.o.performClick()
        assertEquals(LoginActivity::class.java.name, started(a)!!.component!!.className)
        // today's income and washes have no login check
        b.h.performClick()
        assertEquals(IncomeListActivity::class.java.name, started(a)!!.component!!.className)
    }

    @Test
    fun menuAndTilesOpenTheirScreens() {
        login()
        val a = main()
        val b = home(a)
        idleUntil { b.l.visibility == View.VISIBLE }
        // Extras are compared as a whole map, so a tile that adds an unexpected extra fails; null
        // extras count as an empty map.
        fun opens(v: View, cls: KClass<out Activity>, vararg extras: Pair<String, Any>) {
            v.performClick()
            val i = started(a)!!
            assertEquals(cls.java.name, i.component!!.className)
            assertEquals(extras.toMap(), i.extras?.let { e -> e.keySet().associateWith { e.get(it) } } ?: emptyMap<String, Any>())
        }
        // The first six adapter positions are the menu entries, checked in order.
        val menu = (0 until 6).map { b.p.findViewHolderForAdapterPosition(it)!!.itemView }
        opens(menu[0], SearchDeviceActivity::class)
        opens(menu[1], MemberListActivity::class)
        opens(menu[2], SearchDeviceActivity::class, "isIncomeRecord" to true)
        opens(menu[3], SearchDeviceActivity::class, "isWashRecord" to true)
        opens(menu[4], RechargeSettingActivity::class)
        opens(menu[5], CarPackageActivity::class)
        opens(b.o, SearchDeviceActivity::class, "status" to 1)
        opens(b.n, SearchDeviceActivity::class, "status" to 2)
        opens(b.g, SearchDeviceActivity::class, "status" to 3)
        opens(b.m, MemberListActivity::class)
        opens(b.B, CarVipPackageActivity::class)
        opens(b.d, NewUserDiscountActivity::class)
        opens(b.i, LimitFreeCouponActivity::class)
        opens(b.h, IncomeListActivity::class, "isToday" to true)
        opens(b.r, WashRecordActivity::class, "isToday" to true)
        // The flag is set first so the test can see the banner tap clear it.
        HomeFragment.flushMaintainData = true
        opens(b.l, MaintainActivity::class)
        assertFalse(HomeFragment.flushMaintainData)
    }

    @Test
    fun walletShowsIncomeAndOpensDetail() {
        login()
        val a = main(R.id.rbWallet)
        val w = (a.supportFragmentManager.findFragmentByTag(WalletFragment::class.java.name) as WalletFragment).binding
        // allIncome reads 0.00 until the answer arrives.
        idleUntil { w.allIncome.text.toString() != "0.00" }
        val inc = backend.statistics()["income"] as Map<*, *>
        // The day's income is shown with a plus sign and unit around the statistics value.
        assertEquals("当日收益：+${inc["todayIncome"]}元", w.tvIncome.text.toString())
        assertEquals(inc["allIncome"], w.allIncome.text.toString())
        w.incomeDetail.performClick()
        val i = started(a)!!
        assertEquals(IncomeListActivity::class.java.name, i.component!!.className)
        // The detail button starts the list with no extras at all.
        assertNull(i.extras)
    }
}
