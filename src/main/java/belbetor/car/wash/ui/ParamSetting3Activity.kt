/*
 * Shows and edits one wash mode's per-stage parameters for a single device, choosing the fast or
 * fine mode from the isFast extra. onCreate reads the extras, registers two observers on the view
 * model, then requests the parameter record. The deviceParams observer caches that record in
 * paramData and renders each stage's JSON string into its summary row. Each stage handler opens a
 * CommonDialog pre-filled from paramData, checks the typed numbers against that stage's ranges,
 * and sends that one stage through sendSetting. The deviceSetting observer then reloads the
 * record, so the rows and any later dialog read fresh values.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import basic.common.base.BaseActivity
import basic.common.base.BaseBean
import basic.common.util.toast
import com.google.gson.Gson
import com.wakewelln.wash.R
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityParamSetting3Binding
import belbetor.car.wash.model.DeviceParam
import belbetor.car.wash.model.DeviceParamValue
import belbetor.car.wash.vm.DeviceViewModel
import org.json.JSONObject
import dialog.CommonDialog

/**
 * vm and binding are not declared here; they come from BaseActivity, typed on DeviceViewModel and
 * the generated binding.
 */
class ParamSetting3Activity : BaseActivity<DeviceViewModel, ActivityParamSetting3Binding>() {
    /**
     * Set once in onCreate from the extra. It maps to model 1 when true and 2 otherwise in every
     * load and every sent setting, and it also picks the header title.
     */
    var isFast = false
    /**
     * Device id from the extra. A value of 0 or below closes the screen before any observer or
     * load is set up; each sent setting carries it as deviceId.
     */
    var id = 0
    var type = 0
    /**
     * Assigned only after the id check passes, falling back to the empty string when the extra is
     * absent; every sure button sends it as serial.
     */
    lateinit var serial: String
    /**
     * Last record delivered by a successful deviceParams load. It stays null until then, so
     * dialogs open with empty fields and settings send ID 0.
     */
    var paramData: DeviceParam? = null
    /**
     * Holds only the most recently shown dialog, and each handler overwrites it. Cancel buttons
     * and a successful save dismiss whatever it points to at that moment.
     */
    var dialog: CommonDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        isFast = intent.getBooleanExtra("isFast", false)
        binding.header.headerTitle.text = if (isFast) "快洗模式参数" else "精洗模式参数"
        id = intent.getIntExtra("id", 0)
        type = intent.getIntExtra("type", 0)
        // Returning right after finish() stops the rest of onCreate from running, so on this path
        // no observer is registered and serial stays unassigned.
        if (id <= 0) {
            finish()
            return
        }
        // Fast mode hides the bottom row, yet the bottom value is still parsed and written into
        // its hidden views whenever a record arrives.
        if (isFast) {
            binding.bottomWrap.visibility = View.GONE
        }
        serial = intent.getStringExtra("serial") ?: ""

        // A reply with success or code 2 triggers a reload, so the rows follow the stored state.
        // Only success shows the message and closes the dialog; on code 2 or a failure the dialog
        // stays open.
        vm.deviceSetting.observe(this) {
            if (it.isSuccess() || it.code == 2) {
                // The reload uses the same mode number as the first load in onCreate.
                vm.getDeviceParams(id, if (isFast) 1 else 2)
            }
            if (it.isSuccess()) {
                it.msg.toast(this)
                dialog?.dismiss()
            }
        }

        // Each stage field is a JSON string decoded on its own into DeviceParamValue, and a null
        // field leaves that row as it was. For a run-count stage, runCount 2 with runSpeed 15
        // shows both numbers in two lines with the on image, while runCount 0 shows the off image.
        vm.deviceParams.observe(this) {
            if (it.isSuccess()) {
                paramData = it.data
                if (paramData?.preflush != null) {
                    val data = Gson().fromJson(paramData!!.preflush!!, DeviceParamValue::class.java)
                    // The null check covers Gson producing no object from the stored string.
                    if (data != null) {
                        binding.preFlushInfo.text = "运行次数：${data.runCount}次\n行走速度：${data.runSpeed}Hz"
                        binding.preFlushInfoImg.setImageResource(if (data.runCount > 0) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                if (paramData?.fluid != null) {
                    val data = Gson().fromJson(paramData!!.fluid!!, DeviceParamValue::class.java)
                    if (data != null) {
                        binding.fluidInfo.text = "运行次数：${data.runCount}次\n行走速度：${data.runSpeed}Hz"
                        binding.fluidInfoImg.setImageResource(if (data.runCount > 0) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                if (paramData?.flush != null) {
                    val data = Gson().fromJson(paramData!!.flush!!, DeviceParamValue::class.java)
                    if (data != null) {
                        binding.flushInfo.text = "运行次数：${data.runCount}次\n行走速度：${data.runSpeed}Hz"
                        binding.flushInfoImg.setImageResource(if (data.runCount > 0) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                // The bottom stage uses different fields: during fills the time text, and the on
                // image needs enable to equal exactly 1, so any other value counts as off.
                if (paramData?.bottom != null) {
                    val data = Gson().fromJson(paramData!!.bottom!!, DeviceParamValue::class.java)
                    if (data != null) {
                        binding.bottomTime.text = "时间${data.during}秒"
                        binding.bottomTimeImg.setImageResource(if (data.enable == 1) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                if (paramData?.coating != null) {
                    val data = Gson().fromJson(paramData!!.coating!!, DeviceParamValue::class.java)
                    if (data != null) {
                        binding.coatingInfo.text = "运行次数：${data.runCount}次\n行走速度：${data.runSpeed}Hz"
                        binding.coatingInfoImg.setImageResource(if (data.runCount > 0) R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                if (paramData?.airdry != null) {
                    val data = Gson().fromJson(paramData!!.airdry!!, DeviceParamValue::class.java)
                    if (data != null) {
                        binding.airdryInfo.text = "运行次数：${data.runCount}次\n行走速度：${data.runSpeed}Hz"
                        // This is the same rule as the other stages, written the other way round:
                        // 0 or below picks off, and above 0 picks on.
                        binding.airdryInfoImg.setImageResource(if (data.runCount <= 0) R.drawable.device_mode_off else R.drawable.device_mode_on)
                    }
                }
            }
        }
        //获取设备参数列表
        vm.getDeviceParams(id, if (isFast) 1 else 2)
    }

    /**
     * Air-dry stage: the count must be 0 to 3 and the speed 8 to 20. The dialog is inflated fresh
     * from the cached record each time, so values typed but not saved are gone on the next open.
     */
    fun airdrySetting(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_airdry3, null)
        val editCount = view.findViewById<TextView>(R.id.runCount)
        val editSpeed = view.findViewById<TextView>(R.id.runSpeed)
        if (paramData?.airdry != null) {
            val data = Gson().fromJson(paramData!!.airdry!!, DeviceParamValue::class.java)
            if (data != null) {
                editCount.text = data.runCount.toString()
                editSpeed.text = data.runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        // Checks run in order (empty count, count range, empty speed, speed range), and the first
        // failure toasts and returns with the dialog still open. For example, count 4 and count
        // abc both end at the range toast, because a non-number makes toInt throw and the catch
        // shows the same text.
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            // trim drops outer spaces, so " 2 " parses as 2 instead of failing toInt.
            val count = editCount.text.toString().trim()
            if (count.isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                if (count.toInt() < 0 || count.toInt() > 3) {
                    "运行次数范围0~3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0~3次".toast(this)
                return@setOnClickListener
            }
            val speed = editSpeed.text.toString().trim()
            if (speed.isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                // Bounds are inclusive: 8 and 20 pass, while 7 and 21 are rejected.
                if (speed.toInt() < 8 || speed.toInt() > 20) {
                    "行走速度范围8~20Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度范围8~20Hz".toast(this)
                return@setOnClickListener
            }
            // The same time and model values go into both the inner JSON and the outer map. Time
            // is whole seconds by integer division; for example, 12345 ms gives 12.
            val value = JSONObject()
            val time = System.currentTimeMillis() / 1000
            value.put("runCount", count.toInt())
            value.put("runSpeed", speed.toInt())
            value.put("time", time)
            value.put("model", if (isFast) 1 else 2)
            // The stage JSON travels as a string under its own key, and paramType names that same
            // key. ID falls back to 0 when no record has loaded.
            val params = mapOf("airdry" to value.toString(),
                "serial" to this.serial,
                "model" to if (isFast) 1 else 2,
                "time" to time,
                "paramType" to "airdry",
                "ID" to (paramData?.ID ?: 0),
                "deviceId" to this.id)
            // This does not close the dialog; closing waits for the deviceSetting observer to see
            // success.
            vm.sendSetting(params)
        }
        // The listeners read the dialog field only when clicked, which is after this assignment,
        // so their dismiss calls reach this dialog.
        dialog = CommonDialog.Builder(this)
            .customView(view, true).show()
    }

    /**
     * Coating stage: same flow as air-dry, but the speed range is 8 to 30, so 25 passes here while
     * air-dry rejects it.
     */
    fun coatingSetting(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_coating3, null)
        val editCount = view.findViewById<TextView>(R.id.runCount)
        val editSpeed = view.findViewById<TextView>(R.id.runSpeed)
        if (paramData?.coating != null) {
            val data = Gson().fromJson(paramData!!.coating!!, DeviceParamValue::class.java)
            if (data != null) {
                editCount.text = data.runCount.toString()
                editSpeed.text = data.runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val count = editCount.text.toString().trim()
            if (count.isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                if (count.toInt() < 0 || count.toInt() > 3) {
                    "运行次数范围0~3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0~3次".toast(this)
                return@setOnClickListener
            }
            val speed = editSpeed.text.toString().trim()
            if (speed.isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                if (speed.toInt() < 8 || speed.toInt() > 30) {
                    "行走速度范围8~30Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度范围8~30Hz".toast(this)
                return@setOnClickListener
            }
            val value = JSONObject()
            val time = System.currentTimeMillis() / 1000
            value.put("runCount", count.toInt())
            value.put("runSpeed", speed.toInt())
            value.put("time", time)
            value.put("model", if (isFast) 1 else 2)
            val params = mapOf("coating" to value.toString(),
                "serial" to this.serial,
                "model" to if (isFast) 1 else 2,
                "time" to time,
                "paramType" to "coating",
                "ID" to (paramData?.ID ?: 0),
                "deviceId" to this.id)
            vm.sendSetting(params)
        }
        dialog = CommonDialog.Builder(this)
            .customView(view, true).show()
    }


    /**
     * Pre-flush stage: count 0 to 3 and speed 8 to 20, sent under the preflush key.
     */
    fun setPreWash(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_pre_wash3, null)
        val editCount = view.findViewById<TextView>(R.id.runCount)
        val editSpeed = view.findViewById<TextView>(R.id.runSpeed)
        if (paramData?.preflush != null) {
            val data = Gson().fromJson(paramData!!.preflush!!, DeviceParamValue::class.java)
            if (data != null) {
                editCount.text = data.runCount.toString()
                editSpeed.text = data.runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val count = editCount.text.toString().trim()
            if (count.isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                if (count.toInt() < 0 || count.toInt() > 3) {
                    "运行次数范围0-3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0-3次".toast(this)
                return@setOnClickListener
            }
            val speed = editSpeed.text.toString().trim()
            if (speed.isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                if (speed.toInt() < 8 || speed.toInt() > 20) {
                    "行走速度范围8~20Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度范围8~20Hz".toast(this)
                return@setOnClickListener
            }
            val value = JSONObject()
            val time = System.currentTimeMillis() / 1000
            value.put("runCount", count.toInt())
            value.put("runSpeed", speed.toInt())
            value.put("time", time)
            value.put("model", if (isFast) 1 else 2)
            val params = mapOf("preflush" to value.toString(),
                "serial" to this.serial,
                "model" to if (isFast) 1 else 2,
                "time" to time,
                "paramType" to "preflush",
                "ID" to (paramData?.ID ?: 0),
                "deviceId" to this.id)
            vm.sendSetting(params)
        }
        dialog = CommonDialog.Builder(this)
            .customView(view, true).show()
    }

    /**
     * Bottom stage: edits a duration of 0 to 20 and an on/off switch instead of a count and a
     * speed.
     */
    fun washBottom(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_wash_bottom3, null)
        val duringTv = view.findViewById<TextView>(R.id.duringTv)
        val switchBtn = view.findViewById<SwitchButton>(R.id.switchBtn)
        if (paramData?.bottom != null) {
            val data = Gson().fromJson(paramData!!.bottom, DeviceParamValue::class.java)
            if (data != null) {
                duringTv.text = data.during.toString()
                switchBtn.isChecked = data.enable == 1
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val during = duringTv.text.toString().trim()
            // A non-number here gets a different toast from the out-of-range case, unlike the
            // count and speed checks in the other handlers.
            if (during.isNullOrEmpty()) {
                "请输入时间".toast(this)
                return@setOnClickListener
            }
            try {
                // Bounds are inclusive: 0 and 20 pass and 21 is rejected. A duration of 0 is
                // accepted whether the switch is on or off.
                if (during.toInt() < 0 || during.toInt() > 20) {
                    "有效时间在0~20秒之间".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "请输入有效时间".toast(this)
                return@setOnClickListener
            }
            val value = JSONObject()
            val time = System.currentTimeMillis() / 1000
            // The switch state goes out as 1 or 0, matching the enable == 1 test used to fill the
            // row and this dialog.
            value.put("enable", if (switchBtn.isChecked) 1 else 0)
            value.put("during", during.toInt())
            value.put("time", time)
            value.put("model", if (isFast) 1 else 2)
            val params = mapOf("bottom" to value.toString(),
                "serial" to this.serial,
                "model" to if (isFast) 1 else 2,
                "time" to time,
                "paramType" to "bottom",
                "ID" to (paramData?.ID ?: 0),
                "deviceId" to this.id)
            vm.sendSetting(params)
        }

        dialog = CommonDialog.Builder(this)
            .customView(view, true).show()
    }

    /**
     * Flush stage: reuses the pre-flush dialog layout and replaces its title text. The count must
     * be 0 to 3 and the speed 8 to 30, and the result is sent under the flush key.
     */
    fun washCar(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_pre_wash3, null)
        view.findViewById<TextView>(R.id.title).text = "冲洗"
        val editSpeed = view.findViewById<TextView>(R.id.runSpeed)
        val editCount = view.findViewById<TextView>(R.id.runCount)
        if (paramData?.flush != null) {
            val data = Gson().fromJson(paramData!!.flush!!, DeviceParamValue::class.java)
            if (data != null) {
                editCount.text = data.runCount.toString()
                editSpeed.text = data.runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val count = editCount.text.toString().trim()
            if (count.isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                if (count.toInt() < 0 || count.toInt() > 3) {
                    "运行次数范围0~3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0~3次".toast(this)
                return@setOnClickListener
            }
            val speed = editSpeed.text.toString().trim()
            if (speed.isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                if (speed.toInt() < 8 || speed.toInt() > 30) {
                    "行走速度8~30Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度8~30Hz".toast(this)
                return@setOnClickListener
            }
            val value = JSONObject()
            val time = System.currentTimeMillis() / 1000
            value.put("runCount", count.toInt())
            value.put("runSpeed", speed.toInt())
            value.put("time", time)
            value.put("model", if (isFast) 1 else 2)
            val params = mapOf("flush" to value.toString(),
                "serial" to this.serial,
                "model" to if (isFast) 1 else 2,
                "time" to time,
                "paramType" to "flush",
                "ID" to (paramData?.ID ?: 0),
                "deviceId" to this.id)
            vm.sendSetting(params)
        }
        dialog = CommonDialog.Builder(this)
            .customView(view, true).show()
    }


    /**
     * Fluid stage: same checks as flush (count 0 to 3, speed 8 to 30), sent under the fluid key.
     */
    fun washFluid(v: View) {
        val view = View.inflate(this, R.layout.dialog_device_param_wash_fluid3, null)
        val editCount = view.findViewById<TextView>(R.id.runCount)
        val editSpeed = view.findViewById<TextView>(R.id.runSpeed)
        if (paramData?.fluid != null) {
            val data = Gson().fromJson(paramData!!.fluid!!, DeviceParamValue::class.java)
            if (data != null) {
                editSpeed.text = data.runSpeed.toString()
                editCount.text = data.runCount.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            val count = editCount.text.toString().trim()
            if (count.isEmpty()) {
                "请输入运行次数".toast(this)
                return@setOnClickListener
            }
            try {
                if (count.toInt() < 0 || count.toInt() > 3) {
                    "运行次数范围0~3次".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "运行次数范围0~3次".toast(this)
                return@setOnClickListener
            }
            val speed = editSpeed.text.toString().trim()
            if (speed.isEmpty()) {
                "请输入行走速度".toast(this)
                return@setOnClickListener
            }
            try {
                if (speed.toInt() < 8 || speed.toInt() > 30) {
                    "行走速度8~30Hz".toast(this)
                    return@setOnClickListener
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "行走速度8~30Hz".toast(this)
                return@setOnClickListener
            }
            val value = JSONObject()
            val time = System.currentTimeMillis() / 1000
            value.put("runCount", count.toInt())
            value.put("runSpeed", speed.toInt())
            value.put("time", time)
            value.put("model", if (isFast) 1 else 2)
            val params = mapOf("fluid" to value.toString(),
                "serial" to this.serial,
                "model" to if (isFast) 1 else 2,
                "time" to time,
                "paramType" to "fluid",
                "ID" to (paramData?.ID ?: 0),
                "deviceId" to this.id)
            vm.sendSetting(params)
        }
        dialog = CommonDialog.Builder(this)
            .customView(view, true).show()
    }
}
