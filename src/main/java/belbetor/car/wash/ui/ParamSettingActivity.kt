/*
 * Shows and edits the wash-cycle parameters of one device for either the fast or the fine wash
 * program, chosen by the isFast extra. onCreate reads the device id, serial and mode from the
 * intent, registers two LiveData observers on the DeviceViewModel and then requests the current
 * parameters. The deviceParams observer stores the result in paramData and renders six sections,
 * each held as its own JSON string. Each section has a method that opens a CommonDialog prefilled
 * from paramData, validates the typed numbers and posts them through sendSetting. The
 * deviceSetting observer then refetches the parameters so the summaries redraw, and closes the
 * open dialog on success.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import basic.common.base.BaseActivity
import basic.common.util.toast
import com.google.gson.Gson
import com.wakewelln.wash.R
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityParamSettingBinding
import belbetor.car.wash.model.DeviceParam
import belbetor.car.wash.model.DeviceParamValue
import belbetor.car.wash.vm.DeviceViewModel
import org.json.JSONObject
import dialog.CommonDialog

/**
 * The inherited vm and binding are used from onCreate onward; every section method reads state
 * that onCreate and the deviceParams observer set up.
 */
class ParamSettingActivity :
    BaseActivity<DeviceViewModel, ActivityParamSettingBinding>() {
    /**
     * Device id from the intent. A value of zero or below ends the activity in onCreate, and the
     * value is sent as deviceId with every setting.
     */
    var id: Int = 0
    var type: Int = 0
    /**
     * Device serial from the intent, or empty when the extra is absent. It is assigned only after
     * the id check passes, and every dialog puts it into its request map.
     */
    lateinit var serial: String
    /**
     * The dialog that is currently open. Each section method replaces it when it shows a new
     * dialog. The cancel buttons and the deviceSetting observer read it when they run, so they
     * dismiss the most recently shown dialog.
     */
    var dialog: CommonDialog? = null
    /**
     * True selects the fast program. It picks the header title, hides the bottom section, and
     * becomes model 1 (otherwise 2) in every fetch and every setting.
     */
    var isFast: Boolean = false
    /**
     * Last successful result of getDeviceParams, and null until the first response arrives. Each
     * section is a JSON string inside it and is parsed again wherever it is read. Its ID is sent
     * back with each setting, with 0 used while it is null.
     */
    var paramData: DeviceParam? = null
    /**
     * Order matters here. The title is set first. Then an id of 0 or less finishes the activity
     * before serial, the observers and the fetch are set up; a missing extra counts, since its
     * default is 0. The observers are registered before getDeviceParams is called, so the response
     * already has a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        // A missing extra defaults to false, which selects the fine program.
        isFast = intent.getBooleanExtra("isFast", false)
        binding.header.headerTitle.text = if (isFast) "快洗模式参数" else "精洗模式参数"
        id = intent.getIntExtra("id", 0)
        type = intent.getIntExtra("type", 0)
        if (id <= 0) {
            finish()
            return
        }
        // getStringExtra gives null for a missing extra, and that becomes an empty serial here.
        serial = intent.getStringExtra("serial") ?: ""
        // The bottom section is offered only in the fine program.
        if (isFast) {
            binding.bottomWrap.visibility = View.GONE
        }
        // Reacts to the result of sendSetting. Both a success and a response with code 2 trigger a
        // refetch, so the summaries show what the server now holds. Only a success shows the
        // response msg and closes the dialog, so on code 2 the dialog stays open with the typed
        // values.
        vm.deviceSetting.observe(this) {
            if (it.isSuccess() || it.code == 2) {
                vm.getDeviceParams(id, if (isFast) 1 else 2)
            }
            if (it.isSuccess()) {
                it.msg.toast(this)
                if (null != dialog) {
                    dialog!!.dismiss()
                }
            }
        }
        // Runs for each parameter response. A failed response is ignored, which keeps the previous
        // paramData and the text already on screen.
        vm.deviceParams.observe(this) {
            if (it.isSuccess()) {
                paramData = it.data
                // All six sections follow the same steps. A section is skipped when its JSON
                // string is null or when parsing yields null. Otherwise it gets a two-line summary
                // and the on icon when enable is 1, or the off icon for any other value. A skipped
                // section keeps what it showed before. Example: a preflush string with runCount 2,
                // runSpeed 12 and enable 0 shows count 2, speed 12Hz and the off icon.
                if (null != paramData && null != paramData!!.preflush) {
                    val preflush = Gson().fromJson<DeviceParamValue?>(
                        paramData!!.preflush,
                        DeviceParamValue::class.java
                    )
                    if (null != preflush) {
                        binding.preFlushInfo.text =
                            "运行次数：${preflush.runCount}次\n行走速度：${preflush.runSpeed}Hz"
                        binding.preFlushInfoImg.setImageResource(if (preflush.enable == 1) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                // The fluid summary shows fluidRunSpeed instead of runSpeed.
                if (null != paramData && null != paramData!!.fluid) {
                    val fluid = Gson().fromJson<DeviceParamValue?>(
                        paramData!!.fluid,
                        DeviceParamValue::class.java
                    )
                    if (null != fluid) {
                        binding.fluidInfo.text =
                            "运行次数：${fluid.runCount}次\n洗车液行走速度：${fluid.fluidRunSpeed}Hz"
                        binding.fluidInfoImg.setImageResource(if (fluid.enable == 1) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                if (null != paramData && null != paramData!!.flush) {
                    val flush = Gson().fromJson<DeviceParamValue?>(
                        paramData!!.flush,
                        DeviceParamValue::class.java
                    )
                    if (null != flush) {
                        binding.flushInfo.text =
                            "运行次数：${flush.runCount}次\n行走速度：${flush.runSpeed}Hz"
                        binding.flushInfoImg.setImageResource(if (flush.enable == 1) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                // The bottom section shows a duration in seconds taken from during, with no count
                // or speed.
                if (null != paramData && null != paramData!!.bottom) {
                    val bottom = Gson().fromJson<DeviceParamValue?>(
                        paramData!!.bottom,
                        DeviceParamValue::class.java
                    )
                    if (null != bottom) {
                        binding.bottomTime.text = "时间" + bottom.during + "秒"
                        binding.bottomTimeImg.setImageResource(if (bottom.enable == 1) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                if (null != paramData && null != paramData!!.coating) {
                    val coating = Gson().fromJson<DeviceParamValue?>(
                        paramData!!.coating,
                        DeviceParamValue::class.java
                    )
                    if (null != coating) {
                        binding.coatingInfo.text =
                            "运行次数：${coating.runCount}次\n行走速度：${coating.runSpeed}Hz"
                        binding.coatingInfoImg.setImageResource(if (coating.enable == 1) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                // airdry uses the same fields as preflush, flush and coating.
                if (null != paramData && null != paramData!!.airdry) {
                    val airdry = Gson().fromJson<DeviceParamValue?>(
                        paramData!!.airdry,
                        DeviceParamValue::class.java
                    )
                    if (null != airdry) {
                        binding.airdryInfo.text =
                            "运行次数：${airdry.runCount}次\n行走速度：${airdry.runSpeed}Hz"
                        binding.airdryInfoImg.setImageResource(if (airdry.enable == 1) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
            }
        }
        // Initial load, using model 1 for fast and 2 for fine. The setting requests use the same
        // mapping.
        vm.getDeviceParams(id, if (isFast) 1 else 2)
    }

    /**
     * Opens the pre-flush dialog. Fields are prefilled only when paramData is loaded and its
     * preflush string parses; otherwise the switch and fields keep the layout's defaults. Confirm
     * checks that runCount is in 0..3 and runSpeed is in 8..20 before sending. Nothing is stored
     * locally, because the screen updates only through the refetch that the deviceSetting observer
     * starts.
     */
    fun setPreWash(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_pre_wash, null)
        val switchBtn = view.findViewById<SwitchButton>(R.id.switchBtn)
        val runCount = view.findViewById<TextView>(R.id.runCount)
        val runSpeed = view.findViewById<TextView>(R.id.runSpeed)
        if (null != paramData && null != paramData!!.preflush) {
            val model = Gson().fromJson<DeviceParamValue?>(
                paramData!!.preflush,
                DeviceParamValue::class.java
            )
            if (null != model) {
                switchBtn.isChecked = model.enable == 1
                runCount.text = model.runCount.toString()
                runSpeed.text = model.runSpeed.toString()
            }
        }
        // Reads the dialog field when clicked, and by then the field holds the dialog shown at the
        // end of this method.
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            if (null != dialog) {
                dialog!!.dismiss()
            }
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            // Every dialog validates in the same order: an empty check, then a parse and range
            // check. The first failure shows a toast and returns from the listener, so nothing is
            // sent.
            if (runCount.text.toString().trim().isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            // toInt throws NumberFormatException for text that is not a whole number, such as 2.5
            // or a value beyond the Int range, and that case gets the same range toast. Example: 4
            // parses but is above 3 and is rejected, while 3 passes.
            try {
                val runCountInt: Int = runCount.text.toString().trim().toInt()
                if (runCountInt < 0 || runCountInt > 3) {
                    "运行次数范围0-3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0-3次".toast(this)
                return@setOnClickListener
            }
            if (runSpeed.text.toString().trim().isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            // Speed bounds are inclusive. 8 and 20 are accepted; 7 and 21 are rejected.
            try {
                val runSpeedInt: Int = runSpeed.text.toString().trim().toInt()
                if (runSpeedInt < 8 || runSpeedInt > 20) {
                    "行走速度范围8~20Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度范围8~20Hz".toast(this)
                return@setOnClickListener
            }

            // The values are parsed again below. The same trimmed text already parsed above, so it
            // yields the same numbers.
            val json = JSONObject()
            // Seconds since the epoch, computed once so the inner JSON and the outer map carry the
            // same value. For example, 1700000000123 ms becomes 1700000000, because Long division
            // drops the remainder.
            val time = System.currentTimeMillis() / 1000
            json.put("enable", if (switchBtn.isChecked) 1 else 0)
            json.put("runCount", runCount.text.toString().trim().toInt())
            json.put("runSpeed", runSpeed.text.toString().trim().toInt())
            json.put("time", time)
            // The mode appears both inside the section JSON and at the top level of the request.
            json.put("model", if (isFast) 1 else 2)
            // The request names the section twice: as the key that holds the JSON string with
            // enable, runCount, runSpeed, time and model, and as paramType. ID falls back to 0
            // when no parameters have been loaded yet.
            vm.sendSetting(
                mapOf(
                    "preflush" to json.toString(),
                    "serial" to serial,
                    "model" to if (isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "preflush",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id
                )
            )
        }
        // Stores the shown dialog so that the cancel button and the deviceSetting observer can
        // close it. The listeners above read the field only when clicked, after this assignment.
        dialog = CommonDialog.Builder(this).customView(view, true).show()
    }

    /**
     * Opens the dialog for the bottom section, which has only an on/off switch and a duration in
     * seconds. The duration must be a whole number from 8 to 20. Text that fails to parse gets a
     * different toast from a number that is out of range. The JSON carries during in place of
     * runCount and runSpeed.
     */
    fun washBottom(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_wash_bottom, null)
        val switchBtn = view.findViewById<SwitchButton>(R.id.switchBtn)
        val duringTv = view.findViewById<TextView>(R.id.duringTv)
        if (null != paramData && null != paramData!!.bottom) {
            val model = Gson().fromJson<DeviceParamValue?>(
                paramData!!.bottom,
                DeviceParamValue::class.java
            )
            if (null != model) {
                switchBtn.isChecked = model.enable == 1
                duringTv.text = model.during.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            if (null != dialog) {
                dialog!!.dismiss()
            }
        }
        // Example: 15 is sent as during 15, while 25 or an empty field is rejected with its own
        // toast.
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            if (duringTv.text.toString().trim().isEmpty()) {
                "请输入时间".toast(this)
                return@setOnClickListener
            }
            try {
                val duringInt: Int = duringTv.text.toString().trim().toInt()
                if (duringInt < 8 || duringInt > 20) {
                    "有效时间在8~20秒之间".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "请输入有效时间".toast(this)
                return@setOnClickListener
            }
            // Timestamp, model and request map are built as in the other dialogs; only the section
            // key and paramType are bottom.
            val json = JSONObject()
            val time = System.currentTimeMillis() / 1000
            json.put("enable", if (switchBtn.isChecked) 1 else 0)
            json.put("during", duringTv.text.toString().trim().toInt())
            json.put("time", time)
            json.put("model", if (isFast) 1 else 2)
            vm.sendSetting(
                mapOf(
                    "bottom" to json.toString(),
                    "serial" to serial,
                    "model" to if (isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "bottom",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id
                )
            )
        }
        dialog = CommonDialog.Builder(this).customView(view, true).show()
    }

    /**
     * Opens the flush dialog by reusing the pre-flush layout and replacing its title text, so the
     * same field ids apply. It differs from setPreWash in the section it reads and writes and in
     * its wider speed limit of 8 to 30.
     */
    fun washCar(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_pre_wash, null)
        view.findViewById<TextView>(R.id.title).text = "冲洗"
        val switchBtn = view.findViewById<SwitchButton>(R.id.switchBtn)
        val runSpeed = view.findViewById<TextView>(R.id.runSpeed)
        val runCount = view.findViewById<TextView>(R.id.runCount)
        if (null != paramData && null != paramData!!.flush) {
            val model = Gson().fromJson<DeviceParamValue?>(
                paramData!!.flush,
                DeviceParamValue::class.java
            )
            if (null != model) {
                switchBtn.isChecked = model.enable == 1
                runCount.text = model.runCount.toString()
                runSpeed.text = model.runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            if (null != dialog) {
                dialog!!.dismiss()
            }
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            if (runCount.text.toString().trim().isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                val runCountInt: Int = runCount.text.toString().trim().toInt()
                if (runCountInt < 0 || runCountInt > 3) {
                    "运行次数范围0~3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0~3次".toast(this)
                return@setOnClickListener
            }
            if (runSpeed.text.toString().trim().isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                val runSpeedInt: Int = runSpeed.text.toString().trim().toInt()
                // The upper bound is 30 here, so 25 passes even though the pre-flush and air-dry
                // dialogs reject it.
                if (runSpeedInt < 8 || runSpeedInt > 30) {
                    "行走速度8~30Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度8~30Hz".toast(this)
                return@setOnClickListener
            }
            val json = JSONObject()
            val time = System.currentTimeMillis() / 1000
            json.put("enable", if (switchBtn.isChecked) 1 else 0)
            json.put("runCount", runCount.text.toString().trim().toInt())
            json.put("time", time)
            json.put("model", if (isFast) 1 else 2)
            // runSpeed is put last here, but the keys and values match the other run-count
            // dialogs.
            json.put("runSpeed", runSpeed.text.toString().trim().toInt())
            vm.sendSetting(
                mapOf(
                    "flush" to json.toString(),
                    "serial" to serial,
                    "model" to if (isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "flush",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id
                )
            )
        }
        dialog = CommonDialog.Builder(this).customView(view, true).show()
    }

    /**
     * Opens the fluid dialog. Its speed field is fluidRunSpeed rather than runSpeed, both in the
     * prefill from paramData and in the JSON sent. Counts are limited to 0..3 and speeds to 8..30.
     */
    fun washFluid(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_wash_fluid, null)
        val switchBtn = view.findViewById<SwitchButton>(R.id.switchBtn)
        val runCount = view.findViewById<TextView>(R.id.runCount)
        val fluidRunSpeed = view.findViewById<TextView>(R.id.fluidRunSpeed)
        if (null != paramData && null != paramData!!.fluid) {
            val model = Gson().fromJson<DeviceParamValue?>(
                paramData!!.fluid,
                DeviceParamValue::class.java
            )
            if (null != model) {
                switchBtn.isChecked = model.enable == 1
                fluidRunSpeed.text = model.fluidRunSpeed.toString()
                runCount.text = model.runCount.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            if (null != dialog) {
                dialog!!.dismiss()
            }
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            if (runCount.text.toString().trim().isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                val runCountInt: Int = runCount.text.toString().trim().toInt()
                if (runCountInt < 0 || runCountInt > 3) {
                    "运行次数范围0~3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0~3次".toast(this)
                return@setOnClickListener
            }
            if (fluidRunSpeed.text.toString().trim().isEmpty()) {
                "请输入洗车液行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                val runSpeedInt: Int = fluidRunSpeed.text.toString().trim().toInt()
                // Example: 8 and 30 pass, while 31 or text such as 12a shows the fluid speed
                // toast.
                if (runSpeedInt < 8 || runSpeedInt > 30) {
                    "洗车液行走速度8~30Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "洗车液行走速度8~30Hz".toast(this)
                return@setOnClickListener
            }
            val json = JSONObject()
            val time = System.currentTimeMillis() / 1000
            json.put("enable", if (switchBtn.isChecked) 1 else 0)
            json.put("runCount", runCount.text.toString().trim().toInt())
            // Uses the same key name as the DeviceParamValue field that the fluid summary and the
            // prefill read back.
            json.put("fluidRunSpeed", fluidRunSpeed.text.toString().trim().toInt())
            json.put("time", time)
            json.put("model", if (isFast) 1 else 2)
            vm.sendSetting(
                mapOf(
                    "fluid" to json.toString(),
                    "serial" to serial,
                    "model" to if (isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "fluid",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id
                )
            )
        }
        dialog = CommonDialog.Builder(this).customView(view, true).show()
    }

    /**
     * Opens the air-dry dialog, with the same fields and limits as pre-flush: count 0..3 and speed
     * 8..20. Its data comes from and goes to the airdry section.
     */
    fun airdrySetting(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_airdry, null)
        val switchBtn = view.findViewById<SwitchButton>(R.id.switchBtn)
        val runCount = view.findViewById<TextView>(R.id.runCount)
        val runSpeed = view.findViewById<TextView>(R.id.runSpeed)
        if (null != paramData && null != paramData!!.airdry) {
            val airdry = Gson().fromJson<DeviceParamValue?>(
                paramData!!.airdry,
                DeviceParamValue::class.java
            )
            if (null != airdry) {
                switchBtn.isChecked = airdry.enable == 1
                runCount.text = airdry.runCount.toString()
                runSpeed.text = airdry.runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            if (null != dialog) {
                dialog!!.dismiss()
            }
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            if (runCount.text.toString().trim().isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                val runCountInt: Int = runCount.text.toString().trim().toInt()
                if (runCountInt < 0 || runCountInt > 3) {
                    "运行次数范围0~3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0~3次".toast(this)
                return@setOnClickListener
            }
            if (runSpeed.text.toString().trim().isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                val runSpeedInt: Int = runSpeed.text.toString().trim().toInt()
                // Inclusive range of 8 to 20, the same as pre-flush and narrower than flush, fluid
                // and coating.
                if (runSpeedInt < 8 || runSpeedInt > 20) {
                    "行走速度范围8~20Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度范围8~20Hz".toast(this)
                return@setOnClickListener
            }
            val json = JSONObject()
            val time = System.currentTimeMillis() / 1000
            json.put("enable", if (switchBtn.isChecked) 1 else 0)
            json.put("runCount", runCount.text.toString().trim().toInt())
            json.put("runSpeed", runSpeed.text.toString().trim().toInt())
            json.put("time", time)
            json.put("model", if (isFast) 1 else 2)
            // Between dialogs only the section key and paramType change. Serial, model, time, ID
            // and deviceId are built the same way in each.
            vm.sendSetting(
                mapOf(
                    "airdry" to json.toString(),
                    "serial" to serial,
                    "model" to if (isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "airdry",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id
                )
            )
        }
        dialog = CommonDialog.Builder(this).customView(view, true).show()
    }

    /**
     * Opens the coating dialog, with count 0..3 and speed 8..30, reading and writing the coating
     * section.
     */
    fun coatingSetting(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_coating, null)
        val switchBtn = view.findViewById<SwitchButton>(R.id.switchBtn)
        val runCount = view.findViewById<TextView>(R.id.runCount)
        val runSpeed = view.findViewById<TextView>(R.id.runSpeed)
        if (null != paramData && null != paramData!!.coating) {
            val coating = Gson().fromJson<DeviceParamValue?>(
                paramData!!.coating,
                DeviceParamValue::class.java
            )
            if (null != coating) {
                switchBtn.isChecked = coating.enable == 1
                runCount.text = coating.runCount.toString()
                runSpeed.text = coating.runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            if (null != dialog) {
                dialog!!.dismiss()
            }
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            if (runCount.text.toString().trim().isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                val runCountInt: Int = runCount.text.toString().trim().toInt()
                if (runCountInt < 0 || runCountInt > 3) {
                    "运行次数范围0~3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0~3次".toast(this)
                return@setOnClickListener
            }
            if (runSpeed.text.toString().trim().isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                val runSpeedInt: Int = runSpeed.text.toString().trim().toInt()
                // Accepts 8 through 30 inclusive, the same limit as flush and fluid.
                if (runSpeedInt < 8 || runSpeedInt > 30) {
                    "行走速度范围8~30Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度范围8~30Hz".toast(this)
                return@setOnClickListener
            }
            val json = JSONObject()
            val time = System.currentTimeMillis() / 1000
            json.put("enable", if (switchBtn.isChecked) 1 else 0)
            json.put("runCount", runCount.text.toString().trim().toInt())
            json.put("runSpeed", runSpeed.text.toString().trim().toInt())
            json.put("time", time)
            json.put("model", if (isFast) 1 else 2)
            vm.sendSetting(
                mapOf(
                    "coating" to json.toString(),
                    "serial" to serial,
                    "model" to if (isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "coating",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id
                )
            )
        }
        // Each call builds a new dialog and overwrites the dialog field, so the observer's dismiss
        // targets this one until another section is opened.
        dialog = CommonDialog.Builder(this).customView(view, true).show()
    }

}
