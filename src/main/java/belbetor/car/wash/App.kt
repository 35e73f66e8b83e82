/*
 * Initializes MMKV storage, published through the companion's store, and starts push and crash
 * reporting only when the stored privacy consent flag is true; toLogin clears the user session and
 * reopens the task at the login screen.
 */
package belbetor.car.wash

import android.app.Application
import android.content.Intent
import android.os.Handler
import cn.jpush.android.api.JPushInterface
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import belbetor.car.wash.model.UserModel
import belbetor.car.wash.ui.LoginActivity
import helper.ActivityHelper

class App : Application() {
    val handler: Handler = Handler()

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        // store is set right after initialize, and must be set before anything reads App.store or
        // debugUrl.
        store = MMKV.defaultMMKV()
        ActivityHelper.init(this)
        if (store.decodeBool("isAgreePrivacy", false)) {
            JPushInterface.setDebugMode(false)
            JPushInterface.init(this)
            initBugly()
        }
    }

    fun initBugly() {
        CrashReport.setIsDevelopmentDevice(this, false)
        CrashReport.setAppVersion(this, "8")
        CrashReport.setAppChannel(this, "main")
        CrashReport.initCrashReport(
            this,
            "YOUR_BUGLY_APP_ID",
            false
        )
        CrashReport.putUserData(
            this,
            "user",
            "${UserModel.user.ID}-8-d32bcbe"
        )
        // Only a positive user ID is set as the crash report's user ID.
        if (UserModel.user.ID > 0) {
            CrashReport.setUserId(UserModel.user.ID.toString())
        }
    }

    fun toLogin() {
        UserModel.logout()
        // Posting defers the launch to a later pass of the calling thread's looper; the flags
        // replace the whole task so Back cannot return to earlier screens.
        Handler().post {
            startActivity(Intent(this, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    companion object {
        lateinit var store: MMKV
        lateinit var app: App
    }
}
