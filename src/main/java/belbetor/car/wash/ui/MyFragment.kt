/*
 * Builds the account tab. onViewCreated wires each row to an activity, a logout confirmation or a
 * phone-edit dialog, and onResume refreshes the shown user fields from UserModel each time the tab
 * resumes. Changing the service phone takes two steps: the dialog stores the entered number in
 * lastPhone and calls vm.changePhone, and the changePhoneResult observer later writes that same
 * lastPhone into the view and the cached user.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import basic.common.base.BaseFragment
import basic.common.util.toast
import com.wakewelln.wash.R
import belbetor.car.wash.databinding.FragmentMyBinding
import belbetor.car.wash.model.UserModel
import belbetor.car.wash.vm.MyViewModel
import dialog.CommonDialog

class MyFragment : BaseFragment<MyViewModel, FragmentMyBinding>() {
    /**
     * Holds the phone-edit dialog most recently built by the changePhone click handler.
     */
    var dialog: CommonDialog? = null

    /**
     * Holds the number sent with the latest changePhone request, because the result observer gets
     * only the response and reads the number from here; if a second request goes out before the
     * first answers, the newer number is applied.
     */
    var lastPhone = ""
    override fun layoutId(): Int = R.layout.fragment_my

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.goAbout.setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
        }
        binding.modifyPassword.setOnClickListener {
            startActivity(Intent(activity, ModifyPasswordActivity::class.java))
        }
        binding.loginOut.setOnClickListener {
            CommonDialog.Builder(requireActivity())
                .content("您确定要退出登录?")
                .positiveText("确定")
                .onPositive { dialog, which ->
                    UserModel.logout()
                    (activity as MainActivity).showHome()
                    startActivity(Intent(activity, MainActivity::class.java))
                }
                .negativeText("取消")
                .show()
        }
        binding.serverTel.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; the catch logs the
            // failure, for example when no app handles the intent, instead of crashing.
            try {
                startActivity(
                    Intent(Intent.ACTION_DIAL).setData(
                        Uri.parse(
                            "tel:${binding.tvTel.text}"
                        )
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.deviceMaintain.setOnClickListener {
            startActivity(
                Intent(activity, MaintainActivity::class.java)
            )
        }

        binding.offlineRecharge.setOnClickListener {
            startActivity(
                Intent(activity, OfflineRechargeHistoryActivity::class.java)
            )
        }

        binding.offlinePkg.setOnClickListener {
            startActivity(
                Intent(activity, OfflinePkgHistoryActivity::class.java)
            )
        }

        binding.staffManage.setOnClickListener {
            startActivity(
                Intent(activity, StaffManageActivity::class.java)
            )
        }

        binding.changePhone.setOnClickListener {
            dialog =
                CommonDialog.Builder(requireActivity()).title("修改小程序客服电话").inputType(InputType.TYPE_CLASS_NUMBER)
                    .input("", UserModel.user.phone ?: "", false) { dialog, input ->
                        lastPhone = input.toString().trim()
                        // Input that is blank after trimming sends no request, so the shown number
                        // stays unchanged.
                        if (lastPhone.isNotEmpty())
                            vm.changePhone(mapOf("phone" to lastPhone))
                    }.inputRange(10, 11)
                    .positiveText("确定")
                    .negativeText("取消")
                    .cancelable(false)
                    .show()
        }

        vm.changePhoneResult.observe(viewLifecycleOwner) {
            // Only code 0 counts as success; other codes leave the view and the cached user
            // unchanged.
            if (it.code == 0) {
                toast("修改成功")
                binding.customTel.text = lastPhone
                // apply changes the current user object and returns it, so resetUser receives that
                // same instance with the new phone.
                UserModel.resetUser(UserModel.user.apply {
                    phone = lastPhone
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserModel.isLogin()) {
            binding.myInfo.text = "${UserModel.user.nickName}"
            binding.descInfo.text = "${UserModel.user.userName}"
            binding.customTel.text = UserModel.user.phone ?: ""
            // An authorityId of 20000 hides staff management; any other value shows it.
            if (UserModel.user.authorityId == 20000) {
                binding.staffManage.visibility = View.GONE
            } else {
                binding.staffManage.visibility = View.VISIBLE
            }
        } else {
            // When logged out, customTel and staffManage keep whatever state they had before.
            binding.myInfo.text = "请登录"
            binding.descInfo.text = ""
        }
    }
}
