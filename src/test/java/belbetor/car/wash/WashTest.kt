package belbetor.car.wash

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.model.UserInfo
import belbetor.car.wash.model.UserModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.backend.WashBackend

/** Base of the app's tests: a fresh backend stand-in for each test, with the app's server setting pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class WashTest {
    lateinit var backend: WashBackend

    @Before
    fun startBackend() {
        backend = WashBackend(0)
        App.store.encode("debug-url", backend.baseUrl)
        // UserModel is a singleton that outlives one test's App
        UserModel.resetUser(UserInfo("", "", "", ""))
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** Logs the operator in through the app's own API client, as LoginActivity does. */
    fun login(phone: String = "13800000000", password: String = "123456") {
        val wrap = runBlocking {
            RetrofitClient.instance.api.login(mapOf("username" to phone, "password" to password), phone)
        }!!.data!!
        wrap.user.token = wrap.token
        UserModel.resetUser(wrap.user)
    }

    /** Runs the paused main looper until [done] holds or a deadline passes. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles until the backend has answered the screen's pending calls. */
    fun settle(ms: Long = 300) = idleUntil(ms) { false }

    inline fun <reified T : Activity> launch(intent: Intent? = null): T {
        val controller: ActivityController<T> = Robolectric.buildActivity(T::class.java, intent)
        controller.setup()
        settle()
        return controller.get()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun screenTexts(activity: Activity) = texts(activity.window.decorView)

    /** The activity that [from] started last, or null. */
    fun started(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /** The activity started last through the app context, or null. */
    fun appStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The next activity started through the app context, waiting for it. */
    fun nextFromApp(): Intent? {
        var next: Intent? = null
        idleUntil { appStarted()?.also { next = it } != null }
        return next
    }
}

fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/** Idles until no loading dialog shows, i.e. the screen's requests (and the reloads they start) are answered. */
fun WashTest.answered() { settle(0); idleUntil { ShadowDialog.getShownDialogs().none { it !is AlertDialog && it.isShowing } } }

/** Clicks the view showing [text] (or its clickable parent) and lets the backend answer. */
fun WashTest.tap(root: View, text: String) {
    var v = views(root).first { it is TextView && it.text.toString() == text }
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
    answered()
}

fun WashTest.tap(a: Activity, text: String) = tap(a.window.decorView, text)

fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

fun AlertDialog.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
