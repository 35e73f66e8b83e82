/*
 * Keeps the signed-in user in memory and mirrors it as Gson JSON in App.store under user_info.
 * resetUser and logout keep both copies in step, and checkLogin sends signed-out users to
 * LoginActivity.
 */
package belbetor.car.wash.model

import android.app.Activity
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import belbetor.car.wash.App
import belbetor.car.wash.ui.LoginActivity
import java.util.Random

object UserModel {
    var user: UserInfo

    /**
     * Runs on first access; a missing or empty stored string yields a user of four empty strings,
     * so isLogin reports false.
     */
    init {
        val userInfo = App.store.decodeString("user_info", "")
        user = if (userInfo != null && userInfo.isNotEmpty()) Gson().fromJson(
                userInfo,
                UserInfo::class.java
        ) else UserInfo("", "", "", "")
    }

    fun logout() {
        JPushInterface.deleteAlias(App.app, Random().nextInt(10000))
        user = UserInfo("", "", "", "")
        App.store.remove("user_info")
    }

    fun resetUser(value: UserInfo) {
        user = value
        App.store.encode("user_info", Gson().toJson(value))
    }


    val token
        get() = user.token ?: ""

    fun isLogin(): Boolean {
        return user != null && user.token?.isNotEmpty() == true
    }

}

fun checkLogin(act: Activity): Boolean {
    if (!UserModel.isLogin()) {
        act.startActivity(Intent(act, LoginActivity::class.java))
    }
    return UserModel.isLogin()
}
