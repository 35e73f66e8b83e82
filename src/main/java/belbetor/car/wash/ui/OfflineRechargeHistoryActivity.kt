/*
 * Shows a paged list of offline recharge records filtered by the search text, opens a member's
 * details on tap, and lets a long press request reversal of a record. Refresh, search, clear and
 * load-more all call load, which sends the current pageNum and search text to the view model.
 * observe then either replaces or appends the adapter data, and moves pageNum forward only when a
 * full page arrives. A successful status change reloads from page 1. onCreate wires the clear
 * button, then initView builds the adapter and sends the first request, then observe registers the
 * result handlers.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import basic.common.base.BaseActivity
import basic.common.util.hideKeyboard
import basic.common.util.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import statusbar.StatusBarUtil
import belbetor.car.wash.config.DEFAULT_SIZE
import belbetor.car.wash.databinding.ActivityOfflineRechargeHistoryBinding
import belbetor.car.wash.model.OfflineRechargeBean
import belbetor.car.wash.vm.OfflineRechargeViewModel
import dialog.CommonDialog

class OfflineRechargeHistoryActivity : BaseActivity<OfflineRechargeViewModel, ActivityOfflineRechargeHistoryBinding>() {

    /**
     * Next page to request. Refresh, search, clear and a successful status change reset it to 1;
     * observe increments it only after a full page.
     */
    private var pageNum = 1
    lateinit var adapter: BaseQuickAdapter<OfflineRechargeBean, BaseViewHolder>
    /**
     * Kept so the positive-button callback can read the remark typed into this same dialog.
     */
    var dialog: CommonDialog? = null

    private fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageNum = 1
            load()
        }
        // Returning false leaves the editor action unconsumed even after a search.
        binding.deviceName.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this@OfflineRechargeHistoryActivity, v)
                pageNum = 1
                load()
            }
            false
        }
        binding.deviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the field holds text.
                binding.cancelButton.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        adapter = OfflineRechargeAdapter()
        // Opens the member detail screen, passing the tapped record's mid as "id".
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(
                    this,
                    MemberDetailActivity::class.java,
                ).putExtra("id", adapter.getItem(position).mid)
            )
        }
        // Returns true so the long press is consumed.
        adapter.setOnItemLongClickListener { _, _, position ->
            val item = adapter.getItem(position)
            showRechargeRefund(item)
            true
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // No reset here: pageNum was already advanced by observe after the last full page.
        adapter.loadMoreModule.setOnLoadMoreListener { load() }
        load()
    }

    private fun load() {
        // The text of deviceName is sent trimmed as the "mobile" filter.
        vm.getOfflineRechargeList(
            mutableMapOf<String, Any>(
                "page" to pageNum,
                "pageSize" to DEFAULT_SIZE,
                "mobile" to binding.deviceName.text.toString().trim(),
            )
        )
    }

    private fun observe() {
        vm.listData.observe(this) {
            // The refresh spinner stops on both success and failure.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess()) {
                // The running total (extra) and record count are shown only from a first-page
                // response.
                if (it.data?.page == 1) {
                    binding.tvInfo.text = "累计充值${it.data?.extra}元 共${it.data?.total}条记录"
                }
                it.data?.run {
                    // Page 1 replaces the list and shows the empty layout when no rows come back;
                    // later pages append.
                    if (page == 1) {
                        adapter.setNewInstance(list)
                        if (list.isEmpty()) {
                            adapter.setEmptyView(R.layout.inflate_empty)
                        }
                    } else adapter.addData(list)
                    // Same DEFAULT_SIZE as pageSize in load(). A full page means more rows may
                    // exist; a shorter one (for example, 7 rows) ends paging.
                    if (list.size >= DEFAULT_SIZE) {
                        pageNum++
                        adapter.loadMoreModule.loadMoreComplete()
                    } else adapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                // pageNum is not advanced on failure, so a retry asks for the same page again.
                adapter.loadMoreModule.loadMoreFail()
            }
        }
        // After a successful status change, the server message is shown and the list reloads from
        // page 1, so the changed row shows its new status.
        vm.resultData.observe(this) {
            if (it.isSuccess()) {
                it.msg.toast(this)
                pageNum = 1
                load()
            }
        }
    }

    private fun showRechargeRefund(item: OfflineRechargeBean) {
        // Only records with status 0 can be reversed; any other status just shows a toast.
        if (item.status != 0) {
            "当前记录不支持操作".toast()
            return
        }
        // The dialog cannot be dismissed by cancel and allows a remark of up to 30 characters.
        // Confirming sends status 2 with the record ID and the trimmed remark, and resultData then
        // triggers the reload.
        dialog = CommonDialog.Builder(this)
            .title("撤销充值记录")
            .content("撤销充值记录流程：\n1.和会员协商达成一致意见；\n2.洗车机店主在APP发起申请；\n3.会员在小程序-线下充值记录内`确认撤销`该记录(不确认申请不生效)；\n4.流程完成后账号余额扣除本次线下充值金额(余额不足则清零)，该充值记录显示已撤销；")
            .input("备注(可选填，会员可见)", "", true) { _, _ -> }
            .inputRange(0, 30)
            .positiveText("申请撤销")
            .negativeText("取消")
            .cancelable(false)
            .onPositive { _, _ ->
                vm.changeOfflineRechargeStatus(
                    mapOf(
                        "status" to 2,
                        "ID" to item.ID,
                        "remark" to dialog?.getInputEditText()?.text.toString().trim(),
                    )
                )
            }
            .show()
    }

    inner class OfflineRechargeAdapter :
        BaseQuickAdapter<OfflineRechargeBean, BaseViewHolder>(R.layout.inflate_offline_recharge),
        LoadMoreModule {
        /**
         * The time text swaps "T" for a space and keeps the first 19 characters. The status label
         * is hidden for 0, red "revoked" for 1, and yellow "awaiting member confirmation" for any
         * other value.
         */
        override fun convert(holder: BaseViewHolder, item: OfflineRechargeBean) {
            holder.setText(R.id.mobile, "手机号：" + item.mobile)
                .setText(R.id.money, "充值金额：￥" + item.amount)
                .setText(R.id.remark, "备注信息：" + item.remark)
                .setText(R.id.time, "充值时间：" + item.createdAt?.replace("T", " ")?.substring(0, 19))
                .setGone(R.id.status, item.status == 0)
            if (item.status != 0) {
                if (item.status == 1)
                    holder.setText(R.id.status, "已撤销")
                        .setTextColor(R.id.status, resources.getColor(R.color.red))
                else
                    holder.setText(R.id.status, "已申请撤销待会员确认")
                        .setTextColor(R.id.status, resources.getColor(R.color.yellow))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        // Clearing hides the button, empties and unfocuses the field, hides the keyboard and
        // reloads page 1 without a filter.
        binding.cancelButton.setOnClickListener {
            it.visibility = View.GONE
            binding.deviceName.setText("")
            binding.deviceName.clearFocus()
            hideKeyboard(this, binding.deviceName)
            pageNum = 1
            load()
        }
        initView()
        observe()
    }
}
