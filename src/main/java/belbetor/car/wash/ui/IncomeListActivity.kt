/*
 * Shows a paged list of income records, optionally narrowed to one device or member by intent
 * extras and further filtered from a side drawer. onCreate reads the extras, then initView builds
 * the list adapter and filter grids and sends the first request, and observe feeds the view
 * model's results back into the list. Every list request goes through load(), which adds paging
 * and fixed keys to the shared param map. sureFilter and resetFilter clear that map, rebuild it
 * from the drawer state and restart at page 1. Long-pressing a recharge or package record opens an
 * offline-refund dialog, and a successful status or wash-count change reloads from page 1.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import basic.common.base.BaseActivity
import basic.common.util.toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R

import belbetor.car.wash.config.DEFAULT_SIZE
import belbetor.car.wash.databinding.ActivityIncomeListBinding
import belbetor.car.wash.model.IncomeBean
import belbetor.car.wash.model.common.SimpleItem
import belbetor.car.wash.vm.IncomeRecordViewModel

import java.text.SimpleDateFormat
import java.util.Calendar

import picker.MonthPickerBuilder
import app.picker.PickerType
import statusbar.StatusBarUtil
import timeutil.DateUtil
import dialog.CommonDialog

/**
 * Screen state lives in mutable fields shared by the filter callbacks, load() and the result
 * observer; drawer choices change only these fields until sureFilter copies them into param.
 */
class IncomeListActivity : BaseActivity<IncomeRecordViewModel, ActivityIncomeListBinding>() {
    /**
     * Device id from the "did" extra; -1 means none, and a positive value is sent with every list
     * request and hides the source filter.
     */
    var did = -1
    /**
     * Member id from the "mid" extra; a positive value is sent with every request and lets the
     * title name the record kind.
     */
    var mid = -1
    var isToday = false
    /**
     * Start and end of the chosen range in epoch milliseconds; 0 means that bound is unset, and
     * sureFilter then leaves it out of param.
     */
    var startTime = 0L
    var endTime = 0L
    lateinit var adapter: BaseQuickAdapter<IncomeBean, BaseViewHolder>
    /**
     * Page to request next; observe() advances it only after a full page, and every refresh or
     * filter change sets it back to 1.
     */
    var pageNum = 1
    /**
     * Indexed directly by IncomeBean.payType, so index 0 is blank and the adapter shows nothing
     * for an index past the end.
     */
    val payTypeArr = arrayOf("", "微信", "支付宝", "账户余额", "套餐抵扣", "APP洗车", "手动洗车")
    /**
     * Indexed directly by IncomeBean.type; the adapter shows blank for a type at or above its
     * size.
     */
    val typeArr = arrayOf("", "扫码支付", "会员充值", "购买套餐")
    /**
     * Request parameters kept between loads: load() only adds or overwrites keys, so old filter
     * keys leave only when sureFilter or resetFilter clears the map.
     */
    val param = mutableMapOf<String, Any>()
    /**
     * Produces the "yyyy-MM-dd HH:mm:ss" text that sureFilter turns into the request time form,
     * and parses today's bounds back in onCreate.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private lateinit var payTypeAdapter: BaseQuickAdapter<SimpleItem, BaseViewHolder>
    /**
     * Id -1 stands for all pay types; sureFilter sends only positive ids.
     */
    var payTypeList = mutableListOf(
        SimpleItem(-1, "全部"), SimpleItem(1, "微信"), SimpleItem(2, "支付宝")
    )
    /**
     * Selected pay-type id; the grid highlights the item whose id equals it.
     */
    var currentPayType = -1
    private lateinit var fromTypeAdapter: BaseQuickAdapter<SimpleItem, BaseViewHolder>
    /**
     * Selected record source, seeded from the "type" extra; besides filtering, it decides which
     * rows of each list item show and how observe() sets record types.
     */
    var currentFrom = -1
    var lastLoadTime = 0L
    /**
     * Cursor for later pages: the ID of the last record the previous page returned, reset to 0
     * whenever loading restarts.
     */
    var point = 0
    /**
     * Kept in a field so the refund dialogs' positive handlers can read back the remark typed into
     * their input.
     */
    var dialog: CommonDialog? = null

    /**
     * Lets the user pick a month within the past year and sets both bounds to that month's first
     * and last second, showing each in its text view.
     */
    fun chooseMonth(v: View) {
        val startTime = Calendar.getInstance()
        // 365*24*60*60 is 31,536,000 and fits in an Int; the final 1000L makes the product a Long
        // of 31,536,000,000 ms, one year back.
        startTime.timeInMillis = System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L
        val endTime = Calendar.getInstance()
        endTime.timeInMillis = System.currentTimeMillis()
        MonthPickerBuilder(this) { date, _ ->
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Moving to day 1 and zeroing hour, minute and second gives the first moment of
                // the picked month.
                calendar[Calendar.DATE] = 1
                //设置时分秒为初始
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                this.startTime = calendar.timeInMillis
                binding.startTime.text = DateUtil.formatDate(calendar.time, DateUtil.DEFAULT_FORMAT.get())
                // getActualMaximum follows the month's real length, so a 30-day month ends on day
                // 30 and February on 28 or 29.
                calendar.set(
                    Calendar.DATE, calendar.getActualMaximum(
                        Calendar.DATE
                    )
                )
                //设置时分秒为最后
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                this.endTime = calendar.timeInMillis
                binding.endTime.text = DateUtil.formatDate(calendar.time, DateUtil.DEFAULT_FORMAT.get())
            }
        }
            .setType(true, true, false, false, false, false)
            .setRangeDate(startTime, endTime).setDate(endTime)
            .setSubmitColor(Color.parseColor("#333333"))
            .setCancelColor(Color.parseColor("#333333"))
            .setTitleColor(Color.parseColor("#333333")).build().show()
    }

    /**
     * Shared by the start and end time views: the tapped view's id decides which bound the picked
     * date replaces, and that same view shows the result.
     */
    fun chooseTime(v: View) {
        val startTime = Calendar.getInstance()
        startTime.timeInMillis = System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L
        val endTime = Calendar.getInstance()
        endTime.timeInMillis = System.currentTimeMillis()
        MonthPickerBuilder(this) { date, _ ->
            if (date != null) {
                // Any view other than startTime sets the end bound, so only the two time views are
                // meant to call this.
                if (v.id == R.id.startTime) {
                    this.startTime = date.time
                } else {
                    this.endTime = date.time
                }
                (v as TextView).text = DateUtil.formatDate(date, DateUtil.DEFAULT_FORMAT.get())
            }
        }
            .setTitleText(if (v.id == R.id.startTime) "请选择开始时间" else "请选择结束时间")
            .setDate(endTime).setPickerType(PickerType.DATE).setRangeDate(startTime, endTime)
            .setSubmitColor(Color.parseColor("#333333"))
            .setCancelColor(Color.parseColor("#333333"))
            .setTitleColor(Color.parseColor("#333333")).build().show()
    }

    /**
     * Prefers the mobile number, falls back to a positive member id, and returns an empty string
     * when neither is known.
     */
    private fun getUserInfo(item: IncomeBean): String {
        return if (!item.mobile.isNullOrEmpty()) {
            "手机号：${item.mobile}"
        } else if (item.mid > 0) {
            "会员ID：${item.mid}"
        } else {
            ""
        }
    }

    /**
     * Builds the drawer's selection grids; a tap only updates currentPayType or currentFrom and
     * redraws, and nothing is requested until sureFilter.
     */
    private fun initFilter() {
        binding.payTypeRecyclerView.layoutManager = GridLayoutManager(this, 3)
        payTypeAdapter = object :
            BaseQuickAdapter<SimpleItem, BaseViewHolder>(R.layout.inflate_btn, payTypeList) {
            override fun convert(holder: BaseViewHolder, item: SimpleItem) {
                // A cell draws as selected when its id equals currentPayType, so the grid has to
                // be rebound after each tap to move the highlight.
                holder.setText(R.id.tv, item.name)
                    .setBackgroundResource(
                        R.id.tv,
                        if (item.id == currentPayType) R.drawable.shape_main_stoke40 else R.drawable.shape_f6_30
                    )
                    .setTextColor(
                        R.id.tv,
                        resources.getColor(if (item.id == currentPayType) R.color.main_color else R.color.color6)
                    )
            }
        }
        binding.payTypeRecyclerView.adapter = payTypeAdapter
        payTypeAdapter.setOnItemClickListener { _, _, position ->
            currentPayType = payTypeAdapter.getItem(position).id
            // Rebinding every cell clears the old highlight as well as drawing the new one.
            payTypeAdapter.notifyDataSetChanged()
        }
        // With a device set or a record type fixed by the intent, the source choice is hidden and
        // fromTypeAdapter is never created.
        if (did > 0 || currentFrom > 0) {
            binding.fromWrap.visibility = View.GONE
        } else {
            binding.fromWrap.visibility = View.VISIBLE
            // Ids 2 and 3 are the sources the list layout, observe() and load() treat specially.
            val fromList = mutableListOf(
                SimpleItem(-1, "全部"),
                SimpleItem(1, "扫码洗车"),
                SimpleItem(2, "会员充值"),
                SimpleItem(3, "套餐购买")
            )
            binding.fromRecyclerView.layoutManager = GridLayoutManager(this, 3)
            fromTypeAdapter = object :
                BaseQuickAdapter<SimpleItem, BaseViewHolder>(R.layout.inflate_btn, fromList) {
                override fun convert(holder: BaseViewHolder, item: SimpleItem) {
                    holder.setText(R.id.tv, item.name)
                        .setBackgroundResource(
                            R.id.tv,
                            if (item.id == currentFrom) R.drawable.shape_main_stoke40 else R.drawable.shape_f6_30
                        )
                        .setTextColor(
                            R.id.tv,
                            resources.getColor(if (item.id == currentFrom) R.color.main_color else R.color.color6)
                        )
                }
            }
            binding.fromRecyclerView.adapter = fromTypeAdapter
            fromTypeAdapter.setOnItemClickListener { _, _, position ->
                currentFrom = fromTypeAdapter.getItem(position).id
                fromTypeAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets up refresh, the list adapter with its clicks, paging and the filter drawer, then sends
     * the first request; the intent extras have to be read before this, since initFilter and
     * load() use them.
     */
    private fun initView() {
        // Pull-to-refresh restarts from page 1 with no cursor while keeping the current param
        // filters.
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageNum = 1
            point = 0
            load()
        }
        adapter = object :
            BaseQuickAdapter<IncomeBean, BaseViewHolder>(R.layout.inflate_income_record),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: IncomeBean) {
                // The label is picked by index, e.g. type 2 shows typeArr[2]; out-of-range types
                // show blank.
                holder.setText(
                    R.id.type,
                    if (item.type < typeArr.size) typeArr[item.type] else ""
                )
                    .setText(R.id.money, "金额：￥${item.money ?: ""}")
                    .setText(
                        R.id.payType,
                        "支付方式：${if (item.payType < payTypeArr.size) payTypeArr[item.payType] else ""}"
                    )
                    .setText(
                        R.id.time,
                        "支付时间：${item.createdAt?.replace("T", " ")?.substring(0, 19)}"
                    )
                    .setText(R.id.device, "设备：${item.deviceCode ?: ""}")
                    .setGone(R.id.device, item.type != 1)
                    .setGone(R.id.siteWrap, currentFrom != 3)
                    .setGone(R.id.rechargeWrap, currentFrom != 2)
                    .setText(R.id.memberName, "会员名称：${if (item.memberName.isEmpty()) "-" else item.memberName}")
                    .setText(R.id.mobile, getUserInfo(item))
                    .setGone(R.id.expireTime, item.expire <= 0)
                // For recharges, rechargeAll was filled by observe() as amount plus give, and the
                // money row is replaced by the amount actually received.
                if (currentFrom == 2) {
                    //这是充值记录
                    holder.setText(R.id.recharge, "充值金额：￥${item.rechargeAll}")
                        .setText(R.id.money, "实收金额：￥${item.amount ?: "0"}")
                        .setText(R.id.give, "赠送金额：￥${item.give ?: "0"}")
                }
                // For packages, VIP wins over time-limited, which wins over plain; the extra-count
                // button shows only for an unexpired time-limited package, and the refund label
                // only from payStatus 2 up.
                if (currentFrom == 3) {
                    //这是套餐购买记录
                    holder.setText(
                        R.id.siteType,
                        "类型：${if (item.vip == 1) "VIP畅洗套餐" else if (item.expire > 0) "时效套餐" else "普通套餐"}"
                    )
                        .setText(
                            R.id.siteInfo,
                            "套餐：${if (item.model == 1) "快洗" else "精洗"}${if (item.all > 0) "${item.all}次" else ""}"
                        )
                        .setText(
                            R.id.expireTime,
                            "过期时间：${item.expireTime} ${
                                if (item.mini > 0) " 月最低洗车${item.mini}次" else ""
                            }"
                        )
                        .setVisible(R.id.addExtra, item.expire > 0 && !item.isExpire)
                        .setGone(R.id.expireStatus, !item.isExpire)
                        .setGone(R.id.refund, item.payStatus < 2)
                        .setText(
                            R.id.refund, when (item.payStatus) {
                                // Only payStatus 2 and 3 get text; other values are hidden by the
                                // setGone above.
                                2 -> "退款中"
                                3 -> "已退款"
                                else -> ""
                            }
                        )
                } else if (currentFrom == 2) {
                    holder.setGone(R.id.refund, item.payStatus < 2)
                        .setText(
                            R.id.refund, when (item.payStatus) {
                                2 -> "退款中"
                                3 -> "已退款"
                                else -> ""
                            }
                        )
                } else {
                    // Outside recharge and package lists there is no refund or expiry state to
                    // show.
                    holder.setGone(R.id.expireStatus, true)
                        .setGone(R.id.refund, true)
                }
            }
        }
        // The adapter reports child clicks only for ids registered here, so addExtra and
        // memberWrap are listed for the listener below to fire.
        adapter.addChildClickViewIds(R.id.addExtra, R.id.memberWrap)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Opens the dialog that grants extra washes to this package record by its ID.
                R.id.addExtra -> presentPackageWashCount(adapter.getItem(position).ID)
                R.id.memberWrap -> {
                    val info = adapter.getItem(position)
                    // Records without a positive member id have no detail page, so the tap does
                    // nothing.
                    if (info.mid > 0) {
                        startActivity(
                            Intent(this, MemberDetailActivity::class.java).putExtra(
                                "id",
                                info.mid
                            )
                        )
                    }
                }
            }
        }
        // Returning true consumes the long press; types 2 and 3 come from the server or from
        // observe(), which forces them when currentFrom is 2 or 3.
        adapter.setOnItemLongClickListener { _, _, position ->
            when (adapter.getItem(position).type) {
                //只有套餐和充值线下退款
                2 -> showRechargeRefund(adapter.getItem(position))
                3 -> showPackageRefund(adapter.getItem(position))
            }
            true
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Load-more calls load() with the pageNum and point observe() left after the previous
        // page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            load()
        }
        // Built after currentFrom has been read from the intent, so the source grid's visibility
        // matches it.
        initFilter()
        binding.header.rightBtn.text = "筛选"
        binding.header.rightBtn.visibility = View.VISIBLE
        binding.header.rightBtn.setOnClickListener {
            binding.rootDrawer.openDrawer(GravityCompat.END)
        }
        // This first request comes before observe() registers in onCreate; LiveData hands the
        // latest value to an observer once the activity is started, so the result still reaches
        // the list.
        load()
    }

    /**
     * Adds paging and fixed keys on top of whatever filters param already holds and asks the view
     * model for that page; results arrive through vm.listData.
     */
    private fun load() {
        param["pageSize"] = DEFAULT_SIZE
        // did and mid are re-added on every call, so they survive sureFilter and resetFilter
        // clearing param.
        if (did > 0) {
            param["did"] = did
        }
        if (mid > 0) {
            param["mid"] = mid
        }
        if (currentFrom > 0) {
            param["type"] = currentFrom
            // Recharge and package lists also send payStatus 100.
            if (currentFrom == 3 || currentFrom == 2) {
                param["payStatus"] = 100
            }
        }
        // The cursor only goes into param when a later page is requested and a previous page gave
        // a last ID; page 1 drops one left from an earlier load.
        if (pageNum > 1 && point > 0) {
            param["point"] = point
        }
        if (pageNum == 1) param.remove("point")
        // page carries the value observe() last advanced.
        param["count"] = 1
        param["page"] = pageNum
        lastLoadTime = System.currentTimeMillis()
        vm.getList(param)
    }

    /**
     * Applies list pages and reloads after status or wash-count changes; a list result clears the
     * refresh spinner first, whether it succeeded or not.
     */
    private fun observe() {
        vm.listData.observe(this) {
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess()) {
                // Totals are read only from the first page, so later pages leave the income and
                // count labels alone.
                if (it.data?.page == 1) {
                    binding.tvIncome.text = "${it.data?.extra ?: "0"}元"
                    binding.tvCount.text = "${it.data?.total ?: 0}笔"
                }
                if (it.data != null) {
                    if (!it.data!!.list.isNullOrEmpty()) {
                        // The last record's ID becomes the cursor for the next page.
                        point = it.data!!.list[it.data!!.list.size - 1].ID
                    }
                    // When a source is selected, it overrides each record's type, so long-press
                    // and the item layout treat them alike.
                    it.data!!.list.forEach { info ->
                        if (currentFrom == 2) {
                            info.type = 2
                            // E.g. amount "50" and give "10.5" give rechargeAll "60.50"; if amount
                            // fails to parse the total stays 0 and shows "0.00", and if only give
                            // fails the amount alone is shown.
                            var rechargeAll = 0.0
                            try {
                                rechargeAll = info.amount.toDouble()
                                if (info.give.isNotEmpty()) {
                                    rechargeAll += info.give.toDouble()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            info.rechargeAll = String.format("%.2f", rechargeAll)
                        } else if (currentFrom == 3) {
                            info.type = 3
                        }
                    }
                    // Page 1 replaces the list and later pages append; an empty first page shows
                    // the empty layout.
                    if (it.data!!.page == 1) {
                        adapter.setNewInstance(it.data?.list)
                        if (it.data?.list.isNullOrEmpty()) {
                            adapter.setEmptyView(R.layout.inflate_empty)
                        }
                    } else {
                        adapter.addData(it.data!!.list)
                    }
                    // A full page means more may exist, e.g. with a page size of N, receiving N
                    // records moves pageNum from 1 to 2, while fewer ends paging.
                    if (it.data!!.list.size >= DEFAULT_SIZE) {
                        pageNum++
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            } else {
                // pageNum stays unchanged on failure, so the next load-more asks for the same
                // page.
                adapter.loadMoreModule.loadMoreFail()
            }
        }
        // A successful wash-count grant reloads from page 1 so the changed record shows its new
        // state.
        vm.washCountUpdate.observe(this){
            if (it.isSuccess()){
                "修改成功".toast(this)
                pageNum = 1
                point = 0
                load()
            }
        }
        // A successful status change shows the server's message and reloads from page 1.
        vm.updateOrderStatus.observe(this){
            if (it.isSuccess()){
                it.msg.toast(this)
                pageNum = 1
                point = 0
                load()
            }
        }
    }

    /**
     * Asks for a number of extra washes for the package record with this ID; blank input sends
     * nothing.
     */
    private fun presentPackageWashCount(id: Int) {
        dialog = CommonDialog.Builder(this)
            .title("赠送套餐洗车次数")
            .inputType(InputType.TYPE_CLASS_NUMBER)
            .input("", "", false) { _, charSequence ->
                if (charSequence.toString().trim().isNotEmpty()) {
                    // The number keyboard keeps the text to digits, e.g. "5" sends count 5 with
                    // this ID.
                    vm.presentPackageWashCount(
                        mapOf(
                            "ID" to id,
                            "count" to charSequence.toString().toInt()
                        )
                    )
                }
            }.inputRange(1, 2)
            .positiveText("确定")
            .negativeText("取消")
            .cancelable(false)
            .show()
    }

    /**
     * Only an unexpired package with payStatus 1 may start an offline refund; otherwise a toast
     * explains and no dialog opens.
     */
    private fun showPackageRefund(item: IncomeBean) {
        if (item.isExpire) {
            "套餐已过期".toast()
            return
        }
        if (item.payStatus != 1) {
            "当前套餐不支持退款".toast()
            return
        }
        // The dialog is stored before show() so onPositive can read its input box.
        dialog = CommonDialog.Builder(this)
            .title("套餐线下退款")
            .content(
                "套餐退款流程：\n1.和洗车消费者协商，线下退款；\n" +
                        "2.洗车机店主在APP发起退款；\n" +
                        "3.洗车消费者在小程序-套餐购买记录内确认已退款；\n" +
                        "4.流程完成后套餐作废，套餐记录显示已退款；"
            )
            .input("备注(可选填，小程序上显示)", "", true) { _, _ -> }.inputRange(0, 30)
            .positiveText("退款")
            .negativeText("取消")
            .cancelable(false)
            .onPositive { _, _ ->
                val remark = dialog?.getInputEditText()?.text.toString().trim()
                // The trimmed remark may be empty; it goes out with status 2 and the record's ID.
                vm.changePkgStatus(mapOf("status" to 2, "ID" to item.ID, "remark" to remark))
            }
            .show()
    }

    /**
     * Same flow as the package refund, but recharges have no expiry, so only payStatus 1 is
     * checked.
     */
    private fun showRechargeRefund(item: IncomeBean) {
        if (item.payStatus != 1) {
            "当前订单不支持退款".toast()
            return
        }
        dialog = CommonDialog.Builder(this)
            .title("充值线下退款")
            .content(
                "充值退款流程：\n1.和洗车消费者协商，线下退款；\n" +
                        "2.洗车机店主在APP发起退款；\n" +
                        "3.洗车消费者在小程序-充值记录内确认已退款；\n" +
                        "4.流程完成后账号余额扣除充值金额(实充金额+赠送金额，余额不足则清零)，充值记录显示已退款；"
            )
            .input("备注(可选填，小程序上显示)", "", true) { _, _ -> }.inputRange(0, 30)
            .positiveText("退款")
            .negativeText("取消")
            .cancelable(false)
            .onPositive { _, _ ->
                val remark = dialog?.getInputEditText()?.text.toString().trim()
                // Sends the trimmed remark with status 2 and the recharge record's ID.
                vm.changeRechargeStatus(mapOf("status" to 2, "ID" to item.ID, "remark" to remark))
            }
            .show()
    }

    /**
     * Reads the intent extras before initView, because initFilter and load() depend on did, mid
     * and currentFrom.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "收入记录"
        did = intent.getIntExtra("did", -1)
        mid = intent.getIntExtra("mid", -1)
        isToday = intent.getBooleanExtra("isToday", false)
        // For a today-only view, the bounds go straight into param with a fixed +08:00 offset, so
        // the first load is already limited to today.
        if (isToday) {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val now = format.format(System.currentTimeMillis())
            binding.startTime.text = "$now 00:00:00"
            param["startCreatedAt"] = "${now}T00:00:00.000+08:00"
            binding.endTime.text = "$now 23:59:59"
            param["endCreatedAt"] = "${now}T23:59:59.000+08:00"
            // The filter rebuilds param from these, so they hold the same bounds.
            startTime = this.format.parse("$now 00:00:00")!!.time
            endTime = this.format.parse("$now 23:59:59")!!.time
        }
        // A record type from the intent also fixes the source filter and hides its grid.
        currentFrom = intent.getIntExtra("type", -1)
        // The title names the record kind only on a member's recharge or package list.
        if (mid > 0) {
            if (currentFrom == 2) {
                binding.header.headerTitle.text = "充值记录"
            } else if (currentFrom == 3) {
                binding.header.headerTitle.text = "套餐记录"
            }
        }
        // initView sends the first request, so observe() is registered after it.
        initView()
        observe()
    }

    /**
     * Clears every drawer choice except the intent's record type, empties param and reloads from
     * page 1; afterwards only did, mid and the intent type reach the server.
     */
    fun resetFilter(v: View) {
        startTime = 0
        endTime = 0
        binding.minMoney.setText("")
        binding.maxMoney.setText("")
        binding.startTime.text = ""
        binding.endTime.text = ""
        currentPayType = -1
        // The record type the screen was opened with stays, as the title names it.
        currentFrom = intent.getIntExtra("type", -1)
        payTypeAdapter.notifyDataSetChanged()
        // the source filter is only built when it is shown
        if (::fromTypeAdapter.isInitialized) {
            fromTypeAdapter.notifyDataSetChanged()
        }
        binding.rootDrawer.closeDrawers()
        // This also drops the today bounds onCreate added, as startTime and endTime were zeroed
        // above.
        param.clear()
        pageNum = 1
        point = 0
        load()
        binding.header.rightBtn.text = "筛选"
    }

    /**
     * Validates the drawer input, rebuilds param from scratch from the chosen values and reloads
     * from page 1.
     */
    fun sureFilter(v: View) {
        // An end of 0 means no upper bound, so a start alone is a valid filter.
        if (endTime > 0 && startTime > endTime) {
            "开始时间不能大于结束时间".toast(this)
            return
        }
        val minStr = binding.minMoney.text.toString().trim()
        val maxStr = binding.maxMoney.text.toString().trim()
        var min = 0.0
        var max = 0.0
        try {
            min = minStr.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            max = maxStr.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A max of 0 means open-ended; otherwise it must exceed min, e.g. min 50 with max 50 is
        // rejected while min 50 with an empty max passes.
        if (max > 0 && max <= min) {
            "金额格式错误".toast(this)
            return
        }
        param.clear()
        if (min > 0) param["minMoney"] = min
        if (max > 0) param["maxMoney"] = max
        if (startTime > 0) {
            // format gives "yyyy-MM-dd HH:mm:ss"; swapping the space for 'T' and adding
            // ".000+08:00" yields the same form onCreate builds.
            val start = format.format(startTime)
            param["startCreatedAt"] = "${start.replace(" ", "T")}.000+08:00"
        }
        if (endTime > 0) {
            val end = format.format(endTime)
            param["endCreatedAt"] = "${end.replace(" ", "T")}.000+08:00"
        }
        // -1 is never sent, so "all" pay types and sources are simply absent from param.
        if (currentPayType > 0) param["payType"] = currentPayType
        if (currentFrom > 0) param["type"] = currentFrom
        binding.rootDrawer.closeDrawers()
        pageNum = 1
        load()
        // The header button's label shows that a filter is active until resetFilter restores it.
        binding.header.rightBtn.text = "已筛选"
    }
}
