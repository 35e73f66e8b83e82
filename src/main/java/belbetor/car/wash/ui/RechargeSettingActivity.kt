/*
 * Shows the recharge tiers (a top-up amount and a bonus amount) fetched through
 * RechargeSettingViewModel, and lets the user add or delete tiers. onCreate builds the list, calls
 * load(), and then watches three view-model results. listData fills the adapter, while
 * createResult and deleteResult each trigger load() again, so the list is always re-fetched rather
 * than edited locally. The dialog field links addAction, which opens the input dialog, to the
 * createResult observer, which closes it.
 */
package belbetor.car.wash.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import basic.common.base.BaseActivity
import basic.common.util.CommonDecoration
import basic.common.util.toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import statusbar.StatusBarUtil

import belbetor.car.wash.databinding.ActivityRechargeSettingBinding
import belbetor.car.wash.model.RechargeSiteBean
import belbetor.car.wash.vm.RechargeSettingViewModel

import dialog.CommonDialog

import com.wakewelln.wash.R

class RechargeSettingActivity : BaseActivity<RechargeSettingViewModel, ActivityRechargeSettingBinding>() {

    private lateinit var adapter: BaseQuickAdapter<RechargeSiteBean, BaseViewHolder>
    /**
     * Holds the input dialog most recently opened by addAction, and each call replaces it; the
     * createResult observer dismisses it after a successful submit.
     */
    var dialog : CommonDialog? = null;

    /**
     * The item is looked up by position only when the user confirms, and its id is passed to
     * delRecharge; the deleteResult observer then reloads the list.
     */
    private fun askDel(pos:Int){
        CommonDialog.Builder(this).content("确认删除吗?")
            .positiveText("确定")
            .onPositive { dialog, which ->
                vm.delRecharge(adapter.getItem(pos).id)
            }
            .negativeText("取消").show()
    }

    private fun initView() {
        adapter = object :
            BaseQuickAdapter<RechargeSiteBean, BaseViewHolder>(R.layout.inflate_recharge_site),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: RechargeSiteBean) {
                holder
                    .setText(R.id.money, "充值金额：${item.money}元")
                    .setText(R.id.give, "赠送金额：${item.give}元")
            }
        }
        // Registering the child id is what makes the item-child click listener below fire for the
        // delete view.
        adapter.addChildClickViewIds(R.id.del)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.del -> askDel(position)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(CommonDecoration(this, false))
        binding.recyclerView.adapter = adapter

        // Runs after the adapter is attached, so the first listData result has somewhere to go.
        load()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "充值设置"
        initView()

        // Data is replaced only on success, but the emptiness check below runs on every result; a
        // null list falls into the else branch.
        vm.listData.observe(this){
            if(it.isSuccess()){
                it.data?.let { bean->
                    adapter.setNewInstance(bean.list)
                }
            }
            // An empty list shows the empty view at full height on a transparent background
            if(it.data?.list?.isEmpty() == true){
                binding.recyclerView.setBackgroundColor(Color.TRANSPARENT)
                adapter.setEmptyView(R.layout.inflate_empty)
                binding.recyclerView.layoutParams.height = LayoutParams.MATCH_PARENT
            }else{
                binding.recyclerView.setBackgroundResource(R.drawable.shape_fff5)
                binding.recyclerView.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
        }
        // On success the dialog closes, a toast is shown and the list is re-fetched to include the
        // new tier.
        vm.createResult.observe(this){
            if(it.isSuccess()){
                dialog?.dismiss()
                "提交成功".toast(ctx)
                load()
            }
        }
        vm.deleteResult.observe(this){
            if(it.isSuccess()){
                load()
            }
        }
    }

    /**
     * Input is checked in order: the money must parse to a double above zero, so "", "abc" and "0"
     * all stop with the same prompt. For the bonus, an empty field gives 0, "5.5" gives 5.5, and
     * an unparseable value shows its own prompt and sends no request.
     */
    fun addAction(v:View){
        val view = View.inflate(this, R.layout.dialog_recharge_input, null);
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener { dialog?.dismiss() }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val money = view.findViewById<EditText>(R.id.tvMoney).text.toString().trim()
            if(money.isEmpty()) return@setOnClickListener "请输入充值金额".toast(this)
            val _money = try {
                money.toDouble()
            }catch (e : Exception){
                e.printStackTrace()
                return@setOnClickListener "请输入充值金额".toast(this)
            }
            if(_money <= 0) return@setOnClickListener "请输入充值金额".toast(this)

            val _give = view.findViewById<EditText>(R.id.tvGive).text.toString().trim()
            vm.createRecharge(mapOf(
                "money" to  _money,
                "give" to (if(_give.isEmpty()) 0 else _give.toDoubleOrNull() ?: return@setOnClickListener "请输入赠送金额".toast(this))
            ))
        }
        dialog = CommonDialog.Builder(this)
            .customView(view, true).show()
    }

    /**
     * Asks for page 1 with a page size of 1000, so the whole list comes back in one request and
     * replaces the adapter's contents.
     */
    private fun load(){
        vm.getList(mapOf(
            "page" to 1,
            "pageSize" to 1000,
            "type" to 0
        ))
    }
}
