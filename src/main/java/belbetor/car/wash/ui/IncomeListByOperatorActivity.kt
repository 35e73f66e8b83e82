/*
 * Shows a paged list of income records with a side drawer for filtering by date range, amount
 * range and pay type. Every request goes through load(), which adds the page number and page size
 * to the shared param map and calls the view model. observe() renders each reply: page 1 replaces
 * the list, later pages are appended, and pageNum advances only after a full page. The filter
 * actions rebuild param, reset pageNum to 1 and reload. onCreate runs initView() before observe()
 * because the observer writes to adapter.
 */
package belbetor.car.wash.ui

import picker.MonthPickerBuilder
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.picker.PickerType
import basic.common.base.BaseActivity
import basic.common.util.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import statusbar.StatusBarUtil
import belbetor.car.wash.config.DEFAULT_SIZE
import belbetor.car.wash.databinding.ActivityIncomeListBinding
import belbetor.car.wash.model.IncomeBean
import belbetor.car.wash.model.common.SimpleItem
import belbetor.car.wash.vm.IncomeRecordViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import timeutil.DateUtil

class IncomeListByOperatorActivity : BaseActivity<IncomeRecordViewModel, ActivityIncomeListBinding>() {
    lateinit var adapter: BaseQuickAdapter<IncomeBean, BaseViewHolder>


    /**
     * Next page to request. Page 1 makes the reply replace the list, and observe() moves this on
     * after each full page.
     */
    var pageNum = 1

    /**
     * Display names indexed by an item's payType code. Code 0 maps to an empty string, and codes
     * past the last index show nothing.
     */
    val payTypeArr = arrayOf("", "微信", "支付宝", "账户余额", "套餐抵扣", "APP洗车")

    /**
     * Query sent with every request. Filter keys stay across paging and refreshes until sureFilter
     * or resetFilter clears them, and load() overwrites page and pageSize each time.
     */
    val param = mutableMapOf<String, Any>()

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "交易记录"
        initView()

        observe()
    }

    /**
     * Filter bounds in epoch milliseconds, where 0 means unset.
     */
    var startTime = 0L
    var endTime = 0L

    fun chooseMonth(v: View) {

        val startDate = Calendar.getInstance()
        // The picker range is the last 365 days. 86400 × 365 = 31,536,000 seconds, and the 1000L
        // factor makes the product a Long of 31,536,000,000 ms before it is subtracted.
        startDate.timeInMillis = System.currentTimeMillis() - 86400 * 365 * 1000L
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = System.currentTimeMillis()
        MonthPickerBuilder(
            this@IncomeListByOperatorActivity,
            object : MonthPickerBuilder.OnMonthChooseListener {
                override fun onChooseMonth(date: Date?, v: View) {
                    date?.let {
                        val cal = Calendar.getInstance()
                        cal.time = it
                        // Widens the chosen month into a full range. The start is the first day at
                        // 00:00:00, and the same Calendar is then moved to the last day at
                        // 23:59:59.
                        cal[Calendar.DAY_OF_MONTH] = 1
                        cal[Calendar.HOUR_OF_DAY] = 0
                        cal[Calendar.MINUTE] = 0
                        cal[Calendar.SECOND] = 0
                        startTime = cal.timeInMillis
                        binding.startTime.text = DateUtil.formatDate(cal.time, DateUtil.DEFAULT_FORMAT.get())

                        // getActualMaximum follows the month's real length, so a 30-day month ends
                        // on day 30 and a non-leap February ends on day 28.
                        cal[Calendar.DAY_OF_MONTH] = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                        cal[Calendar.HOUR_OF_DAY] = 23
                        cal[Calendar.MINUTE] = 59
                        cal[Calendar.SECOND] = 59
                        endTime = cal.timeInMillis
                        binding.endTime.text = DateUtil.formatDate(cal.time, DateUtil.DEFAULT_FORMAT.get())
                    }
                }
            })
            .setType(true, true, false, false, false, false).setRangeDate(
                startDate,
                endDate
            ).setDate(endDate).setSubmitColor(
                Color.parseColor("#333333")
            ).setCancelColor(Color.parseColor("#333333")).setTitleColor(Color.parseColor("#333333")).build().show()
    }

    /**
     * Shared by both time fields. The clicked view's id decides whether startTime or endTime is
     * set, and the view must be a TextView because the chosen date is written back into it.
     */
    fun chooseTime(v: View) {
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = System.currentTimeMillis() - 86400 * 365 * 1000L
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = System.currentTimeMillis()

        MonthPickerBuilder(
            this@IncomeListByOperatorActivity,
            object : MonthPickerBuilder.OnMonthChooseListener {
                override fun onChooseMonth(date: Date?, view: View) {
                    date?.let {
                        if (v.id == R.id.startTime) {
                            startTime = it.time
                        } else
                            endTime = it.time
                        (v as TextView).text = DateUtil.formatDate(date, DateUtil.DEFAULT_FORMAT.get())
                    }

                }
            }
        ).setTitleText(if (v.id == R.id.startTime) "请选择开始时间" else "请选择结束时间").setDate(endDate)
            .setPickerType(PickerType.DATE).setRangeDate(
                startDate,
                endDate
            ).setSubmitColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333"))
            .setTitleColor(Color.parseColor("#333333")).build().show()
    }

    /**
     * Clears every filter and the visible inputs, then reloads page 1 with only the paging params.
     */
    fun resetFilter(v: View) {
        startTime = 0L
        endTime = 0L
        binding.minMoney.setText("")
        binding.maxMoney.setText("")
        binding.startTime.text = ""
        binding.endTime.text = ""
        currentPayType = -1
        // Redraws the chips so the "全部" chip, whose id is -1, shows as selected again.
        payTypeAdapter.notifyDataSetChanged()
        binding.rootDrawer.closeDrawers()
        param.clear()
        pageNum = 1
        load()
        binding.header.rightBtn.text = "筛选"
    }

    fun sureFilter(v: View) {
        // A bound left unset stays 0, which means no bound, so a start time alone passes.
        if (endTime > 0 && startTime > endTime) {
            "开始时间不能大于结束时间".toast(this)
            return

        }

        // Empty or unparsable text leaves the value at 0.0, which counts as no bound below.
        var minMoney = 0.0
        var maxMoney = 0.0

        val min = binding.minMoney.text.toString().trim()
        val max = binding.maxMoney.text.toString().trim()
        try {
            minMoney = min.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            maxMoney = max.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With min 50 and max 50 this is rejected. With max left empty, maxMoney is 0 and only the
        // lower bound applies.
        if (maxMoney > 0 && maxMoney <= minMoney) {
            "金额格式错误".toast(this)
            return
        }
        // Cleared first so that a bound removed since the last filter does not linger.
        param.clear()
        if (minMoney > 0) {
            param["minMoney"] = minMoney
        }
        if (maxMoney > 0) {
            param["maxMoney"] = maxMoney
        }
        if (startTime > 0) {
            // The space from the format becomes "T" and a fixed ".000+08:00" suffix is appended,
            // giving yyyy-MM-ddTHH:mm:ss.000+08:00.
            param["startCreatedAt"] = "${format.format(startTime).replace(" ", "T")}.000+08:00"
        }
        if (endTime > 0) {
            param["endCreatedAt"] = "${format.format(endTime).replace(" ", "T")}.000+08:00"
        }
        // Picking "全部" keeps currentPayType at -1, so no payType key is sent.
        if (currentPayType > 0) {
            param["payType"] = currentPayType
        }

        binding.rootDrawer.closeDrawers()
        pageNum = 1
        load()
        binding.header.rightBtn.text = "已筛选"
    }

    private fun initView() {

        // A pull refresh restarts at page 1 and keeps the current filter keys in param.
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageNum = 1
            load()
        }
        adapter = object : BaseQuickAdapter<IncomeBean, BaseViewHolder>(R.layout.inflate_income_record),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: IncomeBean) {
                // Each row shows the amount, the pay type name looked up in payTypeArr, and the
                // creation time with "T" turned into a space and cut to its first 19 characters,
                // which drops any fraction and zone.
                holder.setText(R.id.money, "金额：￥${item.money ?: ""}")
                    .setText(R.id.payType, "支付方式：${if (item.payType < payTypeArr.size) payTypeArr[item.payType] else ""}")
                    .setText(
                        R.id.time,
                        "支付时间：${item.createdAt?.replace("T", " ")?.substring(0, 19)}"
                    )
            }

        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Load-more reuses load(). By then, pageNum has already been advanced by observe() after
        // the last full page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            load()
        }
        binding.header.rightBtn.text = "筛选"
        binding.header.rightBtn.visibility = View.VISIBLE
        binding.header.rightBtn.setOnClickListener {
            binding.rootDrawer.openDrawer(Gravity.END)
        }
        // The first page is requested before the filter grid exists, which is possible because
        // load() does not touch payTypeAdapter.
        load()

        initFilter()
    }

    private fun initFilter() {
        binding.payTypeRecyclerView.layoutManager = GridLayoutManager(this, 3)
        payTypeAdapter = object : BaseQuickAdapter<SimpleItem, BaseViewHolder>(R.layout.inflate_btn, payTypeList) {
            override fun convert(holder: BaseViewHolder, item: SimpleItem) {
                // The chip whose id equals currentPayType gets the main-colour outline and text,
                // and every other chip gets the grey style.
                holder.setText(R.id.tv, item.name).setBackgroundResource(
                    R.id.tv, if (item.id == currentPayType)
                        R.drawable.shape_main_stoke40
                    else R.drawable.shape_f6_30
                ).setTextColor(
                    R.id.tv, resources.getColor(
                        if (item.id == currentPayType) R.color.main_color else R.color.color6
                    )
                )
            }
        }

        binding.payTypeRecyclerView.adapter = payTypeAdapter
        // A tap only changes the selection. Nothing is sent until sureFilter runs.
        payTypeAdapter.setOnItemClickListener { adapter, view, position ->
            currentPayType = payTypeAdapter.getItem(position).id
            payTypeAdapter.notifyDataSetChanged()
        }
    }

    private lateinit var payTypeAdapter: BaseQuickAdapter<SimpleItem, BaseViewHolder>

    /**
     * The ids are the payType codes that payTypeArr is indexed by; -1 means no payType filter.
     */
    var payTypeList = mutableListOf(
        SimpleItem(-1, "全部"), SimpleItem(1, "微信"), SimpleItem(2, "支付宝")
    )

    /**
     * Selected pay-type id, where -1 is the "全部" entry.
     */
    var currentPayType = -1

    private fun load() {
        // The page size must match the DEFAULT_SIZE checked in observe(), or paging stops early or
        // never ends.
        param["pageSize"] = DEFAULT_SIZE
        param["page"] = pageNum
        vm.getList(param)
    }

    private fun observe() {
        vm.listData.observe(this) {
            // Any reply ends the refresh spinner, whether it succeeded or not.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess()) {
                val data = it.data
                // The total in data.extra is shown only with page 1, so later pages leave it
                // unchanged. A missing value shows as 0.
                if (data?.page == 1) {
                    binding.tvIncome.text = (data.extra ?: "0") + "元"
                }
                if (data != null) {
                    if (data.page == 1) {
                        adapter.setNewInstance(data.list)
                        if (data.list.isEmpty()) adapter.setEmptyView(R.layout.inflate_empty)
                    } else {
                        adapter.addData(data.list)
                    }
                    // A page of DEFAULT_SIZE or more rows means more may follow. If page 1 is
                    // full, pageNum becomes 2 for the next load-more, while a shorter page ends
                    // paging.
                    if (data.list.size >= DEFAULT_SIZE) {
                        pageNum++
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            } else {
                // A failed request leaves pageNum unchanged, so retrying load-more asks for the
                // same page.
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
