/*
 * Serves a fixed JSON notice from an HttpServer on the loopback address and hands its URL to
 * NetworkUtils.showNoticeAndExit. It then checks the dialog that is shown and whether the main
 * activity finishes. JUnit creates a new test instance, and so a new server, for each test, and
 * stopServer shuts it down afterwards.
 */
package belbetor.car.wash

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import basic.common.util.NetworkUtils
import belbetor.car.wash.ui.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress

/** The remote notice that the main screen checks, served from this machine. */
class NoticeTest : WashTest() {
    /**
     * Port 0 lets the system pick a free port; the real port is read back when the URL is built.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    /**
     * Call this once per test: HttpServer throws on a second context for the same path and on a
     * second start.
     */
    private fun serve(json: String): String {
        server.createContext("/notice") { ex ->
            val body = json.toByteArray()
            // The length is the byte count of the UTF-8 body, which differs from the character
            // count for the Chinese text.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/notice"
    }

    @Test
    fun exitNoticeShowsAndClosesTheApp() {
        val main = launch<MainActivity>()
        // Remembered so the wait below only accepts a newly shown dialog.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        NetworkUtils.showNoticeAndExit(serve("""{"show":true,"exit":true,"title":"停服公告","content":"系统维护中"}"""))
        idleUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before && it.isShowing } }
        val d: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("停服公告", shadowOf(d).title)
        assertEquals("系统维护中", d.findViewById<TextView>(android.R.id.message).text.toString())
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun hiddenNoticeShowsNothing() {
        launch<MainActivity>()
        val before = ShadowAlertDialog.getLatestAlertDialog()
        NetworkUtils.showNoticeAndExit(serve("""{"show":false,"exit":true,"title":"停服公告"}"""))
        // A fixed wait, because there is no event to wait for when nothing should appear.
        settle(1500)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().let { it === before || it?.isShowing != true })
    }
}
