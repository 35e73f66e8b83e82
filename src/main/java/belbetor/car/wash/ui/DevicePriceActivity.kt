/*
 * Edits the price of one device for either fast or fine washing: a default price plus optional
 * time-range rows held as children of binding.wrap. Which rows are in use is tracked only by
 * visibility: onCreate shows one row per stored entry, addAction and minusAction show or hide
 * rows, and sureAction reads only the visible ones. Price fields are rounded to two decimals when
 * they lose focus. A successful device update returns result code 100 and closes the screen.
 */
package belbetor.car.wash.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.get
import basic.common.base.BaseActivity
import basic.common.util.hideKeyboard
import basic.common.util.toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityDevicePriceBinding
import belbetor.car.wash.vm.DeviceViewModel
import picker.MonthPickerBuilder
import timeutil.DateUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DevicePriceActivity : BaseActivity<DeviceViewModel, ActivityDevicePriceBinding>(), View.OnFocusChangeListener {

    private var id = 0

    /**
     * Picks the title here and the request keys in sureAction.
     */
    private var isFast = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        id = intent.getIntExtra("id", 0)
        isFast = intent.getBooleanExtra("isFast", false)
        // Without a positive id nothing can be saved, so the screen closes before any view setup.
        if (id <= 0) {
            finish()
            return
        }

        binding.header.headerTitle.text = if (isFast) "快洗单价设置" else "精洗单价设置"
        id = intent.getIntExtra("id", 0)
        val price = intent.getStringExtra("price")

        if (!price.isNullOrEmpty() && price.isNotEmpty()) {
            binding.tvPrice.setText(price)
        }

        val priceExtra = intent.getStringExtra("priceExtra")
        if (!priceExtra.isNullOrEmpty() && priceExtra.isNotEmpty()) {
            try {
                val gson = Gson()
                // priceExtra is expected to be a JSON array of PriceBean objects, and row i is
                // filled from entry i.
                val priceExtraList = gson.fromJson<List<PriceBean>>(priceExtra, object : TypeToken<List<PriceBean>>() {}.type)

                //控件设值
                val count = binding.wrap.childCount
                // Rows past the end of the parsed list, or every row if the list is null, are
                // hidden, so they count as unused.
                for (index in 0 until count) {
                    if (priceExtraList == null || index >= priceExtraList.size) {
                        binding.wrap[index].visibility = View.GONE
                    } else {
                        binding.wrap[index].visibility = View.VISIBLE
                        binding.wrap[index].findViewWithTag<TextView>("startTime").text = priceExtraList[index]?.startTime
                        binding.wrap[index].findViewWithTag<TextView>("endTime").text = priceExtraList[index]?.endTime
                        // The listener is attached so that prefilled prices also get rounded when
                        // they lose focus.
                        binding.wrap[index].findViewWithTag<TextView>("price")?.run {
                            text = priceExtraList[index]?.price?.toString()
                            onFocusChangeListener = this@DevicePriceActivity
                        }
                    }
                }
            }  catch (e: Exception) {
                // Malformed JSON leaves the rows in their layout-defined visibility.
                e.printStackTrace()
            }
        }

        binding.tvPrice.onFocusChangeListener = this

        //洗车机设置成功
        vm.deviceUpdate.observe(this) {
            if (it.isSuccess()) {
                setResult(100)
                finish()
            }
        }
    }

    /**
     * A non-null v (a button tap) reveals the first hidden row. A null v only recounts. For
     * example, with two of three rows visible, a tap reveals the third, realCount reaches 3 and
     * the add button is hidden.
     */
    fun addAction(v: View?) {
        var firstGone = v != null
        var count = binding.wrap.childCount
        var realCount = 0//实际的条数
        for (index in 0 until count) {
            if (binding.wrap[index].visibility == View.VISIBLE) {
                realCount ++
            } else if (firstGone) {
                binding.wrap[index].visibility = View.VISIBLE
                binding.wrap[index].findViewWithTag<TextView>("price").onFocusChangeListener = this
                firstGone = false
                realCount ++
            }
        }

        // The add button disappears once three rows are visible.
        if (realCount >= 3) {
            binding.addBtn.visibility = View.GONE
        } else {
            binding.addBtn.visibility = View.VISIBLE
        }

        binding.tvInfo.visibility = if (realCount > 0) View.VISIBLE else View.GONE
    }

    fun minusAction(v: View) {
        // The minus button must sit two levels below its row view.
        val item = v.parent.parent as View
        item.visibility = View.GONE

        // Clearing the fields means a row revealed again by addAction starts empty.
        item.findViewWithTag<TextView>("startTime").text = ""
        item.findViewWithTag<TextView>("endTime").text = ""
        item.findViewWithTag<TextView>("price").text = ""

        addAction(null)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {/*焦点监听*/
        // Rounds only when focus leaves and the text has more than two digits after the point. For
        // example, "3.14159" gives the substring ".14159", whose length is over 3, so it becomes
        // "3.14". Text that does not parse is left unchanged.
        if (!hasFocus) {
            val value = (v as TextView).text.toString().trim()
            if (value.indexOf(".") != -1) {
                val sub = value.substring(value.indexOf("."))
                if (sub.length > 3) {
                    try {
                        v.text =  String.format(Locale.ROOT, "%.2f", value.toDouble())
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun showTime(v: View) {
        hideKeyboard(this, binding.tvPrice)

        val selectedDate: Calendar = Calendar.getInstance()
        // The picker opens at the current hour with minutes set to zero.
        selectedDate[Calendar.MINUTE] = 0

        //时间选择器
        val timePickerView = MonthPickerBuilder(this@DevicePriceActivity) { date, _ ->
            if (date != null) {
                (v as TextView).text = DateUtil.formatDate(date, DateUtil.timeFormat.get())
            }
        }
            .setTitleText("选择时间")//标题
            .setType(false, false, false, true, true, false)
            .setDate(selectedDate)
            .setTextColor(Color.parseColor("#333333"))
            .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
            .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
            .build()
        timePickerView.show()
    }

    fun sureAction(v: View) {
        // A price that does not parse becomes 0.0, so it is rejected along with zero and negative
        // values.
        val price = try {binding.tvPrice.text.toString().trim().toDouble()} catch (e: Exception) {e.printStackTrace();0.0}
        if (price <= 0) {
            toast("请输入默认价格", this)
            return
        }

        //验证当前配置是否合乎规范,将输入框中的数据保存到实体中
        val priceExtraList: MutableList<PriceBean> = ArrayList()
        val count = binding.wrap.childCount
        // Only visible rows are checked, in child order. The first failing check shows a toast
        // naming position index+1 and aborts the whole save.
        for (index in 0 until count) {
            if (binding.wrap[index].visibility == View.VISIBLE) {
                val startTime = binding.wrap[index].findViewWithTag<TextView>("startTime").text.toString().trim()
                if (startTime.isEmpty()) {
                    toast("请选择第${index + 1}个时段的起始时间或删除区间", this)
                    return
                }

                val endTime = binding.wrap[index].findViewWithTag<TextView>("endTime").text.toString().trim()
                if (endTime.isEmpty()) {
                    toast("请选择第${index + 1}个时段的结束时间或删除区间", this)
                    return
                }

                // Times are compared as strings, so only an exact textual match is rejected here.
                if (startTime == endTime) {
                    toast("第${index + 1}个时段起始时间不可以和结束时间相同", this)
                    return
                }

                val rowPrice = try {binding.wrap[index].findViewWithTag<TextView>("price").text.toString().trim().toDouble()} catch (e: Exception) {e.printStackTrace();0.0}
                if (rowPrice <= 0) {
                    toast("请输入第${index + 1}个时段的区间价格或删除区间", this)
                    return
                }

                priceExtraList.add(PriceBean(startTime, endTime, rowPrice))
            }
        }

        val priceKey = if (isFast) "fastPrice" else "finePrice"
        val priceExtraKey = if (isFast) "fastPriceExtra" else "finePriceExtra"
        // With no visible rows, an empty string is sent instead of a JSON array.
        val priceExtra = if (priceExtraList.size > 0) Gson().toJson(priceExtraList) else ""

        // The result is delivered to the deviceUpdate observer registered in onCreate.
        vm.updateDevice(mapOf("ID" to id, priceKey to price, priceExtraKey to priceExtra))
    }
}
