package belbetor.car.wash.model

import android.app.Activity
import android.content.Intent
import belbetor.car.wash.ui.LoginActivity

/**
 * Launching login does not finish synchronously, so a logged-out caller still gets false.
 */
fun checkLogin(act: Activity): Boolean {
    if (!UserModel.isLogin()) {
        act.startActivity(Intent(act, LoginActivity::class.java))
    }
    return UserModel.isLogin()
}
