package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * Status-bar colour and icon mode for an activity's window.
 * Every screen that calls the (Activity, Boolean) forms has a white header, so those give a
 * white (or transparent) bar with dark icons when the flag is true.
 */
object StatusBarUtil {

    fun setColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /** Transparent bar; the content is laid out under it. */
    fun setTransparent(activity: Activity) {
        setColor(activity, Color.TRANSPARENT)
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status-bar icons (API 23+), for a light bar. */
    fun setLightMode(activity: Activity) {
        setDarkIcons(activity, true)
    }

    fun setStatusBarMode(activity: Activity, light: Boolean) = setWhiteBar(activity, light)

    fun setStatusBarTransparent(activity: Activity, light: Boolean) {
        setTransparent(activity)
        setDarkIcons(activity, light)
    }

    private fun setWhiteBar(activity: Activity, light: Boolean) {
        setColor(activity, Color.WHITE)
        setDarkIcons(activity, light)
    }

    private fun setDarkIcons(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility =
            if (dark) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
