package belbetor.car.wash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AlertDialog
import belbetor.car.wash.ui.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): launches the app from its launcher activity against the backend stand-in,
 * agrees to the privacy prompt of a first start, prints the texts MainActivity shows and saves a screenshot.
 * Surefire leaves it out of the plain test run; `-Dtest=AppLauncher` selects it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : WashTest() {
    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val start = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        println("Started ${start.javaClass.simpleName}")
        val prompt = ShadowDialog.getLatestDialog()
        if (prompt != null && prompt.isShowing) {
            println("Privacy prompt: " + texts(prompt.window!!.decorView).joinToString(" | "))
            (prompt as? android.app.AlertDialog)?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.performClick()
                ?: (prompt as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        idleUntil(3000) { false }
        val next = started(start)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil(3000) { false }
        println("Screen of ${main.javaClass.simpleName}:")
        screenTexts(main).forEach { println("  $it") }
        val root: View = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }
}
