/*
 * Collects a wash package form for the stored mid (wash mode, count, password and remark), checks
 * it field by field, and asks for confirmation before passing the fields to the view model. Each
 * failed check shows a toast and stops submit, so one tap gives at most one message. The view
 * model's result LiveData, observed in onViewCreated, finishes the host activity with result code
 * 101 on success and otherwise shows the result's message.
 */
package belbetor.car.wash.ui.fragment

import android.os.Bundle
import android.view.View
import basic.common.base.BaseFragment
import basic.common.util.hideKeyboard
import basic.common.util.toast
import com.wakewelln.wash.R
import belbetor.car.wash.databinding.FragmentCommonPkgBinding
import belbetor.car.wash.vm.OfflinePkgViewModel
import dialog.CommonDialog

class CommonPkgFragment : BaseFragment<OfflinePkgViewModel, FragmentCommonPkgBinding>() {
    // Kept in the arguments, so a fragment that the system recreates still has it.
    var mid: Int
        get() = arguments?.getInt("mid") ?: 0
        set(value) { arguments = Bundle().apply { putInt("mid", value) } }

    companion object {
        fun newInstance(mid: Int): CommonPkgFragment {
            return CommonPkgFragment().setParam(mid)
        }
    }

    /**
     * This changes the arguments, which throws once the fragment's state is saved. Call it before
     * the fragment is added, as newInstance does.
     */
    fun setParam(mid: Int): CommonPkgFragment {
        this.mid = mid
        return this
    }


    private fun submit() {
        activity?.hideKeyboard(this.binding.tvRemark)

        var model = 0
        var modelTxt = ""
        // Maps the checked radio button to a mode code: fastModel gives 1 and fineModel gives 2.
        // With no selection the code stays 0, which is refused below.
        when (this.binding.rgModel.checkedRadioButtonId) {
            R.id.fastModel -> {
                model = 1
                modelTxt = "快洗"
            }
            R.id.fineModel -> {
                model = 2
                modelTxt = "精洗"
            }
        }
        if (model == 0) {
            "请选择洗车模式".toast()
            return
        }

        var count = 0
        try {
            // For example ' 3 ' trims to 3. 'abc' or an empty field throws and lands in the catch,
            // while '0' fails the positive check.
            count = this.binding.etCount.text.toString().trim().toInt()
            if (count <= 0) {
                "请输入洗车次数".toast()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "请输入洗车次数".toast()
            return
        }

        val password = this.binding.etPassword.text.toString().trim()
        if (password.isEmpty() || password.length<6) {
            "请输入登录密码".toast()
            return
        }

        val remark = this.binding.tvRemark.text.toString().trim()
        if (remark.isEmpty()) {
            "请输入备注信息".toast()
            return
        }

        // Nothing is sent until the user confirms, and the lambda captures the values checked
        // above.
        CommonDialog.Builder(this.requireContext())
            .content("请确认套餐规格，提交后无法撤销\n洗车模式：${modelTxt}\n套餐次数：${count}次\n有效期：长期有效")
            .positiveText("确定").onPositive({ _, _ ->
                val para: Map<String, Any> = mapOf(
                    "mid" to mid,
                    "password" to password,
                    "remark" to remark,
                    "count" to count,
                    "model" to model
                )
                vm.offlineCreatePkg(para)
            }).negativeText("取消").positiveText("我已确认")
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.resultData.observe(viewLifecycleOwner){
            if (it.isSuccess()){
                "提交成功".toast()
                requireActivity().setResult(101)
                requireActivity().finish()
            }else{
                it.msg.toast()
            }
        }
        binding.btnSubmit.setOnClickListener { submit() }
    }

}
