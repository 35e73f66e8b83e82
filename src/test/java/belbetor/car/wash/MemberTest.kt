/*
 * Adds screen helpers on top of WashTest for the member, offline and plate tests, then tests the
 * member list and detail screens. Views are found depth first by their exact shown text, and tap
 * climbs to the nearest clickable ancestor before clicking and settling. opened turns the next
 * started intent into one string of short class name plus sorted extras, so navigation is checked
 * with a single equality. Results are checked both on screen and in the backend's members table
 * and recorded queries.
 */
package belbetor.car.wash

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import belbetor.car.wash.ui.MemberDetailActivity
import belbetor.car.wash.ui.MemberListActivity
import dialog.CommonDialog
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/** Helpers for the member, offline and number plate screens: the operator is logged in. */
abstract class MemberBase : WashTest() {
    @Before
    fun signIn() = login()

    /**
     * Builds an explicit intent for T and packs the pairs with bundleOf, which throws for value
     * types a Bundle cannot hold.
     */
    inline fun <reified T : Activity> start(vararg extras: Pair<String, Any?>): T =
        launch(Intent(RuntimeEnvironment.getApplication(), T::class.java).putExtras(bundleOf(*extras)))

    /** The first shown view under [root] whose text is exactly [text]. */
    fun find(root: View, text: String): View? = when {
        // A hidden view ends the search for its whole subtree; otherwise children are searched in
        // order and the first match wins.
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view showing [text], or its nearest clickable parent, and lets the screen settle. */
    fun tap(root: View, text: String, waitMs: Long = 300) {
        var v = find(root, text) ?: error("no view shows $text")
        // If no ancestor is clickable, the walk leaves the view tree and the cast fails.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        settle(waitMs)
    }

    fun tap(a: Activity, text: String, waitMs: Long = 300) = tap(a.window.decorView, text, waitMs)

    /** Idles until [done] holds, and fails if it never does. */
    fun until(done: () -> Boolean) {
        idleUntil(done = done)
        // Checking again after idling is what turns a timeout into a failing test.
        assertTrue("timed out", done())
    }

    fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    fun search(field: TextView, text: String) {
        field.text = text
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The cast throws when no dialog has been shown or when the latest one is not a CommonDialog.
     */
    fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as CommonDialog

    fun ok(d: AlertDialog) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** The next started screen as "Name key=value, ...". */
    fun opened(a: Activity) = started(a)!!.let { i ->
        i.component!!.shortClassName.substringAfterLast('.') + " " + i.extras!!.keySet().sorted().joinToString { "$it=${i.extras!![it]}" }
    }

    /**
     * Throws NoSuchElementException when no row has that ID.
     */
    fun member(id: Int) = backend.table("members").first { it["ID"] == id }
}

class MemberTest : MemberBase() {
    @Test
    fun listSearchesAndPages() {
        // These 22 plus the 3 members the backend already holds make the 25 counted below; the
        // first page shows 20 and page 2 the other 5.
        repeat(22) {
            backend.add("members", "username", "会员$it", "fast", 0, "fine", 0, "balance", "0.00", "mobile", "", "nickname", "", "type", 1)
        }
        val a = launch<MemberListActivity>()
        until { a.adapter.data.size == 20 }
        assertEquals("25人", a.binding.memberCount.text.toString())
        // showing the end of the list asks for page 2
        a.binding.recyclerView.scrollToPosition(20)
        until { a.adapter.data.size == 25 }
        assertEquals("2", backend.lastQuery("member/getMemberList")!!["page"])

        search(a.binding.deviceName, "王五")
        until { a.adapter.data.size == 1 }
        assertEquals("1人", a.binding.memberCount.text.toString())
        val r = row(a.binding.recyclerView, 0)
        // Rows show more texts than these, so only the first four are compared.
        assertEquals(listOf("名称：王五", "会员ID：3", "账户余额：￥50.00", "剩余次数：5"), texts(r).take(4))
        r.performClick()
        assertEquals("MemberDetailActivity id=3", opened(a))

        a.binding.cancelButton.performClick()
        until { a.adapter.data.size == 20 }
        // Cancelling clears the keyword and reloads from the first page, hence 20 rows again.
        assertEquals("", backend.lastQuery("member/getMemberList")!!["keyword"])
    }

    @Test
    fun detailShowsAndRenames() {
        val a = start<MemberDetailActivity>("id" to 1)
        until { a.binding.userName.text == "张三" }
        assertEquals(listOf("13900000001", "70.00元", "3次", "1次"),
            listOf(a.binding.mobile, a.binding.balance, a.binding.fastCount, a.binding.fineCount).map { it.text.toString() })
        tap(a, "修改名称")
        val d = dialog()
        d.inputEditText.setText("赵六")
        ok(d)
        until { member(1)["username"] == "赵六" }
        assertEquals("赵六", a.binding.userName.text.toString())
        assertEquals("保存成功", toast())
    }

    @Test
    fun detailLinksOpenTheMembersRecords() {
        val a = start<MemberDetailActivity>("id" to 1)
        until { a.binding.userName.text == "张三" }
        // tap and opened run in turn for each label, so each link's intent is read before the next
        // tap. The two offline links also pass the member's mobile and type 1.
        val links = listOf("收入记录", "套餐记录", "洗车记录", "车牌号", "线下充值", "线下套餐").map { tap(a, it); opened(a) }
        assertEquals(listOf("IncomeListActivity mid=1, type=2", "IncomeListActivity mid=1, type=3", "WashRecordActivity mid=1",
            "NumberplateActivity mid=1", "OfflineRechargeActivity mid=1, tel=13900000001, type=1",
            "OfflinePkgActivity mid=1, tel=13900000001, type=1"), links)
    }

    @Test
    fun detailGuards() {
        // no id: the screen closes at once
        assertTrue(start<MemberDetailActivity>().isFinishing)
        // an unknown member: the backend's message, and the links stay shut
        val gone = start<MemberDetailActivity>("id" to 99)
        until { toast() != null }
        assertEquals("记录不存在", toast())
        tap(gone, "收入记录")
        assertEquals("数据无效", toast())
        tap(gone, "线下充值")
        assertEquals("会员数据错误", toast())
        // Neither guarded link started a screen.
        assertNull(started(gone))
        // a blank new name sends nothing
        val a = start<MemberDetailActivity>("id" to 1)
        tap(a, "修改名称")
        val d = dialog()
        d.inputEditText.setText("  ")
        ok(d)
        // A name of spaces only is refused before any request, so no update query was recorded.
        assertNull(backend.lastQuery("member/updateMember"))
        assertEquals("张三", member(1)["username"])
    }
}
