/*
 * Shows a searchable, paged list of devices and opens one of three screens for a tapped row,
 * depending on flags passed in the intent. onCreate reads those flags and an optional status
 * filter, sets up the clear and "all" buttons, then calls initView, which builds the list and
 * makes the first request, and then observe, which handles the results. Every request goes through
 * load, which reads pageNum, the search text and status. observe moves pageNum forward only when a
 * full page comes back, and refresh, search and clear all set it back to 1.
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
import belbetor.car.wash.config.DEVICE_STATUS
import belbetor.car.wash.databinding.ActivitySearchDeviceBinding
import belbetor.car.wash.model.DeviceBean
import belbetor.car.wash.vm.DeviceViewModel
import statusbar.StatusBarUtil
import java.text.SimpleDateFormat

class SearchDeviceActivity : BaseActivity<DeviceViewModel, ActivitySearchDeviceBinding>() {
    var pageNum = 1
    /**
     * Rows asked for per request. A reply counts as a full page, and more rows may be loaded, only
     * when it has at least this many rows.
     */
    private val pageSize = 5000

    //收益记录
    var isIncomeRecord = false

    //洗车记录
    var isWashRecord = false

    //设备状态
    var status = -1

    lateinit var adapter: BaseQuickAdapter<DeviceBean, BaseViewHolder>

    private fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageNum = 1
            load()
        }
        binding.deviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the search field holds text.
                binding.cancelButton.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }

        })
        binding.deviceName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(this, v)
                pageNum = 1
                load()
            }
            // Returning false leaves the action unconsumed, so the editor still runs its default
            // handling after the search starts.
            false
        }
        adapter = object :
            BaseQuickAdapter<DeviceBean, BaseViewHolder>(R.layout.inflate_device), LoadMoreModule {
            // The status label is looked up in DEVICE_STATUS by index and is empty when the index
            // is past the end of that array. Status 1 gets one icon and every other status gets
            // the other. The expiry text is the date already shortened in observe.
            override fun convert(holder: BaseViewHolder, item: DeviceBean) {
                holder
                    .setText(R.id.serial, "设备编号：${item.code}")
                    .setText(R.id.expire, "到期时间：" + if (item.isExpire) "已过期" else item.expire)
                    .setTextColor(
                        R.id.expire,
                        resources.getColor(if (item.isExpire) R.color.red else R.color.color9)
                    )
                    .setText(R.id.location, "安装地址：" + item.location)
                    .setGone(R.id.location, item.location?.isEmpty() == true)
                    .setText(R.id.status,
                        if (item.status < DEVICE_STATUS.size) DEVICE_STATUS[item.status] else "")
                    .setImageResource(R.id.img,
                        if (item.status == 1) R.drawable.io else R.drawable.device_close)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            if (isIncomeRecord) startActivity(Intent(
                this,
                IncomeListActivity::class.java
            ).putExtra("did", (adapter.getItem(position) as DeviceBean).ID))
            else if (isWashRecord) startActivity(Intent(
                this,
                WashRecordActivity::class.java
            ).putExtra("did", (adapter.getItem(position) as DeviceBean).ID))
            else {
                // This check applies only when neither record flag is set. A row with no expiry
                // date ignores the tap, and an expired row shows a toast instead of opening the
                // detail screen. In the two record modes, any row opens its screen.
                if (((adapter.getItem(position) as DeviceBean).expire ?: "").isEmpty()) return@setOnItemClickListener
                if ((adapter.getItem(position) as DeviceBean).isExpire) {
                    toast("设备已过期，请联系客服")
                    return@setOnItemClickListener
                }
                startActivity(
                    Intent(this, DeviceDetailActivity::class.java)
                        .putExtra("id", (adapter.getItem(position) as DeviceBean).ID)
                )
            }
        }
        // Loading more reuses pageNum, which observe has already moved to the next page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            load()
        }
        load()
    }

    private fun load() {
        val map = mutableMapOf<String, Any>(
            "page" to pageNum,
            "pageSize" to pageSize,
            "keyword" to binding.deviceName.text.toString().trim()
        )
        // The status filter is sent only when the intent gave a value of 0 or more. The default of
        // -1 leaves it out, so every status is listed.
        if (status >= 0) map["status"] = status
        vm.getList(map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        isIncomeRecord = intent.getBooleanExtra("isIncomeRecord", false)
        isWashRecord = intent.getBooleanExtra("isWashRecord", false)
        // status is read before initView runs, so the first load already uses the filter.
        status = intent.getIntExtra("status", -1)
        binding.cancelButton.setOnClickListener {
            it.visibility = View.GONE
            binding.deviceName.setText("")
            binding.deviceName.clearFocus()
            hideKeyboard(this, binding.deviceName)
            pageNum = 1
            load()
        }
        if (isIncomeRecord) {
            binding.allButton.visibility = View.VISIBLE
            binding.allButton.setOnClickListener {
                startActivity(Intent(this, IncomeListActivity::class.java))
            }
        }
        if (isWashRecord) {
            binding.allButton.visibility = View.VISIBLE
            binding.allButton.setOnClickListener {
                startActivity(Intent(this, WashRecordActivity::class.java))
            }
        }
        initView()
        observe()
    }

    private fun observe() {
        vm.listData.observe(this) {
            // The refresh spinner stops for both success and failure.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess()) {
                binding.deviceCount.text = "${it.data?.total}台"
                it.data?.let { page ->
                    val sdf = SimpleDateFormat("yyyy-MM-ddHH:mm:ss")
                    page.list?.forEach { d ->
                        try {
                            // If a timestamp cannot be parsed, the exception is caught and printed
                            // and isExpire keeps its previous value. The row is still shortened
                            // and shown.
                            if (sdf.parse(d.expire.replace("T", " ")
                                    .substring(0, 19)).time < System.currentTimeMillis()
                            ) d.isExpire = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Only the part before "T" is kept for display, so "dateTtime" becomes
                        // "date".
                        d.expire = d.expire.split("T")[0]
                    }
                    // A reply for page 1 replaces the whole list and shows the empty layout when
                    // there are no rows. Later pages are added to the end.
                    if (page.page == 1) {
                        adapter.setNewInstance(page.list)
                        if (page.list.isEmpty()) adapter.setEmptyView(R.layout.inflate_empty)
                    } else adapter.addData(page.list)
                    // For example, 5000 rows on page 1 move pageNum to 2 and keep loading more
                    // enabled, while 120 rows end it.
                    if (page.list.size >= pageSize) {
                        pageNum++
                        adapter.loadMoreModule.loadMoreComplete()
                    } else adapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                // On failure pageNum is not changed, so a retry asks for the same page again.
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
