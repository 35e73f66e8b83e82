/*
 * Lists car-wash packages and lets the user add or delete them through dialogs. load asks the view
 * model for the list, and the listData observer puts it into a BaseQuickAdapter. After each
 * successful create or delete, the list is fetched again instead of being changed locally.
 * addAction builds an input dialog whose expiry options live in timeAdapter. The chosen option's
 * index is kept in timeType, which the item click handler and the confirm button both read. The
 * adapter is lateinit and is set by initView, which onCreate calls before it registers the
 * observers that use it.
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

import belbetor.car.wash.databinding.ActivityCarPackageBinding
import belbetor.car.wash.model.CarPackageBean
import belbetor.car.wash.model.common.TimeItem
import belbetor.car.wash.vm.CarPackageViewModel

import dialog.CommonDialog

class CarPackageActivity : BaseActivity<CarPackageViewModel, ActivityCarPackageBinding>() {

    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: BaseQuickAdapter<CarPackageBean, BaseViewHolder>
    /**
     * Holds the latest input dialog so the cancel button and the createResult observer can dismiss
     * it.
     */
    var dialog: CommonDialog? = null

    /**
     * Index of the selected expiry option in the dialog list, or -1 while nothing is chosen;
     * addAction resets it for each new dialog.
     */
    private var timeType = -1
    private var timeAdapter: BaseQuickAdapter<TimeItem, BaseViewHolder>? = null


    /**
     * The item id is read from pos only when the user confirms, not when the delete button is
     * clicked.
     */
    private fun askDel(pos: Int) {
        CommonDialog.Builder(this).content("确认删除吗?").positiveText("确定")
            .onPositive { _, _ -> vm.delete(adapter.getItem(pos).id) }.negativeText("取消").show()
    }

    private fun initView() {
        adapter = object : BaseQuickAdapter<CarPackageBean, BaseViewHolder>(R.layout.inflate_car_package_limit), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: CarPackageBean) {
                // Zero or negative mini leaves the text empty, so the row shows no
                // minimum-consumption line.
                val mini = if (item.mini > 0) "月最低消费：${item.mini}次" else ""
                // Model 1 gets the first label and any other value the second; expireWrap is
                // hidden for expire <= 0, such as the 0 that addAction sends for the no-expiry
                // option.
                holder.setText(R.id.count, "${if (item.model == 1) "快洗" else "精洗"}${item.count}次")
                    .setText(R.id.price, "金额${item.price}元").setGone(R.id.expireWrap, item.expire <= 0)
                    .setText(R.id.expire, "有效天数：${item.expire}天").setText(R.id.mini, mini)
            }
        }.apply {
            // Child views must be registered before setOnItemChildClickListener receives their
            // clicks.
            addChildClickViewIds(R.id.del)
            setOnItemChildClickListener { _, view, i ->
                when (view.id) {
                    R.id.del -> askDel(i)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(CommonDecoration(this, false))
        binding.recyclerView.adapter = adapter
        load()
    }

    /**
     * Builds a new dialog on every call. The confirm button checks fields in a fixed order: model,
     * count, price, expiry, minimum. Each failure shows a toast and returns, leaving the dialog
     * open.
     */
    fun addAction(v: View) {
        timeType = -1
        val dialogView = View.inflate(this, R.layout.dialog_car_package_input, null)
        val timeRecyclerView = dialogView.findViewById<RecyclerView>(R.id.timeRecyclerView)
        val tvDay = dialogView.findViewById<EditText>(R.id.tvDay)
        val minWashWrap = dialogView.findViewById<View>(R.id.minWashWrap)
        val tvMinWashCount = dialogView.findViewById<EditText>(R.id.tvMinWashCount)

        timeRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // day > 0: fixed number of days, 0: custom days entered by the user, < 0: no expiry
        val list = mutableListOf(
            TimeItem("无", -100),
            TimeItem("月卡", 30),
            TimeItem("季卡", 90),
            TimeItem("年卡", 365),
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
        // Refreshes every row so the check icon moves to the tapped item. For example, tapping
        // index 2 (day 90) disables tvDay and fills it with the day count; day 0 enables it and
        // clears it for custom input.
        timeAdapter!!.setOnItemClickListener { ad, view, position ->
            timeType = position
            ad.notifyDataSetChanged()
            if (timeAdapter!!.data[position].day == 0) {
                tvDay.isEnabled = true
                tvDay.setText("")
            } else {
                tvDay.isEnabled = false
                tvDay.setText(if (timeAdapter!!.data[position].day > 0) "${timeAdapter!!.data[position].day}天" else "长期")
            }
            // Index 0 is the no-expiry option, which hides the minimum-consumption field.
            minWashWrap.visibility = if (timeType == 0) View.GONE else View.VISIBLE
        }
        timeRecyclerView.adapter = timeAdapter
        dialogView.findViewById<TextView>(R.id.cancel_btn).setOnClickListener { dialog?.dismiss() }
        dialogView.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val model = when (dialogView.findViewById<RadioGroup>(R.id.modelRadio).checkedRadioButtonId) {
                R.id.fastModel -> 1
                R.id.fineModel -> 2
                else -> 0
            }
            if (model == 0) {
                "请选择洗车模式".toast(this)
                return@setOnClickListener
            }
            val count = dialogView.findViewById<EditText>(R.id.tvCount).text.toString().trim()
            if (count.isEmpty()) {
                "请输入洗车次数".toast(this)
                return@setOnClickListener
            }
            // toInt throws for text that is not a number or is out of Int range; negative counts
            // pass this check.
            try {
                if (count.toInt() == 0) {
                    "请输入有效的洗车次数".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "请输入有效的洗车次数".toast(this)
                return@setOnClickListener
            }
            val money = dialogView.findViewById<EditText>(R.id.tvMoney).text.toString().trim()
            if (money.isEmpty()) {
                "请输入套餐价格".toast(this)
                return@setOnClickListener
            }
            val price: Double
            try {
                // A price of zero or below is rejected, so "0.00" fails here.
                price = money.toDouble()
                if (price <= 0) {
                    "请输入套餐价格".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "请输入套餐价格".toast(this)
                return@setOnClickListener
            }
            if (timeType == -1) {
                "请选择时效设置".toast(this)
                return@setOnClickListener
            }
            val expire: Int
            // Expiry for the chosen option: a positive day is used as is (e.g. 90); day 0 parses
            // the custom tvDay text, which must be above zero; the negative no-expiry marker
            // becomes 0.
            if (timeAdapter!!.data[timeType].day > 0) {
                expire = timeAdapter!!.data[timeType].day
            } else if (timeAdapter!!.data[timeType].day == 0) {
                try {
                    expire = tvDay.text.toString().toInt()
                    if (expire <= 0) {
                        "请输入有效的自定义天数".toast(this)
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "请输入有效的自定义天数".toast(this)
                    return@setOnClickListener
                }
            } else {
                expire = 0
            }
            var mini = 0
            // Read only for options other than index 0, matching the field hidden at 107. Empty
            // input keeps 0, and non-numeric text shows a toast and aborts.
            if (timeType > 0) {
                val miniStr = tvMinWashCount.text.toString().trim()
                if (miniStr.isNotEmpty()) {
                    mini = miniStr.toIntOrNull() ?: return@setOnClickListener "请输入月最低消费次数".toast(this)
                }
            }
            // count is parsed again here; it already passed the check above.
            val map = mapOf(
                "price" to price,
                "count" to count.toInt(),
                "model" to model,
                "expire" to expire,
                "mini" to mini
            )
            // The dialog stays open until createResult arrives.
            vm.create(map)

        }
        // cancelable(false) leaves only the cancel button or the createResult observer to close
        // the dialog.
        dialog = CommonDialog.Builder(this).cancelable(false).customView(dialogView, true).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "洗车套餐"
        initView()
        vm.listData.observe(this) {
            if (it.isSuccess()) {
                it.data?.let { d ->
                    adapter.setNewInstance(d.list)
                }
            }
            // Runs whether or not the request succeeded. An empty list shows the empty layout at
            // full height; otherwise the list gets its background and wraps its content.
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
            // Dismissed for both success and failure; only success reloads the list.
            dialog?.dismiss()
            if (it.isSuccess()) {
                load()
            }
        }
        vm.deleteResult.observe(this) {
            if (it.isSuccess()) {
                load()
            }
        }
    }


    /**
     * Asks for page 1 with pageSize 1000, so the whole list arrives in one request.
     */
    private fun load() {
        vm.getList(mapOf("page" to 1, "pageSize" to 1000, "vip" to 0, "type" to 0))
    }
}
