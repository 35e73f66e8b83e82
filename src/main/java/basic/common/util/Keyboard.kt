package basic.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard opened for view.
 */
fun hideKeyboard(activity: Activity, view: View) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

// Same JVM signature as the function above, so it needs its own name there.
@JvmName("hideActivityKeyboard")
fun Activity.hideKeyboard(view: View) = hideKeyboard(this, view)
