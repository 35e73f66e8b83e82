/*
 * Shows the seller's VIP wash packages in a list and lets the user delete or create them. Every
 * change goes through the view model: a delete or create request is sent, and the matching result
 * observer calls load() to refetch the list. The create dialog shares timeType and timeAdapter
 * with this activity. The time-option adapter's convert, its click listener and the confirm button
 * all read the same timeType index. addAction resets these on every open, so the dialog starts
 * with no duration selected.
 */
package belbetor.car.wash.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import basic.common.base.BaseActivity
import basic.common.util.CommonDecoration
import basic.common.util.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityCarVipPackageBinding
import belbetor.car.wash.model.CarPackageBean
import belbetor.car.wash.model.common.TimeItem
import belbetor.car.wash.vm.CarPackageViewModel
import dialog.CommonDialog

class CarVipPackageActivity : BaseActivity<CarPackageViewModel, ActivityCarVipPackageBinding>() {
    private lateinit var adapter: BaseQuickAdapter<CarPackageBean, BaseViewHolder>
    var dialog: CommonDialog? = null
    /**
     * Index of the chosen row in the duration list, or -1 while nothing is selected; the confirm
     * button rejects -1.
     */
    private var timeType = -1
    private var timeAdapter: BaseQuickAdapter<TimeItem, BaseViewHolder>? = null

    /**
     * The delete request is sent only after the user confirms, and the list reloads only through
     * the deleteResult observer.
     */
    private fun askDel(pos: Int) {
        CommonDialog.Builder(this).content("确认删除吗?")
            .positiveText("确定").onPositive { _, _ ->
                vm.delete(adapter.getItem(pos).id)
            }.negativeText("取消").show()
    }

    private fun initView() {
        adapter = object :
            BaseQuickAdapter<CarPackageBean, BaseViewHolder>(R.layout.inflate_car_vip_package),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: CarPackageBean) {
                // Model 1 is shown as quick wash and any other value as fine wash. A package reads
                // as sold out only when sale equals quantity, so sale 3 and quantity 5 shows on
                // sale with "3/5". An expire of -1 shows the lifetime label instead of a day
                // count.
                holder.setText(R.id.model, if (item.model == 1) "快洗" else "精洗")
                    .setText(R.id.price, "金额" + item.price + "元")
                    .setText(R.id.type, if (item.sale == item.quantity) "已售完" else "在售中")
                    .setText(R.id.info, "售卖数量：" + item.sale + "/" + item.quantity)
                    .setText(R.id.expire, "有效天数：" + if (item.expire == -1) "终身有效" else item.expire.toString() + "天")
            }
        }
        // Without this registration, taps on the delete view never reach the child-click listener
        // below.
        adapter.addChildClickViewIds(R.id.del)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.del) {
                askDel(position)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            CommonDecoration(
                this, false
            )
        )
        binding.recyclerView.adapter = adapter
        // Runs before the observers are attached in onCreate, but LiveData delivers its latest
        // value to an observer once it becomes active.
        load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "VIP畅洗套餐"

        initView()

        vm.listData.observe(this) {
            if (it.isSuccess()) it.data?.let { adapter.setNewInstance(it.list) }
            // Checked even when the request failed, but only an actual empty list switches to the
            // empty-view layout; a null list falls to the else branch.
            if (it.data?.list?.isEmpty() == true) {
                binding.recyclerView.setBackgroundColor(Color.TRANSPARENT)
                adapter.setEmptyView(R.layout.inflate_empty)
                binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                binding.recyclerView.setBackgroundResource(R.drawable.shape_fff5)
                binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        vm.createResult.observe(this) {
            // Closes the input dialog whether or not creation succeeded; only success triggers a
            // reload.
            this.dialog?.dismiss()
            if (it.isSuccess()) load()
        }
        vm.deleteResult.observe(this) {
            if (it.isSuccess()) load()
        }
    }

    fun addAction(v: View) {
        timeType = -1
        val view = View.inflate(this, R.layout.dialog_car_vip_package_input, null)
        val timeRecyclerView = view.findViewById<RecyclerView>(R.id.timeRecyclerView)
        val dayEdit = view.findViewById<EditText>(R.id.tvDay)
        timeRecyclerView.layoutManager = GridLayoutManager(this, 2)
        // Positive days are fixed durations, -100 marks the lifetime card and 0 marks the custom
        // entry that unlocks the day field.
        val list = mutableListOf(
            TimeItem("VIP月卡", 30),
            TimeItem("VIP季卡", 90),
            TimeItem("VIP年卡", 365),
            TimeItem("VIP终身卡", -100),
            TimeItem("自定义", 0)
        )
        timeAdapter =
            object : BaseQuickAdapter<TimeItem, BaseViewHolder>(R.layout.inflate_time, list) {
                override fun convert(holder: BaseViewHolder, item: TimeItem) {
                    holder.setText(R.id.tv, item.name).setImageResource(
                        R.id.img,
                        if (timeType == holder.adapterPosition) R.drawable.round_check_fill else R.drawable.round
                    )
                }
            }
        timeAdapter?.setOnItemClickListener { adapter, view, position ->
            timeType = position
            // Rebinds every row so the old check is cleared and the new one is drawn.
            adapter.notifyDataSetChanged()
            // Picking custom clears and enables the field for typing. Any other choice locks the
            // field with a preview: the year card shows "365天" and the -100 entry shows the
            // lifetime text.
            if (timeAdapter!!.data[timeType].day == 0) {
                dayEdit.isEnabled = true
                dayEdit.setText("")
            } else {
                dayEdit.isEnabled = false
                dayEdit.setText(if (timeAdapter!!.data[timeType].day > 0) "${timeAdapter!!.data[timeType].day}天" else "终身")
            }
        }
        timeRecyclerView.adapter = timeAdapter

        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val modelGroup = view.findViewById<RadioGroup>(R.id.modelRadio)
            val model = when (modelGroup.checkedRadioButtonId) {
                R.id.fastModel -> 1
                R.id.fineModel -> 2
                else -> 0
            }
            // The checks run in this order: model, price, duration, custom days, quantity. The
            // first failure shows a toast and returns with the dialog still open.
            if (model == 0) {
                toast("请选择洗车模式", this)
                return@setOnClickListener
            }
            val moneyStr = view.findViewById<EditText>(R.id.tvMoney).text.toString().trim()
            if (moneyStr.isEmpty()) {
                toast("请输入套餐价格", this)
                return@setOnClickListener
            }
            var price = 0.0
            try {
                price = moneyStr.toDouble()
                // Zero or negative prices are rejected, and text that does not parse as a number
                // throws and lands in the catch.
                if (price <= 0.0) {
                    toast("请输入套餐价格", this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                toast("请输入套餐价格", this)
                return@setOnClickListener
            }
            if (timeType == -1) {
                toast("请选择时效设置", this)
                return@setOnClickListener
            }
            // stays -1 for the lifetime card
            var day = -1
            // Fixed cards copy their day count. Custom parses the field, so "45" gives 45, while
            // "0" or "45天" is rejected. The -100 entry matches neither branch.
            if (timeAdapter!!.data[timeType].day > 0) {
                day = timeAdapter!!.data[timeType].day
            } else if (timeAdapter!!.data[timeType].day == 0) {
                try {
                    day = dayEdit.text.toString().toInt()
                    if (day <= 0) {
                        toast("请输入有效的自定义天数", this)
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("请输入有效的自定义天数", this)
                    return@setOnClickListener
                }
            }
            val quantity = view.findViewById<EditText>(R.id.tvQuantity).text.toString().trim()
            if (quantity.isEmpty()) {
                toast("请输入售卖数量", this)
                return@setOnClickListener
            }
            try {
                if (quantity.toInt() <= 0) {
                    toast("请输入有效的售卖数量", this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                toast("请输入有效的售卖数量", this)
                return@setOnClickListener
            }

            // The quantity is parsed again here; the earlier check already guarantees a positive
            // integer. The vip flag of 1 marks the new package as a VIP package.
            vm.create(
                mapOf(
                    "price" to price,
                    "model" to model,
                    "expire" to day,
                    "quantity" to quantity.toInt(),
                    "vip" to 1
                )
            )
        }

        // The dialog cannot be dismissed by back or outside taps. It closes only through the
        // cancel button or the createResult observer, both of which use this stored reference.
        dialog = CommonDialog.Builder(this).cancelable(false).customView(view, true).show()
    }

    /**
     * Fetches the VIP, type 0 packages as a single first page of up to 1000 items, so the list
     * never pages further.
     */
    private fun load() {
        vm.getList(
            mapOf(
                "page" to 1,
                "pageSize" to 1000,
                "vip" to 1,
                "type" to 0
            )
        )
    }
}
