/*
 * Builds a time-limited wash package form: wash mode, count, a validity period picked from a
 * two-column grid, an optional monthly minimum, password and remark. It submits the form through
 * the view model after a confirmation dialog. The grid choice lives in timeType: the item click
 * listener sets it, the adapter's convert reads it to draw the checked mark, and submit uses it to
 * index the adapter's data. Submit stops at the first failed check with a toast. On a successful
 * result the host activity gets code 101 and finishes; otherwise the result's message is shown.
 */
package belbetor.car.wash.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import basic.common.base.BaseFragment
import basic.common.util.hideKeyboard
import basic.common.util.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import belbetor.car.wash.databinding.FragmentLimitPkgBinding
import belbetor.car.wash.model.common.TimeItem
import belbetor.car.wash.vm.OfflinePkgViewModel
import dialog.CommonDialog

class LimitPkgFragment : BaseFragment<OfflinePkgViewModel, FragmentLimitPkgBinding>() {
    // Kept in the arguments, so a fragment that the system recreates still has it.
    var mid: Int
        get() = arguments?.getInt("mid") ?: 0
        set(value) { arguments = Bundle().apply { putInt("mid", value) } }

    companion object {
        fun newInstance(mid: Int): LimitPkgFragment {
            return LimitPkgFragment().setParam(mid)
        }
    }

    fun setParam(mid: Int): LimitPkgFragment {
        this.mid = mid
        return this
    }

    /**
     * Index into the adapter's data of the chosen validity option. It stays -1 until the user taps
     * one.
     */
    private var timeType = -1
    /**
     * Created in onViewCreated. Submit and the click listener dereference it with !!, so neither
     * may run before the view exists.
     */
    private var timeAdapter: BaseQuickAdapter<TimeItem, BaseViewHolder>? = null

    private fun submit() {
        activity?.hideKeyboard(this.binding.tvRemark)

        var model = 0
        var modelTxt = ""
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

        if (timeType == -1) {
            "请选择时效设置".toast(requireActivity())
            return
        }

        // Fixed options give their day count directly, so the item built with 90 gives 90. The
        // day-0 item reads the custom field instead, which must parse to a positive number. A
        // negative day would pass neither branch and send 0.
        var limitTime = 0
        if (timeAdapter!!.data[timeType].day > 0) {
            limitTime = timeAdapter!!.data[timeType].day
        } else if (timeAdapter!!.data[timeType].day == 0) {
            try {
                limitTime = this.binding.etDays.text.toString().toInt()
                if (limitTime <= 0) {
                    "请输入有效的自定义天数".toast(requireActivity())
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "请输入有效的自定义天数".toast(requireActivity())
                return
            }
        }

        // The monthly minimum is optional; an empty field sends 0, and one that is not a whole
        // number is refused.
        var least = 0
        val leastTxt = this.binding.etMini.text.toString().trim()
        if (leastTxt.isNotEmpty()) {
            least = leastTxt.toIntOrNull() ?: return "请输入月最低消费次数".toast()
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


        // The confirmation text shows the resolved days and minimum. The request map, which adds
        // expire and mini to the common fields, is built only when the user confirms.
        CommonDialog.Builder(this.requireContext())
            .content("请确认套餐规格，提交后无法撤销\n洗车模式：${modelTxt}\n套餐次数：${count}次 \n有效期：${limitTime}天\n月最低消费${least}次")
            .positiveText("确定").onPositive({ _, _ ->
                val para: Map<String, Any> = mapOf(
                    "mid" to mid,
                    "password" to password,
                    "remark" to remark,
                    "count" to count,
                    "model" to model,
                    "mini" to least,
                    "expire" to limitTime
                )
                vm.offlineCreatePkg(para)
            }).positiveText("我已确认").negativeText("取消")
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

        // A day value of 0 marks the custom option, and positive values are fixed periods sent as
        // the expire days.
        val dataList = mutableListOf<TimeItem>().apply {
            add(TimeItem("月卡", 30))
            add(TimeItem("季卡", 90))
            add(TimeItem("年卡", 365))
            add(TimeItem("自定义", 0))
        }

        binding.rvTime.layoutManager = GridLayoutManager(activity, 2)
        timeAdapter = object :
            BaseQuickAdapter<TimeItem, BaseViewHolder>(R.layout.inflate_time, dataList) {
            override fun convert(holder: BaseViewHolder, item: TimeItem) {
                holder.setText(R.id.tv, item.name)
                    .setImageResource(
                        R.id.img,
                        if (timeType == holder.adapterPosition) R.drawable.round_check_fill else R.drawable.round
                    )
            }
        }

        timeAdapter!!.setOnItemClickListener { adapter, view, position ->
            timeType = position
            // Rebinds every row, so the item checked before loses its mark and the new one gains
            // it.
            adapter.notifyDataSetChanged()

            // The custom option enables and clears the day field for typing. Fixed options lock it
            // and show a label such as '30天', which is never parsed, because submit reads the
            // field only for the custom option.
            if (timeAdapter!!.data[position].day == 0) {
                this.binding.etDays.isEnabled = true
                this.binding.etDays.setText("")
            } else {
                this.binding.etDays.isEnabled = false
                this.binding.etDays.setText(
                    if (timeAdapter!!.data[position].day > 0) "${timeAdapter!!.data[position].day}天" else "长期"
                )
            }
        }
        binding.rvTime.adapter = timeAdapter
        binding.btnSubmit.setOnClickListener { submit() }
    }
}
