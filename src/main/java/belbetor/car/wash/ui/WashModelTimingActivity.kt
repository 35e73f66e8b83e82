/*
 * Edits the open and close times for two wash modes of one device and sends them as a JSON string
 * in the modelExtra field of a device update. onCreate reads the device id, the version and any
 * existing modelExtra from the intent, then fills each time label with the stored time or the
 * no_setting text. The no_setting string is the marker for an unset time: showTime replaces it
 * with a picked time, closeTiming puts it back, and sureAction leaves out any label that still
 * holds it. A successful update result closes the screen.
 */
package belbetor.car.wash.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import basic.common.base.BaseActivity
import basic.common.util.toast
import com.wakewelln.wash.R
import belbetor.car.wash.databinding.ActivityWashModelTimingBinding
import belbetor.car.wash.vm.DeviceViewModel
import picker.MonthPickerBuilder
import statusbar.StatusBarUtil
import timeutil.DateUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

class WashModelTimingActivity : BaseActivity<DeviceViewModel, ActivityWashModelTimingBinding>() {

    /**
     * Device id from the intent. Any value of 0 or below ends the activity before the views are
     * filled.
     */
    var id = 0
    var version = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        id = intent.getIntExtra("id", 0)
        version = intent.getIntExtra("version", 0)
        // Returning here also skips observe(), so nothing is registered for an activity that is
        // already finishing.
        if (id <= 0) {
            finish()
            return
        }
        binding.header.headerTitle.text = "洗车模式定时设置"

        val extra = intent.getStringExtra("modelExtra")
        // With no modelExtra, every label keeps its layout text. optString returns "" for a
        // missing key, so that key's row shows no_setting with its image hidden.
        if (extra != null && extra.isNotEmpty()) {
            val extraJson = JSONObject(extra)
            val fastOpen = extraJson.optString("fastOpen")
            binding.fastOpenText.text = if (fastOpen.isEmpty()) getString(R.string.no_setting) else fastOpen
            binding.fastOpenImage.visibility = if (fastOpen.isEmpty()) View.GONE else View.VISIBLE
            val fastClose = extraJson.optString("fastClose")
            binding.fastCloseText.text = if (fastClose.isEmpty()) getString(R.string.no_setting) else fastClose
            binding.fastCloseImage.visibility = if (fastClose.isEmpty()) View.GONE else View.VISIBLE
            val fineOpen = extraJson.optString("fineOpen")
            binding.fineOpenText.text = if (fineOpen.isEmpty()) getString(R.string.no_setting) else fineOpen
            binding.fineOpenImage.visibility = if (fineOpen.isEmpty()) View.GONE else View.VISIBLE
            val fineClose = extraJson.optString("fineClose")
            binding.fineCloseText.text = if (fineClose.isEmpty()) getString(R.string.no_setting) else fineClose
            binding.fineCloseImage.visibility = if (fineClose.isEmpty()) View.GONE else View.VISIBLE
        }

        // For version 4000 the fine-wash rows are hidden, but sureAction still reads their labels
        // and sends any time they hold.
        if (version == 4000) {
            binding.fineWashWrapper.visibility = View.GONE
        }

        observe()
    }

    /**
     * Precondition from the layout: v is a TextView, and child 1 of its parent is the clear image
     * that is revealed once a time is picked.
     */
    fun showTime(v: View) {
        val selectedDate = Calendar.getInstance()
        // Only the minute is zeroed, so the picker opens on the current hour. For example, 14:37
        // opens at 14:00.
        selectedDate.set(Calendar.MINUTE, 0)
        val pvTime = MonthPickerBuilder(this) { date, _ ->
            date?.let {
                (v as TextView).text = DateUtil.formatDate(it, DateUtil.timeFormat.get())
                (v.parent as ViewGroup).getChildAt(1).visibility = View.VISIBLE
            }
        }.setTitleText("选择时间")
                .setType(false, false, false, true, true, false).setDate(selectedDate)
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setTitleColor(Color.parseColor("#333333"))
                .build()
        pvTime.show()
    }

    /**
     * The inverse of showTime: v is the clear image, and child 0 of its parent is the label that
     * gets reset to no_setting.
     */
    fun closeTiming(v: View?) {
        v?.visibility = View.GONE
        (v?.parent as ViewGroup).getChildAt(0).let {
            (it as TextView).text = getString(R.string.no_setting)
        }
    }


    @Throws(JSONException::class)
    fun sureAction(v: View) {
        // Only keys whose label holds a real time are added. With nothing set, extra stays empty
        // and modelExtra is sent as "".
        val extra = JSONObject()
        val fastOpenTime = binding.fastOpenText.text.toString().trim()
        if (fastOpenTime != getString(R.string.no_setting)) {
            extra.put("fastOpen", fastOpenTime)
        }
        val fastCloseTime = binding.fastCloseText.text.toString().trim()
        if (fastCloseTime != getString(R.string.no_setting)) {
            extra.put("fastClose", fastCloseTime)
        }
        // If both fast times read "08:00", a toast is shown and nothing is sent. Two unset labels
        // are also equal, but the first condition excludes that case.
        if (fastOpenTime != getString(R.string.no_setting) && fastOpenTime == fastCloseTime) {
            toast("快洗模式定时开启和定时关闭时间不允许相同", this)
            return
        }
        val fineOpenTime = binding.fineOpenText.text.toString().trim()
        if (fineOpenTime != getString(R.string.no_setting)) {
            extra.put("fineOpen", fineOpenTime)
        }
        val fineCloseTime = binding.fineCloseText.text.toString().trim()
        if (fineCloseTime != getString(R.string.no_setting)) {
            extra.put("fineClose", fineCloseTime)
        }
        if (fineOpenTime != getString(R.string.no_setting) && fineOpenTime == fineCloseTime) {
            toast("精洗模式定时开启和定时关闭时间不允许相同", this)
            return
        }

        // The id comes from the intent. The whole schedule is replaced by this one string.
        vm.updateDevice(mapOf("ID" to id, "modelExtra" to if (extra.length() > 0) extra.toString() else ""))

    }

    fun observe() {
        vm.deviceUpdate.observe(this) {
            if (it.isSuccess()) {
                // Result code 100 is returned to the caller only on success. On failure the screen
                // stays open for another attempt.
                setResult(100)
                finish()
            }
        }
    }

}
