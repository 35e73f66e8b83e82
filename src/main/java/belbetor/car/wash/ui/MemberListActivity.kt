/*
 * Shows a searchable, paged list of members and opens a member's detail screen when a row is
 * tapped. Every fetch goes through load(), which sends pageNum, DEFAULT_SIZE and the trimmed
 * search text to the view model's getList. observe() receives the result on listData and either
 * replaces or appends adapter rows. Pull-to-refresh, the keyboard search action and the clear
 * button all reset pageNum to 1 before calling load(). The adapter's load-more callback calls
 * load() with pageNum as it is, so pageNum is state shared between these triggers and the
 * observer, which is the only place it advances.
 */
package belbetor.car.wash.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import basic.common.base.BaseActivity
import basic.common.util.hideKeyboard
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import statusbar.StatusBarUtil
import belbetor.car.wash.config.DEFAULT_SIZE
import belbetor.car.wash.databinding.ActivityMemberListBinding
import belbetor.car.wash.model.MemberBean
import belbetor.car.wash.vm.MemberViewModel

/**
 * 会员列表界面
 */
class MemberListActivity :
    BaseActivity<MemberViewModel, ActivityMemberListBinding>() {
    /**
     * Assigned in initView(); observe() uses it, so initView() runs before observe() in onCreate.
     */
    lateinit var adapter: BaseQuickAdapter<MemberBean, BaseViewHolder>
    /**
     * Next page to request; page 1 replaces the list instead of appending to it.
     */
    var pageNum = 1

    /**
     * Picks the contact line for a row: a non-empty mobile wins, then a positive ID, then an empty
     * string; e.g. a null mobile with ID 57 gives the ID line, and ID 0 gives a blank line.
     */
    @SuppressLint("SetTextI18n")
    private fun  getUserInfo(item: MemberBean): String {
        return when {
            !item.mobile.isNullOrEmpty() -> "手机号：${item.mobile}"
            item.ID>0 -> "会员ID：${item.ID}"
            else -> ""
        }
    }
    private fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageNum = 1
            load()
        }

        // Only the IME search action starts a fresh page-1 query; returning false lets the editor
        // keep its default handling of the action.
        binding.deviceName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this, v)
                pageNum = 1
                load()
            }
            false
        }
        binding.deviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the clear button only while the search box holds text.
            override fun afterTextChanged(s: Editable?) {
                binding.cancelButton.visibility =
                    if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }

        })
        adapter = object : BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.inflate_member),
            LoadMoreModule {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: MemberBean) {
                // The name falls back from username to nickname to "-". The remaining count is
                // fast plus fine for non-VIP members (3 and 2 show 5) and the VIP label otherwise.
                // createdAt has "T" swapped for a space and is cut to its first 19 characters,
                // which is a date and time to the second.
                holder.setText(
                    R.id.userName,
                    "名称：" + if (!item.username.isNullOrEmpty()) item.username else (item.nickname
                        ?: "-")
                ).setText(R.id.mobile, getUserInfo(item))
                    .setText(R.id.money, "账户余额：￥${item.balance ?: ""}")
                    .setText(
                        R.id.count,
                        "剩余次数：${if (item.vip.isNullOrEmpty())item.fast+item.fine else "vip畅洗"}"
                    )
                    .setText(
                        R.id.time,
                        "注册时间：" + item.createdAt?.replace("T", " ")?.substring(0,19)
                    )

            }
        }
        // Opens the detail screen with the tapped member's ID under the extra key "id".
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this@MemberListActivity, MemberDetailActivity::class.java).putExtra(
                    "id", adapter.getItem(position).ID
                )
            )
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Load-more reuses pageNum, which observe() has already advanced after a full page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            load()
        }
        // Initial fetch of page 1.
        load()
    }

    private fun load() {
        // The search text is trimmed, so a box holding only spaces queries with an empty keyword.
        val map =
            mutableMapOf<String, Any>(
                "page" to pageNum,
                "pageSize" to DEFAULT_SIZE,
                "keyword" to binding.deviceName.text.trim().toString().trim()
            )
        vm.getList(map)
    }

    /**
     * Searches only when the box holds non-blank text.
     */
    private fun searchClicked(view: View) {
        if (binding.deviceName.text.toString().trim().isNotEmpty()) {
            pageNum = 1
            load()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        // Clearing the search empties the box, hides the keyboard and reloads page 1 with no
        // keyword.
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

    private fun observe() {
        vm.listData.observe(this) {
            // The refresh spinner stops for success and failure alike.
            binding.swipeRefreshLayout.isRefreshing = false
            // A failure only marks load-more as failed. A success uses the page number echoed in
            // the response, not pageNum, to choose between replacing and appending.
            if (it.isSuccess()) {
                val data = it.data
                binding.memberCount.text ="${data?.total}人"
                data?.run {
                    if (page == 1) {
                        adapter.setNewInstance(
                            data.list
                        )
                        if (data.list.isEmpty()) {
                            adapter.setEmptyView(R.layout.inflate_empty)
                        }
                    } else {
                        adapter.addData(data.list)
                    }
                    // A full page means more rows may follow: a first page with exactly
                    // DEFAULT_SIZE rows moves pageNum to 2 for the next load-more. A shorter page
                    // ends paging with loadMoreEnd(false) and leaves pageNum unchanged.
                    if (data.list.size >= DEFAULT_SIZE) {
                        pageNum++
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
