/*
 * Records an offline recharge for one member, using the mid, type and tel passed in the intent.
 * onCreate closes the screen unless both mid and type are positive, and only in that case does it
 * register the result observer. submit checks the amount, the password and the remark in that
 * order, stopping with a toast at the first failure, then asks for confirmation before calling
 * offlineCreateRecharge. On success the screen returns result code 101 and finishes.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.View
import basic.common.base.BaseActivity
import basic.common.util.hideKeyboard
import basic.common.util.toast
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityOfflineRechargeBinding
import belbetor.car.wash.vm.OfflineRechargeViewModel
import dialog.CommonDialog

class OfflineRechargeActivity : BaseActivity<OfflineRechargeViewModel, ActivityOfflineRechargeBinding>() {
    private var mid = 0
    private var type = 0
    private var tel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        // A missing extra defaults to -1, which the positive check below rejects.
        mid = intent.getIntExtra("mid", -1)
        type = intent.getIntExtra("type", -1)
        tel = intent.getStringExtra("tel") ?: ""
        if (mid > 0 && type > 0) {
            // The title is tel followed by a label chosen by type: 1 gives the first, and any
            // other positive value gives the second.
            binding.header.headerTitle.text = "$tel${if (type == 1) "微信" else "支付宝"}会员线下充值"
            vm.resultData.observe(this, {
                if (it.isSuccess()) {
                    "充值成功".toast()
                    setResult(101)
                    finish()
                } else {
                    it.msg.toast()
                }
            })
        } else {
            "数据错误".toast()
            finish()
        }
    }

    fun submit(v: View) {
        hideKeyboard(binding.tvRemark)
        // The text is parsed as a Double. Input that does not parse throws and is caught, and zero
        // or a negative value is rejected. For example "12.5" gives 12.5.
        val amount = binding.tvMoney.text.toString().trim()
        var rechargeAmount = 0.0
        try {
            rechargeAmount = amount.toDouble()
            if (rechargeAmount <= 0) {
                "请输入充值金额".toast(this)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "请输入充值金额".toast(this)
            return
        }
        val password = binding.tvPassword.text.toString().trim()
        // The password must have at least 6 characters after trimming.
        if (password.isEmpty() || password.length < 6) {
            "请输入登录密码".toast(this)
            return
        }
        val remark = binding.tvRemark.text.toString().trim()
        if (remark.isEmpty()) {
            "请输入备注信息".toast(this)
            return
        }
        // The prompt prints the parsed Double, so an input of "12" appears as 12.0. The request is
        // sent only when the user confirms.
        CommonDialog.Builder(this)
            .content("确定为" + tel + "用户充值" + rechargeAmount + "元?")
            .positiveText("确定").onPositive { _, _ ->
                vm.offlineCreateRecharge(
                    mapOf(
                        "mid" to mid,
                        "password" to password,
                        "remark" to remark,
                        "amount" to rechargeAmount
                    )
                )
            }.negativeText("取消").show()
    }
}
