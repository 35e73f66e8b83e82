/*
 * Builds a form for creating a VIP package for the member given by mid, and sends it through
 * OfflinePkgViewModel. onViewCreated fills a three-column grid of validity options and wires the
 * submit button. submit reads the wash-mode radio group, the chosen validity row, a password and a
 * remark, then asks for confirmation before sending. The option click handler and submit share
 * timeType: the handler sets it, the adapter draws the check mark from it, and submit reads it.
 * The view model's resultData observer toasts the outcome and closes the host activity on success.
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
import belbetor.car.wash.databinding.FragmentVipPkgBinding
import belbetor.car.wash.model.common.TimeItem
import belbetor.car.wash.vm.OfflinePkgViewModel
import dialog.CommonDialog

class VipPkgFragment : BaseFragment<OfflinePkgViewModel, FragmentVipPkgBinding>() {

    companion object {
        fun newInstance(mid: Int): VipPkgFragment {
            return VipPkgFragment().setParam(mid)
        }
    }

    // Kept in the arguments, so a fragment that the system recreates still has it.
    var mid: Int
        get() = arguments?.getInt("mid") ?: 0
        set(value) { arguments = Bundle().apply { putInt("mid", value) } }


    /**
     * Replaces the whole arguments bundle with a new one holding only mid, then returns this so
     * newInstance can chain it.
     */
    fun setParam(mid: Int): VipPkgFragment {
        this.mid = mid
        return this
    }

    private var timeType: Int = -1 // selected position in the validity list, -1 when nothing is selected

    private lateinit var timeAdapter: BaseQuickAdapter<TimeItem, BaseViewHolder>

    /**
     * Checks run in order: mode, validity, custom days, password, remark. The first failure toasts
     * a prompt and returns, so nothing is sent.
     */
    private fun submit() {
        activity?.let { hideKeyboard(it, binding.tvRemark) }

        // Stays 0 when neither radio button is checked, which the next check treats as no
        // selection.
        var model = 0
        var modelName = ""
        when (binding.modelRadio.checkedRadioButtonId) {
            R.id.fastModel -> {
                model = 1
                modelName = "快洗"
            }
            R.id.fineModel -> {
                model = 2
                modelName = "精洗"
            }
        }
        if (model == 0) {
            toast("请选择洗车模式")
            return
        }
        if (timeType < 0) {
            toast("请选择有效期")
            return
        }

        var day = -1
        var dayName = ""
        // Uses timeType as an index into the list built in onViewCreated, so timeAdapter must
        // already be set up.
        val item = timeAdapter.data[timeType]
        // A positive day is used as is, and 0 means custom. A negative day leaves day at -1, so
        // the -100 row sends expire = -1.
        if (item.day > 0) {
            day = item.day
            dayName = "${day}天"
        } else if (timeAdapter.data[timeType].day == 0) {
            try {
                // toInt throws on empty or non-numeric text, which the catch handles. Values such
                // as "0" or "-5" parse but fail the check below.
                day = binding.tvDay.text.toString().toInt()
                if (day <= 0) {
                    toast("请输入有效的自定义天数", requireActivity())
                    return
                }
                dayName = "${day}天"
            } catch (e: Exception) {
                e.printStackTrace()
                toast("请输入有效的自定义天数", requireActivity())
                return
            }
        } else {
            dayName = "终身卡"
        }


        val psw = binding.tvPassword.text.toString().trim()
        // The trimmed password must have at least 6 characters.
        if (psw.isEmpty() || psw.length < 6) {
            toast("请输入登录密码")
            return
        }
        val remark = binding.tvRemark.text.toString().trim()
        if (remark.isEmpty()) {
            toast("请输入备注信息")
            return
        }

        // Nothing is sent until the positive button is pressed. The map is built only inside that
        // callback.
        CommonDialog.Builder(requireContext()).content(
            "请确认VIP套餐规格，提交后无法撤销\n洗车模式：$modelName \n有效期：$dayName"
        ).positiveText("确定").onPositive { _, _ ->
            val map = mapOf(
                "mid" to mid,
                "password" to psw,
                "remark" to remark,
                "model" to model,
                "expire" to day,
                "vip" to 1
            )
            vm.offlineCreatePkg(map)
        }.positiveText("我已确认").negativeText("取消").show()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so it stops observing when the view is destroyed. On
        // success it sets result code 101 before finishing the activity.
        vm.resultData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                toast("提交成功")
                requireActivity().setResult(101)
                requireActivity().finish()
            } else {
                toast(it.msg)
            }
        }


        binding.timeRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        val timeList = mutableListOf<TimeItem>(
            TimeItem("VIP月卡", 30),
            TimeItem("VIP季卡", 90),
            TimeItem("VIP年卡", 365),
            TimeItem("VIP终身卡", -100),
            TimeItem("自定义", 0),
        )
        // Each row shows the filled check icon only when its adapter position equals timeType.
        timeAdapter = object : BaseQuickAdapter<TimeItem, BaseViewHolder>(R.layout.inflate_time, timeList) {
            override fun convert(holder: BaseViewHolder, item: TimeItem) {
                holder.setText(R.id.tv, item.name)
                    .setImageResource(
                        R.id.img,
                        if (timeType == holder.adapterPosition) R.drawable.round_check_fill else R.drawable.round
                    )
            }
        }
        // notifyDataSetChanged redraws every row, which clears the old check mark and draws the
        // new one. Picking a fixed option fills tvDay and locks it, so position 1 shows "90天".
        // Picking custom unlocks and empties it.
        timeAdapter.setOnItemClickListener { adapter, view, position ->
            timeType = position
            adapter.notifyDataSetChanged()

            if (timeAdapter.data[position].day == 0) {
                binding.tvDay.apply {
                    isEnabled = true
                    setText("")
                }
            } else {
                binding.tvDay.apply {
                    isEnabled = false
                    setText(if (timeAdapter.data[position].day > 0) "${timeAdapter.data[position].day}天" else "终身")
                }
            }
        }
        binding.timeRecyclerView.adapter = timeAdapter




        binding.submit.setOnClickListener {
            submit()
        }

    }


}
