package basic.common.util

import android.content.Context
import android.widget.Toast
import belbetor.car.wash.App

/**
 * Shows this text as a toast; the context defaults to the application.
 */
fun String.toast(context: Context = App.app, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, this, duration).show()
}

/**
 * Shows msg as a short toast; the context defaults to the application.
 */
fun toast(msg: String?, context: Context = App.app) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
