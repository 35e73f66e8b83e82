/*
 * Runs the sign-in screen: onLogin checks the form and sends the credentials through the view
 * model, and the loginData observer finishes the sign-in. A response counts as a success only when
 * it carries both a user and a non-empty token. On success, the observer registers the push alias,
 * saves the typed login name and installs the user in UserModel. It then replaces this screen with
 * MainActivity. onCreate reads that saved name back to prefill the phone field, so the observer's
 * save and the prefill work as a pair across launches.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import basic.common.base.BaseActivity
import basic.common.util.toast

import cn.jpush.android.api.JPushInterface

import com.wakewelln.wash.R

import belbetor.car.wash.App
import belbetor.car.wash.databinding.ActivityLoginBinding
import belbetor.car.wash.model.UserModel
import belbetor.car.wash.vm.LoginViewModel

import java.util.Random

import statusbar.StatusBarUtil

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {
    override fun layoutId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setTransparent(this)

        // Responses without a user or with a null or empty token fall through silently, so a
        // failed login leaves this screen open with no message from this observer.
        vm.loginData.observe(this) {
            if (it?.data?.user != null && it.data?.token?.isNotEmpty() == true) {
                // The alias is the user ID as text; the sequence argument is a random int from 0
                // to 9999.
                JPushInterface.setAlias(App.app, Random().nextInt(10000), it.data.user.ID.toString())
                "登录成功".toast(this)
                App.store.putString("loginName", binding.etPhoneNumber.getEditValue())
                // The token is copied onto the user object before resetUser, so the user held by
                // UserModel carries it.
                it.data.user.token = it.data.token
                UserModel.resetUser(it.data.user)
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        }

        App.store.getString("loginName", "").let {
            if (it.isNullOrBlank()) {

            } else {
                binding.etPhoneNumber.setText(it)
            }
        }
    }

    fun onLogin(v: View) {
        // Checks run in order: agreement box, phone field validation, then password length; the
        // first failure stops the request.
        if (!binding.cbProtocol.isChecked) {
            "请阅读并同意用户协议和隐私政策".toast(this)
            return
        }

        if (!binding.etPhoneNumber.validate()) return
        // Length is measured after trimming, so " abc12 " counts as 5 and is rejected.
        if (binding.etPassword.getText().toString().trim().length < 6) {
            "密码长度不能少于6位".toast(this)
            return
        }
        // The map's username is trimmed, but the second argument passes the raw editValue
        // untrimmed.
        vm.login(
            mapOf(
                "username" to binding.etPhoneNumber.editValue.trim(),
                "password" to binding.etPassword.getText().toString().trim()
            ), binding.etPhoneNumber.editValue
        )
    }

    fun privacyProtocol(v: View) {
        // Appending the current time in milliseconds makes every opened URL distinct.
        startActivity(
            Intent(this, WebViewActivity::class.java)
                .putExtra("url", "https://docs.example/wash/privacy.html?t=" + System.currentTimeMillis())
                .putExtra("title", "隐私政策")
        )
    }

    fun userProtocol(v: View) {
        startActivity(
            Intent(this, WebViewActivity::class.java)
                .putExtra("url", "https://docs.example/wash/user_agree.html?t=" + System.currentTimeMillis())
                .putExtra("title", "用户协议")
        )
    }
}
