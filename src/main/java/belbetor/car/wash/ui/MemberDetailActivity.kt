/*
 * Shows one member's details and opens the screens tied to that member. onCreate reads the member
 * id from the launching intent, registers the observers, then asks the view model for the member.
 * The memberDetail observer fills the views and stores the result in memberData, which each
 * navigation handler checks before starting another screen. A rename is sent through a dialog, and
 * its text waits in inputUserName until memberUpdate reports success. Recharge and package screens
 * are started for a result, and a returned result code of 101 reloads the member.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import basic.common.base.BaseActivity
import basic.common.util.toast

import com.wakewelln.wash.R

import statusbar.StatusBarUtil

import belbetor.car.wash.databinding.ActivityMemberDetailBinding
import belbetor.car.wash.model.MemberBean
import belbetor.car.wash.vm.MemberViewModel

import dialog.CommonDialog

class MemberDetailActivity : BaseActivity<MemberViewModel, ActivityMemberDetailBinding>() {

    /**
     * Set only by a successful detail response, so every handler shows a toast instead of
     * navigating until the member has loaded.
     */
    private var memberData: MemberBean? = null
    /**
     * Defaults to 0 when the extra is missing; onCreate closes the screen for any value of 0 or
     * below.
     */
    var id: Int = 0

    var dialog: CommonDialog? = null
    /**
     * Holds the submitted name until the update succeeds, because the name shown on screen comes
     * from this field and not from the update response.
     */
    var inputUserName = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any started screen that returns result code 101
        // refetches the member, which refreshes the balance and the counts.
        if (resultCode == 101) {
            vm.findMember(id)
        }
    }

    fun incomeRecord(v: View?) {
        // Accepts any nonzero ID, including a negative one, unlike the greater-than-zero check in
        // the onCreate listeners.
        if (memberData != null && memberData?.ID != 0) {
            // Opens the same list screen as pkgRecord; only the type extra differs, 2 here and 3
            // there.
            startActivity(
                Intent(this, IncomeListActivity::class.java).putExtra("mid", memberData?.ID)
                    .putExtra("type", 2)
            )
        } else {
            toast("数据无效", this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)

        id = intent.getIntExtra("id", 0)
        // Returns before the observers are registered, so an invalid id never triggers a request.
        if (id <= 0) {
            finish()
            return
        }

        binding.header.headerTitle.text = "会员详情"
        // Observers are attached before findMember so the response is not missed.
        observe()
        vm.findMember(id)

        binding.tvRecharge.setOnClickListener {
            if (memberData != null && memberData!!.ID > 0) {
                // Request code 10 plays no part in the reload, which depends only on result code
                // 101.
                startActivityForResult(
                    Intent(this, OfflineRechargeActivity::class.java).putExtra(
                        "mid", memberData!!.ID
                    ).putExtra("type", memberData!!.type).putExtra("tel", memberData!!.mobile), 10
                )
            } else {
                toast("会员数据错误", this)
            }
        }
        binding.tvPkg.setOnClickListener {
            if (memberData != null && memberData!!.ID > 0) {
                startActivityForResult(
                    Intent(this, OfflinePkgActivity::class.java).putExtra(
                        "mid", memberData!!.ID
                    ).putExtra("type", memberData!!.type).putExtra("tel", memberData!!.mobile), 10
                )
            } else {
                toast("会员数据错误", this)
            }
        }
    }

    fun modifyName(v: View?) {
        // Blank or whitespace-only input sends nothing. Any other input is sent untrimmed, limited
        // to 1 to 15 characters, and the dialog cannot be dismissed by cancelling.
        dialog = CommonDialog.Builder(this@MemberDetailActivity).title("修改客户名称").input(
            "请输入客户名称", "", false
        ) { _, input ->
            if (input.toString().trim().isNotEmpty()) {
                inputUserName = input.toString()
                vm.updateMember(mapOf("ID" to id, "username" to input.toString()))
            }
        }.inputRange(1, 15).positiveText("确定").negativeText("取消").cancelable(false).show()
    }

    fun pkgRecord(v: View?) {
        if (memberData != null && memberData?.ID != 0) {
            startActivity(
                Intent(this, IncomeListActivity::class.java).putExtra("mid", memberData?.ID)
                    .putExtra("type", 3)
            )
        } else {
            toast("数据无效", this)
        }
    }

    fun observe() {
        vm.memberDetail.observe(this) { bean ->
            if (bean.isSuccess()) {
                memberData = bean.data
                val useUsername = bean.data?.username?.isNotEmpty() == true
                // Falls back to nickname when username is null or empty. For example, an empty
                // username with a null nickname shows an empty name.
                binding.userName.text = (if (useUsername) bean.data?.username else bean.data?.nickname ?: "").toString()
                binding.mobile.text = bean.data?.mobile ?: "-"
                binding.balance.text = "${bean.data?.balance ?: ""}元"
                binding.fineCount.text = "${bean.data?.fine}次"
                binding.fastCount.text = "${bean.data?.fast}次"
                // Turns a timestamp such as "yyyy-MM-ddTHH:mm:ss.SSS" into "yyyy-MM-dd HH:mm:ss"
                // by swapping the T and keeping the first 19 characters.
                binding.tvTime.text = bean.data?.createdAt?.replace("T", " ")?.substring(0, 19).toString()

                // Any other type leaves the icon as it was.
                if (bean.data?.type == 1) {
                    binding.icon.setImageResource(R.drawable.wx)
                } else if (bean.data?.type == 2) {
                    binding.icon.setImageResource(R.drawable.zfb)
                }

                if (bean.data?.vip?.isNotEmpty() == true) {
                    binding.vipWrap.visibility = View.VISIBLE
                    binding.vipInfo.text = bean.data?.vip.toString()
                } else {
                    binding.vipWrap.visibility = View.GONE
                }
            }
        }
        vm.memberUpdate.observe(this) { bean ->
            if (bean.isSuccess()) {
                binding.userName.text = inputUserName
                inputUserName = ""
                // The dialog is cancelled and cleared only after a successful update.
                if (dialog?.isShowing == true) {
                    dialog?.cancel()
                    dialog = null
                }
            }
        }
    }

    fun washRecord(v: View?) {
        // Passes only the member id to the wash record screen, with no type extra.
        if (memberData != null && memberData?.ID != 0) {
            startActivity(
                Intent(
                    this, WashRecordActivity::class.java
                ).putExtra("mid", memberData?.ID)
            )
        } else {
            toast("数据无效", this)
        }
    }

    fun numberplate(v: View?) {
        if (memberData != null && memberData?.ID != 0) {
            startActivity(
                Intent(this, NumberplateActivity::class.java).putExtra(
                    "mid", memberData?.ID
                )
            )
        } else {
            toast("数据无效", this)
        }
    }
}
