/*
 * Sends push events to PushReceiver as broadcasts whose "cn.jpush.android.TYPE" extra picks the
 * branch, then reads Robolectric's record of started activities and sent broadcasts. A tapped
 * notification opens MainActivity with its title and alert. A message or a registration is sent
 * back out as a local broadcast. Operator results land on the PushOperatorHandler singleton, and
 * other types start and send nothing.
 */
package belbetor.car.wash

import android.content.ContextWrapper
import android.content.Intent
import basic.common.PushReceiver
import basic.common.util.PushOperatorHandler
import belbetor.car.wash.ui.MainActivity
import cn.jpush.android.api.JPushInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PushTest : WashTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** Sends a push event the way the push service does: a broadcast to the receiver the manifest registers. */
    private fun push(type: String, vararg extras: Pair<String, Any>) {
        val intent = Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName).putExtra("cn.jpush.android.TYPE", type)
        // Int values go in as Int extras so the receiver can read sequence and error codes as
        // numbers; any other value goes in as its string form.
        for ((k, v) in extras) if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString())
        app.sendBroadcast(intent)
        settle(50)
    }

    /**
     * Takes the newest broadcast with that action, so a later push is checked against its own
     * intent and not an earlier one.
     */
    private fun broadcast(action: String) = shadowOf(app).broadcastIntents.lastOrNull { it.action == action }

    @Test
    fun tappedNotificationOpensMain() {
        // Fails early if no receiver registered for the action is a PushReceiver, since every
        // other check here depends on that route.
        assertTrue(shadowOf(app).getReceiversForIntent(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")).any { it is PushReceiver })
        push("notification_opened", JPushInterface.EXTRA_NOTIFICATION_TITLE to "设备离线", JPushInterface.EXTRA_ALERT to "A1002 已离线")
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("设备离线", open.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE))
        assertEquals("A1002 已离线", open.getStringExtra(JPushInterface.EXTRA_ALERT))
        // The flags must equal exactly NEW_TASK or CLEAR_TOP, so any added flag breaks this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, open.flags)
    }

    @Test
    fun messageAndRegistrationAreBroadcast() {
        push("message", "message" to "洗车完成")
        assertEquals("洗车完成", broadcast("com.jiguang.demo.message")!!.getStringExtra("msg"))
        assertEquals(app.packageName, broadcast("com.jiguang.demo.message")!!.`package`)
        push("register", "registration_id" to "190e35f7e0")
        // The registration broadcast carries no extras, so the id is not passed on.
        assertTrue(broadcast("com.jiguang.demo.register")!!.extras == null)
    }

    @Test
    fun operatorResultsReachHandler() {
        val h = PushOperatorHandler.getInstance()
        // Each push uses a new sequence (42 to 45), so every assertion shows which push filled the
        // result it reads.
        push("alias", "alias" to "1", "sequence" to 42, "error_code" to 0)
        assertEquals("1", h.lastAliasResult!!.alias)
        assertEquals(42, h.lastAliasResult!!.sequence)
        push("tag", "sequence" to 43, "error_code" to 6002)
        assertEquals(6002, h.lastTagResult!!.errorCode)
        push("check_tag", "sequence" to 44)
        assertEquals(44, h.lastCheckTagResult!!.sequence)
        push("mobile_number", "sequence" to 45)
        assertEquals(45, h.lastMobileNumberResult!!.sequence)
    }

    @Test
    fun otherEventsStartAndSendNothing() {
        val sent = shadowOf(app).broadcastIntents.size
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName))
        push("command", "cmd" to 10000)
        push("notification_arrived")
        push("connected")
        // The four new broadcasts are the test's own: the one with no type and the three pushes.
        // Equality means the receiver sent nothing of its own.
        assertEquals(sent + 4, shadowOf(app).broadcastIntents.size)
        assertNull(shadowOf(app).nextStartedActivity)
        // a failed start of the page is swallowed
        val refusing = object : ContextWrapper(app) {
            override fun startActivity(intent: Intent?) = throw SecurityException()
        }
        // Passes only if onReceive returns without letting the SecurityException escape.
        PushReceiver().onReceive(refusing, Intent().putExtra("cn.jpush.android.TYPE", "notification_opened"))
    }
}
