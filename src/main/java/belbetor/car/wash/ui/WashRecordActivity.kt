/*
 * Shows a paged list of wash records with a side drawer for filtering them. Intent extras fix a
 * device, member or coupon scope, and load() merges these with the page cursor into the shared
 * param map before asking the view model for a page. observe() then replaces or appends rows and
 * moves pageNum and point forward. The drawer's pickers and option grids only change startTime,
 * endTime, currentPayType and currentModel; sureFilter() and resetFilter() rebuild param from them
 * and restart at page 1. Tapping a row's image fetches a base64 payload over OkHttp and shows it
 * in a popup.
 */
package belbetor.car.wash.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import picker.MonthPickerBuilder
import app.picker.PickerType
import basic.common.base.BaseActivity
import basic.common.util.toast
import basic.common.util.net.RetrofitClient
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import statusbar.StatusBarUtil
import belbetor.car.wash.config.DEFAULT_SIZE
import belbetor.car.wash.databinding.ActivityWashRecordBinding
import belbetor.car.wash.model.WashRecordBean
import belbetor.car.wash.model.common.SimpleItem
import belbetor.car.wash.ui.custom.ImgPop
import belbetor.car.wash.vm.WashRecordViewModel
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.Request
import timeutil.DateUtil

class WashRecordActivity : BaseActivity<WashRecordViewModel, ActivityWashRecordBinding>() {

    lateinit var adapter: BaseQuickAdapter<WashRecordBean, BaseViewHolder>
    /**
     * Scope IDs read from the intent in onCreate; load() sends each one only when it is positive,
     * so the defaults of -1 and 0 mean no scope.
     */
    var did = -1
    var mid = -1
    var couponId = 0

    /**
     * The next page to request; observe() raises it only after a full page arrives, and every
     * refresh or filter change sets it back to 1.
     */
    var pageNum = 1
    var point = 0

    /**
     * Shared request state: the filter methods rebuild it and load() adds the scope and paging
     * keys on top before each request.
     */
    val param: MutableMap<String, Any> = LinkedHashMap()

    /**
     * Prefers the phone number and falls back to the member ID. For example, a null mobile with
     * mid 12 gives "会员ID：12", and mid 0 gives an empty line.
     */
    private fun getUserInfo(item: WashRecordBean): String {
        return if (!item.mobile.isNullOrEmpty()) "手机号：${item.mobile}" else if (item.mid > 0) "会员ID：${item.mid}" else ""
    }

    private fun initView() {
        // A pull-to-refresh clears the cursor so the next response has page 1 and replaces the
        // list rather than appending to it.
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageNum = 1
            point = 0
            load()
        }
        adapter = object : BaseQuickAdapter<WashRecordBean, BaseViewHolder>(R.layout.inflate_wash_record),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: WashRecordBean) {
                holder.setText(R.id.device, "设备号：${item.deviceCode ?: ""}")
                    .setText(R.id.model, if (item.model == 1) "快洗" else "精洗")
                    .setText(
                        R.id.money, "金额：${item.money ?: ""}元${
                            if (item.discountId > 0 && item.payType != 4) " (使用优惠券)" else ""
                        }"
                    )
                    .setText(
                        R.id.payType,
                        "支付方式：${if (item.payType < arr.size) arr[item.payType] else ""} ${if (item.payStatus == 0) " (未支付)" else ""}"
                    )
                    .setText(R.id.car, "车牌号：${item.car ?: ""}")
                    .setText(R.id.mobile, getUserInfo(item))
                    .setText(R.id.time, "洗车时间：${item.createdAt?.replace("T", " ")?.substring(0, 19)}")
                    .setGone(R.id.img, item.car.isNullOrEmpty())

            }
        }

        // Child views must be registered here before the child click listener below receives their
        // taps.
        adapter.addChildClickViewIds(R.id.img, R.id.mobile)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img -> {
                    showImg(adapter.getItem(position).orderNo)
                }

                R.id.mobile -> {
                    // A tap on the user line opens the member page only for records tied to a
                    // member; rows that show only a phone number do nothing.
                    if (adapter.getItem(position).mid > 0) {
                        startActivity(
                            Intent(this, MemberDetailActivity::class.java).putExtra(
                                "id", adapter.getItem(position).mid
                            )
                        )
                    }
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The adapter fires this near the end of the list; pageNum has already been advanced by
        // observe(), so load() fetches the next page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            load()
        }

        // With a coupon scope the filter drawer is never offered, and the list stays limited to
        // that coupon.
        if (couponId <= 0) {
            binding.header.rightBtn.text = "筛选"
            binding.header.rightBtn.visibility = View.VISIBLE
            binding.header.rightBtn.setOnClickListener {
                binding.container.openDrawer(Gravity.END)
            }
        }

        // The first load comes before initFilter(), so it uses only the scope and any today bounds
        // set in onCreate.
        load()
        initFilter()
    }

    private fun load() {
        // The page size must match the ">= DEFAULT_SIZE" test in observe(), which decides whether
        // another page exists.
        param["pageSize"] = DEFAULT_SIZE
        // These keys are re-added on every call because sureFilter() and resetFilter() clear the
        // whole map.
        if (did > 0) param["did"] = did
        param["page"] = pageNum
        param["payStatus"] = 1
        if (couponId > 0) param["couponId"] = couponId
        if (mid > 0) param["mid"] = mid
        // point holds the ID of the last row already shown. It is only added for pages after the
        // first, never on a first load or refresh, so page 1 drops one left from an earlier load.
        if (pageNum > 1 && point > 0) param["point"] = point
        if (pageNum == 1) param.remove("point")
        param["count"] = 1
        lastLoadTime = System.currentTimeMillis()
        vm.getList(param)
    }

    /**
     * Option IDs match the payType values sent to the server; the -1 entry means all and is never
     * sent, because sureFilter() only adds positive IDs.
     */
    var payTypeList = mutableListOf<SimpleItem>(
        SimpleItem(-1, "全部"),
        SimpleItem(1, "微信"),
        SimpleItem(2, "支付宝"),
        SimpleItem(3, "账户余额"),
        SimpleItem(4, "套餐抵扣"),
        SimpleItem(5, "APP洗车"),
        SimpleItem(7, "抖音团购券"),
    )

    lateinit var payTypeAdapter: BaseQuickAdapter<SimpleItem, BaseViewHolder>

    var modelList = mutableListOf<SimpleItem>(
        SimpleItem(-1, "全部"),
        SimpleItem(1, "快洗"),
        SimpleItem(2, "精洗"),
    )
    lateinit var modelAdapter: BaseQuickAdapter<SimpleItem, BaseViewHolder>

    var currentPayType = -1
    var currentModel = -1

    private fun initFilter() {
        // Three option buttons per row.
        binding.modelRecyclerView.layoutManager = GridLayoutManager(this, 3)
        modelAdapter =
            object : BaseQuickAdapter<SimpleItem, BaseViewHolder>(R.layout.inflate_btn, modelList) {
                override fun convert(
                    holder: BaseViewHolder, item: SimpleItem
                ) {
                    // The selected option gets the outlined background and main color, and the
                    // rest get the grey style.
                    holder.setText(R.id.tv, item.name).setBackgroundResource(
                        R.id.tv, if (item.id == currentModel) R.drawable.shape_main_stoke40 else R.drawable.shape_f6_30
                    ).setTextColor(
                        R.id.tv, resources.getColor(if (item.id == currentModel) R.color.main_color else R.color.color6)
                    )
                }
            }
        binding.modelRecyclerView.adapter = modelAdapter
        // A tap only records the choice and redraws the grid; nothing is reloaded until
        // sureFilter() runs.
        modelAdapter.setOnItemClickListener { adapter, _, i ->
            currentModel = (adapter.getItem(i) as SimpleItem).id
            modelAdapter.notifyDataSetChanged()
        }

        binding.payTypeRecyclerView.layoutManager = GridLayoutManager(this, 3)
        payTypeAdapter =
            object : BaseQuickAdapter<SimpleItem, BaseViewHolder>(R.layout.inflate_btn, payTypeList) {
                override fun convert(
                    holder: BaseViewHolder, item: SimpleItem
                ) {
                    holder.setText(R.id.tv, item.name).setBackgroundResource(
                        R.id.tv,
                        if (item.id == currentPayType) R.drawable.shape_main_stoke40 else R.drawable.shape_f6_30
                    ).setTextColor(
                        R.id.tv, resources.getColor(
                            if (item.id == currentPayType) R.color.main_color else R.color.color6
                        )
                    )
                }
            }
        binding.payTypeRecyclerView.adapter = payTypeAdapter
        payTypeAdapter.setOnItemClickListener { adapter, _, i ->
            currentPayType = (adapter.getItem(i) as SimpleItem).id
            payTypeAdapter.notifyDataSetChanged()
        }

    }

    @SuppressLint("SimpleDateFormat")
    fun chooseMonth(v: View) {
        val startDate = Calendar.getInstance()
        // The picker covers the last 365 days up to now.
        startDate.timeInMillis = System.currentTimeMillis() - 365L * 24 * 60 * 60 * 1000
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = System.currentTimeMillis()
        // 时间选择器
        MonthPickerBuilder(this) { date, _ -> //选中事件回调
            if (date != null) {
                // The picked month is widened to a full range: the start is day 1 at 00:00:00, and
                // the end is the month's last day at 23:59:59, so in a 30-day month the end falls
                // on day 30.
                val c = Calendar.getInstance()
                c.time = date
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.HOUR_OF_DAY, 0)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 0)
                startTime = c.timeInMillis
                binding.startTimeText.text = DateUtil.formatDate(c.time, DateUtil.DEFAULT_FORMAT.get())

                // getActualMaximum gives the length of this month, so months of 28 to 31 days all
                // end on their true last day.
                c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH))
                c.set(Calendar.HOUR_OF_DAY, 23)
                c.set(Calendar.MINUTE, 59)
                c.set(Calendar.SECOND, 59)
                endTime = c.timeInMillis
                binding.endTimeText.text = DateUtil.formatDate(c.time, DateUtil.DEFAULT_FORMAT.get())


            }
        }.setType(
            true, true, false, false, false, false
        ).setRangeDate(startDate, endDate).setDate(endDate).setSubmitColor(Color.parseColor("#333333"))
            .setCancelColor(Color.parseColor("#333333")).setTitleColor(Color.parseColor("#333333"))
            .build().show()
    }

    @SuppressLint("SimpleDateFormat")
    fun chooseTime(v: View) {
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = System.currentTimeMillis() - 365L * 24 * 60 * 60 * 1000
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = System.currentTimeMillis()
        // 时间选择器
        MonthPickerBuilder(this) { date, _ -> //选中事件回调
            if (date != null) {
                // The tapped view decides which bound is set, and the formatted date is written
                // into that same view.
                if (v.id == R.id.startTime) startTime = date.time else endTime = date.time
                (v as TextView).text = DateUtil.formatDate(date, DateUtil.DEFAULT_FORMAT.get())
            }
        }.setTitleText(if (v.id == R.id.startTime) "请选择开始时间" else "请选择结束时间").setDate(endDate)
            .setPickerType(PickerType.DATE).setRangeDate(startDate, endDate)
            .setSubmitColor(Color.parseColor("#333333"))
            .setCancelColor(Color.parseColor("#333333"))
            .setTitleColor(Color.parseColor("#333333"))
            .build().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        // Missing extras fall back to -1, -1 and 0, which load() treats as no scope.
        did = intent.getIntExtra("did", -1)
        mid = intent.getIntExtra("mid", -1)
        couponId = intent.getIntExtra("couponId", 0)
        binding.header.headerTitle.text = "洗车记录"
        // These bounds go into param before initView(), so the very first request already covers
        // today only.
        if (intent.getBooleanExtra("isToday", false)) {
            val s = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
            binding.startTimeText.text = "$s 00:00:00"
            param["startCreatedAt"] = "${s}T00:00:00.000+08:00"
            binding.endTimeText.text = "$s 23:59:59"
            param["endCreatedAt"] = "${s}T23:59:59.000+08:00"
            // The filter rebuilds param from these, so they hold the same bounds.
            startTime = format.parse("$s 00:00:00")!!.time
            endTime = format.parse("$s 23:59:59")!!.time
        }
        initView()
        observe()
    }

    /**
     * Created on the first image tap and reused after that.
     */
    private var imgPop: ImgPop? = null
    /**
     * Indexed directly by a record's payType, so the order of entries must follow the server's
     * payType numbers.
     */
    val arr = arrayOf(
        "", "微信", "支付宝", "账户余额", "套餐抵扣", "APP洗车", "手动洗车", "抖音团购券", "美团券", "开放API"
    )

    fun resetFilter(v: View) {
        startTime = 0L
        endTime = 0L
        binding.startTimeText.text = ""
        binding.endTimeText.text = ""
        currentPayType = -1
        payTypeAdapter.notifyDataSetChanged()
        currentModel = -1
        modelAdapter.notifyDataSetChanged()
        binding.container.closeDrawers()
        // Clearing the map also drops any today bounds from onCreate; load() adds the scope keys
        // back.
        param.clear()
        pageNum = 1
        point = 0
        load()
        binding.header.rightBtn.text = "筛选"
    }

    @SuppressLint("SetTextI18n")
    fun showImg(orderNo: String) {
        // Shows the spinner before leaving the main thread so the user sees the request is
        // running.
        if (imgPop == null) imgPop = ImgPop(ctx)
        showLoading()
        // execute() blocks, so the request runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            flow {
                val req = Request.Builder()
                    .url("https://storage.example/car/${orderNo}").build()
                val response = RetrofitClient.okhttp.newCall(req).execute()
                // A failed status is thrown as an IOException so the catch block below handles it
                // the same way as a network error.
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val result = response.body?.string()
                emit(result)
            }.catch {
                // UI work is posted back to the main thread, because the flow is collected on an
                // IO thread.
                binding.root.post {
                    dismissLoading()
                    toast("图片不存在", ctx)
                }
            }.collect {
                binding.root.post {
                    dismissLoading()
                    imgPop?.showPopupWindow()
                    // The response body is treated as base64 JPEG data and loaded by Glide as a
                    // data URI.
                    Glide.with(ctx).load("data:image/jpg;base64,$it").into(imgPop!!.img)
                }
            }
        }

    }

    /**
     * Used both to parse the today bounds in onCreate and to format filter bounds in sureFilter().
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var startTime = 0L
    var endTime = 0L
    var lastLoadTime: Long = 0L
    fun sureFilter(v: View) {
        // Unset bounds are 0, which means no bound, so a start with no end passes.
        if (endTime > 0 && startTime > endTime) {
            toast("开始时间不能大于结束时间", this)
            return
        }
        param.clear()
        // A bound whose formatted time is 08:30:00 is sent as "...T08:30:00.000+08:00": the space
        // becomes T, and milliseconds and offset are appended.
        if (startTime > 0) param["startCreatedAt"] = "${format.format(startTime)}".replace(" ", "T") + ".000+08:00"
        if (endTime > 0) param["endCreatedAt"] = "${format.format(endTime)}".replace(" ", "T") + ".000+08:00"
        // The -1 value for all is skipped, so no payType or model key means no filter.
        if (currentPayType > 0) param["payType"] = currentPayType
        if (currentModel > 0) param["model"] = currentModel
        binding.container.closeDrawers()
        pageNum = 1
        point = 0
        load()
        // The header button text shows that a filter is active until resetFilter() changes it
        // back.
        binding.header.rightBtn.text = "已筛选"
    }

    private fun observe() {
        vm.listData.observe(this) { it ->
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess()) it.data?.apply {
                // Page 1 replaces the rows and updates the total count; later pages are appended.
                if (page == 1) {
                    binding.washCountText.text = "${it.data?.total}次"
                    adapter.setNewInstance(this.list)
                    if (this.list.isEmpty()) adapter.setEmptyView(R.layout.inflate_empty)
                } else {
                    adapter.addData(this.list)
                }
                // The last row's ID becomes the cursor that load() sends with the next page.
                if (this.list?.isNotEmpty() == true) point = this.list[list.size - 1].ID
                // A full page means more may follow: for example, with DEFAULT_SIZE rows the next
                // load asks for the following page, while a shorter page ends load-more.
                if (this.list.size >= DEFAULT_SIZE) {
                    pageNum += 1
                    adapter.loadMoreModule.loadMoreComplete()
                } else adapter.loadMoreModule.loadMoreEnd()
            } else adapter.loadMoreModule.loadMoreFail()
        }
    }
}
