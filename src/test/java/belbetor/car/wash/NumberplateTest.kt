/*
 * Tests the member's plate list and the plate input screen, using MemberBase's text-based taps.
 * The input screen is driven through its on-screen keyboard, whose keys are tapped by their
 * labels. It is also driven through a hand-typed field after switching the input mode. Each save
 * or unbind is checked in the backend's plates table.
 */
package belbetor.car.wash

import android.view.View
import belbetor.car.wash.ui.NumberplateActivity
import belbetor.car.wash.ui.NumberplateInputActivity
import com.wakewelln.wash.R
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NumberplateTest : MemberBase() {
    private fun plates(a: NumberplateActivity) = a.binding.recyclerView.adapter!!.itemCount

    /** Opens the plate keyboard and presses the keys of [plate]. */
    private fun press(a: NumberplateInputActivity, plate: String) {
        a.binding.inputView.performClick()
        // Each character is tapped as a key label, with no settle time between keys.
        plate.forEach { tap(a, "$it", 0) }
    }

    @Test
    fun listAndUnbind() {
        val a = start<NumberplateActivity>("mid" to 1)
        until { plates(a) == 1 }
        val r = row(a.binding.recyclerView, 0)
        // The list splits the plate after its first two characters with " · ".
        assertEquals(listOf("京A · 12345", "删除"), texts(r).take(2))
        r.findViewById<View>(R.id.del).performClick()
        val d = dialog()
        assertEquals("确认解除绑定吗?", shadowOf(d).message.toString())
        ok(d)
        until { screenTexts(a).none { it.startsWith("京A") } }
        assertTrue(backend.table("plates").isEmpty())
        assertEquals("解绑成功", toast())
    }

    @Test
    fun addWithThePlateKeyboard() {
        val list = start<NumberplateActivity>("mid" to 1)
        tap(list, "添加车牌号")
        // The request is kept so its result can be delivered back to the list at the end.
        val req = shadowOf(list).nextStartedActivityForResult
        val a = launch<NumberplateInputActivity>(req.intent)
        press(a, "粤B12345")
        assertEquals("粤B12345", a.binding.inputView.text.toString())
        a.binding.fine.performClick()
        tap(a, "提交")
        until { a.isFinishing }
        assertEquals(99, shadowOf(a).resultCode)
        // The fine wash type is stored as model 2, and the plate belongs to member 1.
        assertEquals(listOf("粤B12345", 2, 1), backend.table("plates").last().let { listOf(it["brand"], it["model"], it["mid"]) })
        // back on the list, result 99 reloads it
        shadowOf(list).receiveResult(req.intent, 99, null)
        until { plates(list) == 2 }
        assertEquals("粤B · 12345", texts(row(list.binding.recyclerView, 0))[0])
    }

    @Test
    fun addChecksPlateAndWashType() {
        assertTrue(start<NumberplateActivity>().isFinishing)
        val a = start<NumberplateInputActivity>("mid" to 1)
        press(a, "粤B12")
        // The delete key removes the last character: 粤B12 becomes 粤B1, which is too short to
        // submit.
        tap(a, "删除", 0)
        assertEquals("粤B1", a.binding.inputView.text.toString())
        a.binding.fast.performClick()
        tap(a, "提交")
        assertEquals("车牌格式错误", toast())
        // Appending 2345 gives 粤B12345, a valid plate, so the next refusal is about the missing
        // wash type.
        press(a, "2345")
        a.binding.rgModel.clearCheck()
        tap(a, "提交")
        assertEquals("请选择默认洗车类型", toast())
        // typed by hand, a plate must start with a Chinese character
        tap(a, "切换输入方式")
        a.binding.inputWrap.setText("AB12345")
        a.binding.fast.performClick()
        tap(a, "提交")
        assertEquals("车牌格式错误", toast())
        // None of the three attempts reached the backend; only the plate it already held remains.
        assertNull(backend.lastQuery("numberplate/createNumberplate"))
        assertEquals(1, backend.table("plates").size)
    }
}
