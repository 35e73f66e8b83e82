/*
 * Shows a member's offline package records one page at a time, filtered by the phone text typed
 * into deviceName. load() builds the request from pageNum and the current text, and the listData
 * observer either fills or extends the adapter and decides whether load-more may continue.
 * Refresh, the search key, the cancel button and a successful status change all set pageNum back
 * to 1 before loading. A long press on an allowed record opens a revoke dialog whose request
 * answers through resultData, which then reloads the first page.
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
import belbetor.car.wash.databinding.ActivityOfflinePkgHistoryBinding
import belbetor.car.wash.model.OfflinePkgBean
import belbetor.car.wash.vm.OfflinePkgViewModel
import dialog.CommonDialog

class OfflinePkgHistoryActivity : BaseActivity<OfflinePkgViewModel, ActivityOfflinePkgHistoryBinding>() {
    lateinit var adapter: BaseQuickAdapter<OfflinePkgBean, BaseViewHolder>
    var dialog: CommonDialog? = null
    /**
     * The next page to request. It is reset to 1 by refresh, search, clear and result, and only
     * the list observer advances it, after a full page.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        // Clears the filter, then reloads from page 1 with empty mobile text.
        binding.cancelButton.setOnClickListener {
            it.visibility = View.GONE
            binding.deviceName.setText("")
            binding.deviceName.clearFocus()
            hideKeyboard(binding.deviceName)
            pageNum = 1
            load()
        }
        initView()
        observe()
    }

    private fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageNum = 1
            load()
        }
        //键盘搜索
        binding.deviceName.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    hideKeyboard(v)
                    pageNum = 1
                    load()
                }
            }
            // Returning false leaves the editor's default handling of the action in place.
            false
        }
        binding.deviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Typing only toggles the cancel button and never triggers a load; loading waits
                // for the search key.
                binding.cancelButton.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })

        adapter = object : BaseQuickAdapter<OfflinePkgBean, BaseViewHolder>(R.layout.inflate_offline_pkg),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: OfflinePkgBean) {
                // A missing mobile or remark prints as an empty string. The member type is picked
                // by openid length: over 20 gives the first label, and anything else, including a
                // null openid (length 0), gives the second.
                holder.setText(R.id.mobile, "手机号："+(item.mobile ?: ""))
                    .setText(R.id.money, "会员类型：${if ((item.openid?.length ?: 0) > 20) "微信" else "支付宝"}")
                    .setText(R.id.remark, "备注信息："+(item.remark ?: ""))
                    .setText(R.id.createTime, "创建时间：" + item.createdAt.replace("T", " ").substring(0, 19))
                    .setGone(R.id.status, item.status != 1)
                    .setGone(R.id.applyStatus, item.status != 2)
                    .setText(R.id.siteType, "类型：${if (item.vip == 1) "VIP畅洗套餐" else if (item.expire > 0) "时效套餐" else "普通套餐"}")
                    .setText(
                        R.id.siteInfo,
                        "套餐：${if (item.model == 1) "快洗" else "精洗"}${if (item.count > 0) "${item.count}次" else ""}"
                    )
                    .setText(R.id.expireTime, "过期时间：${if (item.expire == -1) "终身卡" else item.expireTime}")
                    .setGone(R.id.expireTime, !(item.expire > 0 || item.expire == -1))
                    .setGone(R.id.expireStatus, !item.isExpire)
                    .setGone(R.id.mini, item.mini <= 0)
                    .setText(R.id.mini,"月最低消费次数："+ "${item.mini}次")
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, MemberDetailActivity::class.java).putExtra("id", adapter.getItem(position).mid))
        }
        // Returning true consumes the long press so the item click does not fire as well.
        adapter.setOnItemLongClickListener { _, _, position ->
            showPkgRefund(adapter.getItem(position))
            true
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Load-more calls load() with whatever pageNum the observer has already advanced to.
        adapter.loadMoreModule.setOnLoadMoreListener { load() }
        load()
    }

    // Reloads from the first page when the search text is not blank
    private fun onSearchClick(view: View) {
        if (binding.deviceName.text.toString().trim().isNotEmpty()) {
            pageNum = 1
            load()
        }
    }

    private fun load() {
        val map = mutableMapOf<String, Any>(
            "page" to pageNum,
            "pageSize" to DEFAULT_SIZE,
            "mobile" to binding.deviceName.text.trim().toString()
        )
        vm.getOfflinePkgList(map)
    }

    private fun observe() {
        vm.listData.observe(this, {
            // Stops the refresh spinner whatever the outcome.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess()) {
                val data = it.data
                if (data != null) {
                    // Page 1 replaces the list and any other page is appended. The empty view is
                    // set only when page 1 comes back empty.
                    if (data.page == 1) {
                        adapter.setNewInstance(data.list)
                        if (data.list.isEmpty()) {
                            adapter.setEmptyView(R.layout.inflate_empty)
                        }
                    } else {
                        adapter.addData(data.list)
                    }
                    // Same DEFAULT_SIZE as pageSize in load(). A full page means more may exist. A
                    // short page ends load-more.
                    if (data.list.size >= DEFAULT_SIZE) {
                        pageNum++
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            } else {
                // A failed response marks load-more as failed and leaves pageNum unchanged, so the
                // next load-more retries the same page.
                adapter.loadMoreModule.loadMoreFail()
            }
        })
        // On success the list reloads from page 1 so the changed record shows its new status.
        // Failures get no message here.
        vm.resultData.observe(this, {
            if (it.isSuccess()) {
                it.msg.toast(this)
                pageNum = 1
                load()
            }
        })
    }

    private fun showPkgRefund(item: OfflinePkgBean) {
        // Expired records, and any record whose status is not 0, are rejected before the dialog
        // opens.
        if (item.isExpire) {
            "套餐已过期".toast()
            return
        }
        if (item.status != 0) {
            "当前套餐不支持操作".toast()
            return
        }
        // Kept in a field so the onPositive callback can read the remark input.
        dialog = CommonDialog.Builder(this)
            .title("撤销套餐记录")
            .content("撤销套餐记录流程：\n" +
                    "1.和会员协商达成一致意见；\n" +
                    "2.洗车机店主在APP发起申请；\n" +
                    "3.会员在小程序-线下套餐记录内`确认撤销`该记录(不确认申请不生效)；\n" +
                    "4.流程完成后该套餐作废，该套餐记录显示已撤销；")
            .input("备注(可选填，会员可见)", "", true) { _, _ -> }
            .inputRange(0, 30)
            .positiveText("申请撤销")
            .negativeText("取消")
            .cancelable(false)
            .onPositive { _, _ ->
                val remark = dialog?.getInputEditText()?.text.toString().trim()
                // Status 2 is sent with the record ID and the trimmed remark.
                vm.changeOfflinePackageStatus(mapOf("status" to 2, "ID" to item.ID, "remark" to remark))
            }.show()
    }
}
