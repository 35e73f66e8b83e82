/*
 * Lets the user switch a new-customer recharge promotion on or off and manage its recharge tiers,
 * each a recharge amount plus a gift amount. onCreate sets up the list, requests the promotion
 * status with type 2 and observes the view model's results. When a status reply says the promotion
 * is open, the screen shows the tiers and calls load, which asks for them with type 1. Adding,
 * deleting or toggling never edits the screen directly: each successful result triggers a fresh
 * list or status request, and the screen is redrawn from that reply.
 */
package belbetor.car.wash.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import basic.common.base.BaseActivity
import basic.common.util.CommonDecoration
import basic.common.util.toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.wakewelln.wash.R

import statusbar.StatusBarUtil

import belbetor.car.wash.databinding.ActivityDiscountUserRechargeSettingBinding
import belbetor.car.wash.model.DiscountOpRecord
import belbetor.car.wash.model.RechargeSiteBean
import belbetor.car.wash.vm.RechargeSettingViewModel

import dialog.CommonDialog

/**
 * 新客充值设置
 */
class DiscountNewUserRechargeSettingActivity : BaseActivity<RechargeSettingViewModel, ActivityDiscountUserRechargeSettingBinding>() {
    private lateinit var adapter: BaseQuickAdapter<RechargeSiteBean, BaseViewHolder>
    /**
     * The last successful status reply. changeStatus reads it to pick the new value, and it stays
     * null until the first reply arrives.
     */
    var currentStatus: DiscountOpRecord? = null
    /**
     * Holds the open add dialog so the createResult observer can close it.
     */
    var dialog: CommonDialog? = null

    /**
     * Shows the input dialog. The confirm button accepts only a positive number as the recharge
     * amount: "0", "-5" or "abc" shows a toast and leaves the dialog open, while "50" sends money
     * 50.0.
     */
    fun addAction(v: View){
        val view = View.inflate(this, R.layout.dialog_recharge_input, null)
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val moneyStr = view.findViewById<EditText>(R.id.tvMoney).text.toString().trim()
            if (moneyStr.isEmpty()) {
                "请输入充值金额".toast(this)
                return@setOnClickListener
            }
            var money: Double
            try {
                money = moneyStr.toDouble()
                if (money <= 0) {
                    "请输入充值金额".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "请输入充值金额".toast(this)
                return@setOnClickListener
            }
            val giveStr = view.findViewById<EditText>(R.id.tvGive).text.toString().trim()
            // A blank gift amount is sent as 0; one that is not a number is refused.
            var give: Number = 0
            if (giveStr.isNotEmpty()) {
                give = giveStr.toDoubleOrNull() ?: return@setOnClickListener "请输入赠送金额".toast(this)
            }
            // The dialog stays open here. The createResult observer closes it once the request
            // finishes.
            vm.createRecharge(
                mapOf(
                    "type" to 1, "money" to money, "give" to give
                )
            )


        }
        dialog = CommonDialog.Builder(this).customView(view,true).show()
    }

    /**
     * Sends 1 only when the current status is 0. Any other value, including a null currentStatus
     * before the first reply, sends 0. The reply goes to discountOpResult, which requests the
     * status again.
     */
    fun changeStatus(v: View){
        vm.saveDiscountOpRecordStatus(
            mapOf(
                "type" to 2, "status" to if (currentStatus?.status == 0) 1 else 0
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "新客充值设置"
        initView()

        vm.listData.observe(this) {
            if (it.isSuccess()) {
                it.data?.let { data -> adapter.setNewInstance(data.list) }
            }
            // This check runs even when the request failed. A null list fails the test and takes
            // the non-empty branch.
            if (it.data?.list?.isEmpty() == true) {
                binding.recyclerView.setBackgroundColor(Color.TRANSPARENT)
                adapter.setEmptyView(R.layout.inflate_empty)
                // An empty list fills the screen with the empty view. A non-empty list wraps its
                // rows on a white card.
                binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }else{
                binding.recyclerView.setBackgroundResource(R.drawable.shape_fff5)
                binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        vm.createResult.observe(this){
            // Closes the dialog whether or not the request succeeded.
            dialog?.dismiss()
            if (it.isSuccess()){
                load()
            }
        }
        vm.deleteResult.observe(this){
            if (it.isSuccess()){
                load()
            }
        }

        vm.discountOpRecord.observe(this){
            if (it.isSuccess()){
                val data = it.data
                if (data != null){
                    currentStatus = it.data
                    // Status 0 means closed, and any other value is treated as open.
                    if (data.status == 0){
                        binding.imgStatus.setImageResource(R.drawable.round)
                        binding.tvStatus.text = "已关闭"
                        binding.tvTime.text = ""
                        binding.addWrap.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                    }else{
                        binding.imgStatus.setImageResource(R.drawable.round_check_fill)
                        binding.tvStatus.text = "已开启"
                        binding.addWrap.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.VISIBLE
                        // Turns the "T" separator into a space and keeps the first 19 characters,
                        // so any text after the seconds is dropped.
                        binding.tvTime.text = "活动开启时间：" + data.createdAt?.replace("T"," ")?.substring(0, 19)
                        // Tiers are fetched only while the promotion is open.
                        load()
                    }
                }

            }
        }

        vm.discountOpResult.observe(this){
            if (it.isSuccess()){
                // Requests the status again after a toggle, so the icon, text and visibility
                // follow the server's value.
                vm.getStatus(mapOf("type" to 2))
            }
        }
    }

    /**
     * The item is read at the moment of confirmation. A successful delete reloads the whole list
     * through deleteResult.
     */
    private fun askDel(pos: Int) {
        CommonDialog.Builder(this).content("确认删除吗?").positiveText("确定").onPositive { dialog, which ->
            vm.delRecharge(adapter.getItem(pos).id)
        }.negativeText("取消").show()
    }

    private fun initView() {
        // LoadMoreModule is attached, but load asks for page 1 with up to 1000 rows in one
        // request.
        adapter = object : BaseQuickAdapter<RechargeSiteBean, BaseViewHolder>(R.layout.inflate_recharge_site), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: RechargeSiteBean) {
                holder.setText(R.id.money, "充值金额：${item.money}元")
                    .setText(R.id.give, "赠送金额：${item.give}元")

            }
        }
        // Sends taps on each row's delete view to the child click listener below.
        adapter.addChildClickViewIds(R.id.del)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.del->{
                    askDel(position)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(CommonDecoration(this, false))
        binding.recyclerView.adapter = adapter

        // This is the first status request. The tier list is not loaded until the reply reports an
        // open promotion.
        vm.getStatus(mapOf("type" to 2))

    }

    private fun load() {
        vm.getList(mapOf("page" to 1, "pageSize" to 1000, "type" to 1))
    }
}
