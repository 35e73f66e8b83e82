/*
 * Lets the user change their password: onClick checks the three input fields and passes the old
 * and new password to the view model's modifyPassword. The changePassword observer registered in
 * onCreate closes the screen only when the result reports success.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.View
import basic.common.base.BaseActivity
import basic.common.util.toast
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityModifyPasswordBinding
import belbetor.car.wash.vm.LoginViewModel

class ModifyPasswordActivity : BaseActivity<LoginViewModel, ActivityModifyPasswordBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarTransparent(this, true)
        binding.header.headerTitle.text = "修改密码"
        vm.changePassword.observe(this) {
            if (it.isSuccess()) {
                toast("密码修改成功", this)
                finish()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The new password must be at
     * least 6 characters after trimming and must match the repeat field.
     */
    fun onClick(v: View) {
        val oldPassword = binding.oldPassword.text.toString().trim()
        if (oldPassword.isEmpty()) {
            toast("请输入旧密码", this)
            return
        }
        val password = binding.etPassword.text.trim()
        if (password.length < 6) {
            toast("密码不能少于6位", this)
            return
        }
        if (password.toString() != binding.etPasswordAgain.text.trim().toString()) {
            toast("两次密码输入不一致", this)
            return
        }
        vm.modifyPassword(mapOf(
            "password" to oldPassword,
            "newPassword" to password.trim().toString()
        ))
    }
}
