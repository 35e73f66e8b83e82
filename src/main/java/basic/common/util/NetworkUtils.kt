package basic.common.util

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Process
import belbetor.car.wash.App
import com.google.gson.Gson
import helper.ActivityHelper
import okhttp3.OkHttpClient
import okhttp3.Request

object NetworkUtils {
    /**
     * Remote notice: shown when show is true; with exit true its only button closes the app.
     */
    class Notice(val show: Boolean = false, val exit: Boolean = false, val title: String? = null, val content: String? = null)

    /**
     * Fetches the notice JSON at url off the main thread and shows it on the current activity.
     * A failed fetch or unreadable answer shows nothing.
     */
    fun showNoticeAndExit(url: String) {
        Thread {
            val notice = try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) Gson().fromJson(response.body?.string(), Notice::class.java) else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (notice != null && notice.show) {
                Handler(Looper.getMainLooper()).post { showNotice(notice) }
            }
        }.start()
    }

    private fun showNotice(notice: Notice) {
        val activity = ActivityHelper.currentActivity ?: return
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
            .setTitle(notice.title ?: "公告")
            .setMessage(notice.content ?: "")
        if (notice.exit) {
            builder.setCancelable(false).setPositiveButton("退出") { _, _ ->
                activity.finishAffinity()
                Process.killProcess(Process.myPid())
            }
        } else {
            builder.setPositiveButton("知道了", null)
        }
        builder.show()
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    fun isValidPhone(phone: String): Boolean = Regex("^1\\d{10}$").matches(phone)

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val cm = App.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
