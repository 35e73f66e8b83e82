/*
 * Shows the launch screen, then opens MainActivity and closes itself. On the first run it waits
 * for the privacy dialog callback, which records agreement and starts push and Bugly
 * initialisation. On later runs it waits two seconds instead.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import basic.common.util.PrivacyPolicyUtils
import cn.jpush.android.api.JPushInterface
import com.wakewelln.wash.R
import com.xuexiang.xui.utils.StatusBarUtils
import belbetor.car.wash.App
import helper.ActivityHelper

class StartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.fullScreen(this)
        StatusBarUtils.translucent(this)

        // A launcher MAIN intent that arrives when this activity is not the task root means the
        // app already has a task. Finishing here resumes that task instead of stacking a second
        // start screen.
        if (!this.isTaskRoot) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null) {
                if (Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }

        setContentView(R.layout.activity_start)
        if (!App.store.getBoolean(
                "isAgreePrivacy",
                false
            )
        ) {
            //弹出隐私政策
            PrivacyPolicyUtils.showPrivacyDialog(this) { dialog, _ ->
                dialog.dismiss()
                App.store.putBoolean(
                    "isAgreePrivacy",
                    true
                )
                // On a first run these start only after the agreement flag has been stored.
                JPushInterface.setDebugMode(false)
                JPushInterface.init(App.app)
                App.app.initBugly()

                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }

        } else {
            Handler().postDelayed({
                startActivity(
                    Intent(
                        this,
                        MainActivity::class.java
                    )
                )
                finish()
            }, 2000)

        }
    }
}
