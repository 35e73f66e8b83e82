/*
 * Shows and edits the run parameters of one car-wash device for one wash mode, in five sections:
 * pre-flush, fluid, flush, air-dry and brush. onCreate reads the device id, type and serial from
 * the intent, observes two view-model streams and requests the current parameters. Each successful
 * response is stored in paramData, and its per-section JSON strings are parsed with Gson into
 * summary texts and on/off icons. The click handlers open a dialog pre-filled from paramData,
 * check the input and send one section through vm.sendSetting. A setting result of success or code
 * 2 triggers a fresh fetch, which redraws the summaries from what the server returns.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import basic.common.base.BaseActivity
import basic.common.base.BaseBean
import basic.common.util.toast
import com.google.gson.Gson
import com.wakewelln.wash.R
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityParamSetting2Binding
import belbetor.car.wash.model.BrushParamValue
import belbetor.car.wash.model.DeviceParam
import belbetor.car.wash.model.DeviceParamValue
import belbetor.car.wash.vm.DeviceViewModel
import org.json.JSONObject
import dialog.CommonDialog

class ParamSetting2Activity:BaseActivity<DeviceViewModel,ActivityParamSetting2Binding>() {
    /**
     * Read once in onCreate. It picks model 1 when true and 2 otherwise for the fetch and for
     * every save, and it also picks the header title.
     */
    var isFast:Boolean = false
    var id:Int = 0
    var type:Int = 0
    /**
     * Holds the last successful fetch result. While it is null, dialogs open with empty fields and
     * saves send ID 0.
     */
    var paramData:DeviceParam?= null
    /**
     * Only one dialog reference is kept. Each new dialog overwrites it, so cancel and a successful
     * save both dismiss the most recently opened dialog.
     */
    var dialog:CommonDialog? = null
    /**
     * Set to an empty string when the intent has no serial. It is sent unchanged with every save.
     */
    lateinit var serial:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this,true)
        isFast = intent.getBooleanExtra("isFast",false)
        binding.header.headerTitle.text = if(isFast) "快洗模式参数" else "精洗模式参数"
        id = intent.getIntExtra("id",0)
        type = intent.getIntExtra("type",0)

        // Without a positive device id there is nothing to fetch or save. The screen closes before
        // any observer is registered or serial is assigned.
        if(id<=0){
            finish()
            return
        }
        serial = intent.getStringExtra("serial") ?: ""
        // Type 5 is the only value that makes the brush block visible. For any other type, its
        // visibility stays as the layout sets it.
        if(type == 5){
            binding.brushWrap.visibility = View.VISIBLE
        }
        // Code 2 refreshes the summaries just as success does. Only a real success shows the
        // message and closes the dialog, so with code 2 the dialog stays open.
        vm.deviceSetting.observe(this,Observer{
            if(it.isSuccess() || it.code == 2){
                //刷新
                vm.getDeviceParams(id, if (isFast) 1 else 2)
            }
            if(it.isSuccess()){
                toast(it.msg,this)
                dialog?.dismiss()
            }

        })
        // Unsuccessful responses leave paramData and all views unchanged. A section whose string
        // is null is skipped, so its view keeps what it showed before.
        vm.deviceParams.observe(this,Observer<BaseBean<DeviceParam>>{
            if(it.isSuccess()){
                paramData = it.data
                // For example, a preflush string {"runCount":2,"runSpeed":800} shows count 2 and
                // speed 800 with the on icon, while runCount 0 would show the off icon.
                paramData?.preflush?.let {
                    var value:DeviceParamValue? = Gson().fromJson(it,
                        DeviceParamValue::class.java)
                    value?.apply {
                        binding.preFlushInfo.text = "运行次数：${runCount}次\n行走速度：${runSpeed}RPM"
                        // The on icon appears for every section when runCount is above 0.
                        binding.preFlushInfoImg.setImageResource(if(runCount>0)R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }

                paramData?.fluid?.let {
                    var value:DeviceParamValue? = Gson().fromJson(it,
                        DeviceParamValue::class.java)
                    value?.apply {
                        // Same layout as the other sections, but the speed line carries the
                        // washing-liquid travel-speed label.
                        binding.fluidInfo.text = "运行次数：${runCount}次\n洗车液行走速度：${runSpeed}RPM"
                        binding.fluidInfoImg.setImageResource(if(runCount>0)R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }

                paramData?.brush?.let {
                    // The brush section is parsed into its own type, and only runCount is read
                    // from it.
                    var value:BrushParamValue? = Gson().fromJson(it,
                        BrushParamValue::class.java)
                    value?.apply {
                        binding.brush.text = "毛刷${runCount}次"
                        // The save stores the count under runCount, so text and icon both follow it.
                        binding.brushImg.setImageResource(if(runCount>0)R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
                paramData?.flush?.let {
                    var value:DeviceParamValue? = Gson().fromJson(it,
                        DeviceParamValue::class.java)
                    value?.apply {
                        binding.flushInfo.text = "运行次数：${runCount}次\n行走速度：${runSpeed}RPM"
                      binding.flushInfoImg.setImageResource(if(runCount>0)R.drawable.device_mode_on else R.drawable.device_mode_off)

                    }
                }
                paramData?.airdry?.let {
                    var value:DeviceParamValue? = Gson().fromJson(it,
                        DeviceParamValue::class.java)
                    value?.apply {
                        binding.airdryInfo.text = "运行次数：${runCount}次\n行走速度：${runSpeed}RPM"
                        binding.airdryInfoImg.setImageResource(if(runCount>0)R.drawable.device_mode_on else R.drawable.device_mode_off)
                    }
                }
            }
        })
        // The initial fetch uses the same mode number that every save sends as model.
        vm.getDeviceParams(id, if (isFast) 1 else 2)
    }
    /**
     * Opens the pre-flush editor. The View argument lets it act as a click handler but is never
     * read.
     */
    fun setPreWash(v:View){
        val view = View.inflate(this,R.layout.dialog_device_param_pre_wash2,null)
        val etRunCount = view.findViewById<TextView>(R.id.runCount)
        val etRunSpeed = view.findViewById<TextView>(R.id.runSpeed)
        // Pre-fills both fields from the last fetched preflush values. If nothing has been fetched
        // yet, the fields start empty.
        paramData?.preflush?.let {
            var value:DeviceParamValue? = Gson().fromJson(it,
                DeviceParamValue::class.java)
            value?.apply {
                etRunCount.text = runCount.toString()
                etRunSpeed.text = runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn)
            .setOnClickListener{
                dialog?.dismiss()
            }
        view.findViewById<TextView>(R.id.sure_btn)
            .setOnClickListener{
                var runCount = etRunCount.text.toString().trim()
                // An empty field is checked first, so it gets its own prompt instead of the range
                // message.
                if(runCount.isEmpty()){
                    toast("请输入运行次数",this)
                    return@setOnClickListener
                }

                // toInt throws NumberFormatException for text such as "2.5" or "abc". That path
                // shows the same message as an out-of-range value like 4, so any non-integer is
                // rejected.
                try {
                    if(runCount.toInt()<0||runCount.toInt()>3){
                        toast("运行次数范围0-3次",this)
                        return@setOnClickListener
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    toast("运行次数范围0-3次",this)
                    return@setOnClickListener
                }

                var runSpeed = etRunSpeed.text.toString().trim()
                if(runSpeed.isEmpty()){
                    toast("请输入行走速度",this)
                    return@setOnClickListener
                }
                try {
                    // Both limits are inclusive: 499 is rejected and 1500 is accepted.
                    if(runSpeed.toInt()<500||runSpeed.toInt()>1500){
                        toast("行走速度范围500~1500RPM",this)
                        return@setOnClickListener
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    toast("行走速度范围500~1500RPM",this)
                    return@setOnClickListener
                }
                val json = JSONObject()
                // This is seconds since the epoch; for example, 12_345_678 ms becomes 12_345. The
                // same value goes into the JSON and the outer map, so both carry one timestamp.
                val time = System.currentTimeMillis()/1000
                json.apply {
                    put("runCount",runCount.toInt())
                    put("runSpeed",runSpeed.toInt())
                    put("time",time)
                    put("model",if(isFast) 1 else 2)
                }

                // The section payload travels as a JSON string under its own key, and paramType
                // names that key. ID falls back to 0 when nothing has been fetched. The dialog
                // stays open until the observer sees a success.
                vm.sendSetting(mapOf(
                    "preflush" to json.toString(),
                    "serial" to serial,
                    "model" to if(isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "preflush",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id))
            }
        // The dialog is stored so that the cancel button and the setting observer can dismiss it
        // later.
        dialog = CommonDialog.Builder(this)
            .customView(view,true)
            .show()
    }
    /**
     * Reuses the pre-flush layout with a different title and edits the flush section. It uses the
     * same count and speed ranges and the same payload shape.
     */
    fun washCar(v:View){
        val view = View.inflate(this,R.layout.dialog_device_param_pre_wash2,null)
        view.findViewById<TextView>(R.id.title).text = "冲洗"
        val etRunSpeed = view.findViewById<TextView>(R.id.runSpeed)
        val etRunCount = view.findViewById<TextView>(R.id.runCount)
        // Pre-fills from the flush section, not from preflush, even though the dialog layout is
        // shared.
        paramData?.flush?.let {
            var value:DeviceParamValue? = Gson().fromJson(it,
                DeviceParamValue::class.java)
            value?.apply {
                etRunCount.text = runCount.toString()
                etRunSpeed.text = runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn)
            .setOnClickListener{
                dialog?.dismiss()
            }
        view.findViewById<TextView>(R.id.sure_btn)
            .setOnClickListener{
                var runCount = etRunCount.text.toString().trim()
                if(runCount.isEmpty()){
                    toast("请输入运行次数",this)
                    return@setOnClickListener
                }

                try {
                    if (runCount.toInt() < 0 || runCount.toInt() > 3) {
                        toast("运行次数范围0~3次", this)
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("运行次数范围0~3次", this)
                    return@setOnClickListener
                }

                var runSpeed = etRunSpeed.text.toString().trim()
                if(runSpeed.isEmpty()){
                    toast("请输入行走速度",this)
                    return@setOnClickListener
                }
                try {
                    if(runSpeed.toInt()<500||runSpeed.toInt()>1500){
                        toast("行走速度500~1500RPM",this)
                        return@setOnClickListener
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    toast("行走速度500~1500RPM",this)
                    return@setOnClickListener
                }
                val json = JSONObject()
                val time = System.currentTimeMillis()/1000
                json.apply {
                    put("runCount",runCount.toInt())
                    put("runSpeed",runSpeed.toInt())
                    put("time",time)
                    put("model",if(isFast) 1 else 2)
                }
                // Sent under the flush key with paramType "flush", so only this section is saved.
                vm.sendSetting(mapOf(
                    "flush" to json.toString(),
                    "serial" to serial,
                    "model" to if(isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "flush",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id))
            }
        dialog = CommonDialog.Builder(this)
            .customView(view,true)
            .show()
    }
    /**
     * Edits the fluid section with its own dialog layout. The checks and payload match the other
     * speed-bearing sections.
     */
    fun washFluid(v:View){
        val view = View.inflate(this,R.layout.dialog_device_param_wash_fluid2,null)
        val etRunCount = view.findViewById<TextView>(R.id.runCount)
        val etRunSpeed = view.findViewById<TextView>(R.id.runSpeed)
        // The speed field is filled before the count here; the order does not matter because both
        // come from one parsed value.
        paramData?.fluid?.let {
            var value:DeviceParamValue? = Gson().fromJson(it,
                DeviceParamValue::class.java)
            value?.apply {
                etRunSpeed.text = runSpeed.toString()
                etRunCount.text = runCount.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn)
            .setOnClickListener{
                dialog?.dismiss()
            }
        view.findViewById<TextView>(R.id.sure_btn)
            .setOnClickListener{
                var runCount = etRunCount.text.toString().trim()
                if(runCount.isEmpty()){
                    toast("请输入运行次数",this)
                    return@setOnClickListener
                }

                try {
                    if(runCount.toInt()<0||runCount.toInt()>3){
                        toast("运行次数范围0~3次",this)
                        return@setOnClickListener
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    toast("运行次数范围0~3次",this)
                    return@setOnClickListener
                }

                var runSpeed = etRunSpeed.text.toString().trim()
                if(runSpeed.isEmpty()){
                    toast("请输入洗车液行走速度",this)
                    return@setOnClickListener
                }
                try {
                    if(runSpeed.toInt()<500||runSpeed.toInt()>1500){
                        toast("行走速度500~1500RPM",this)
                        return@setOnClickListener
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    toast("行走速度500~1500PM",this)
                    return@setOnClickListener
                }
                val json = JSONObject()
                val time = System.currentTimeMillis()/1000
                json.apply {
                    put("runCount",runCount.toInt())
                    put("runSpeed",runSpeed.toInt())
                    put("time",time)
                    put("model",if(isFast) 1 else 2)
                }
                // Sent under the fluid key with paramType "fluid".
                vm.sendSetting(mapOf(
                    "fluid" to json.toString(),
                    "serial" to serial,
                    "model" to if(isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "fluid",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id))
            }
        dialog = CommonDialog.Builder(this)
            .customView(view,true)
            .show()
    }
    /**
     * Edits the air-dry section with its own dialog layout, using a 0 to 3 count and a 500 to 1500
     * speed.
     */
    fun airdrySetting(v:View){
        val view = View.inflate(this,R.layout.dialog_device_param_airdry2,null)
        val etRunCount = view.findViewById<TextView>(R.id.runCount)
        val etRunSpeed = view.findViewById<TextView>(R.id.runSpeed)
        // Pre-fills from the airdry section when it has been fetched.
        paramData?.airdry?.let {
            var value:DeviceParamValue? = Gson().fromJson(it,
                DeviceParamValue::class.java)
            value?.apply {
                etRunCount.text = runCount.toString()
                etRunSpeed.text = runSpeed.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn)
            .setOnClickListener{
                dialog?.dismiss()
            }
        view.findViewById<TextView>(R.id.sure_btn)
            .setOnClickListener{
                var runCount = etRunCount.text.toString().trim()
                if(runCount.isEmpty()){
                    toast("请输入运行次数",this)
                    return@setOnClickListener
                }

                try {
                    if(runCount.toInt()<0||runCount.toInt()>3){
                        toast("运行次数范围0~3次",this)
                        return@setOnClickListener
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    toast("运行次数范围0~3次",this)
                    return@setOnClickListener
                }

                var runSpeed = etRunSpeed.text.toString().trim()
                if(runSpeed.isEmpty()){
                    toast("请输入行走速度",this)
                    return@setOnClickListener
                }
                try {
                    if(runSpeed.toInt()<500||runSpeed.toInt()>1500){
                        toast("行走速度范围500~1500RPM",this)
                        return@setOnClickListener
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    toast("行走速度范围500~1500RPM",this)
                    return@setOnClickListener
                }
                val json = JSONObject()
                val time = System.currentTimeMillis()/1000
                json.apply {
                    put("runCount",runCount.toInt())
                    put("runSpeed",runSpeed.toInt())
                    put("time",time)
                    put("model",if(isFast) 1 else 2)
                }
                // Sent under the airdry key with paramType "airdry".
                vm.sendSetting(mapOf(
                    "airdry" to json.toString(),
                    "serial" to serial,
                    "model" to if(isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "airdry",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id))
            }
        dialog = CommonDialog.Builder(this)
            .customView(view,true)
            .show()
    }
    /**
     * The brush dialog edits only a count, with no speed field, and saves it under the brush key.
     */
    fun brush(v:View){
        val view = View.inflate(this,R.layout.dialog_device_param_brush2,null)
        val brushCount = view.findViewById<TextView>(R.id.brushCount)

        // Pre-fills from runCount, the same field the summary and the save use.
        paramData?.brush?.let {
            var value:BrushParamValue? = Gson().fromJson(it,
                BrushParamValue::class.java)
            value?.apply {
                brushCount.text = runCount.toString()
            }
        }
        view.findViewById<TextView>(R.id.cancel_btn)
            .setOnClickListener{
                dialog?.dismiss()
            }
        view.findViewById<TextView>(R.id.sure_btn)
            .setOnClickListener{
                val brushCountStr = brushCount.text.toString().trim()
                if(brushCountStr.isEmpty()){
                    toast("请输入毛刷次数",this)
                    return@setOnClickListener
                }
                try {
                    // The brush count follows the same inclusive 0 to 3 rule as the other counts;
                    // for example, 3 is accepted and -1 is rejected.
                    if(brushCountStr.toInt()<0||brushCountStr.toInt()>3){
                        toast("毛刷次数范围0-3次",this)
                        return@setOnClickListener
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    toast("毛刷次数范围0-3次",this)
                    return@setOnClickListener
                }
                // The brush payload has no runSpeed entry, only the count, timestamp and model.
                val json = JSONObject()
                val time = System.currentTimeMillis()/1000
                json.apply {
                    put("runCount",brushCountStr.toInt())
                    put("time",time)
                    put("model",if(isFast) 1 else 2)
                }
                // The outer map has the same shape as in the other sections, so the view model
                // gets one format for all five keys.
                vm.sendSetting(mapOf(
                    "brush" to json.toString(),
                    "serial" to serial,
                    "model" to if(isFast) 1 else 2,
                    "time" to time,
                    "paramType" to "brush",
                    "ID" to (paramData?.ID ?: 0),
                    "deviceId" to id))
            }
        // This replaces any earlier dialog reference, as in the other handlers.
        dialog = CommonDialog.Builder(this)
            .customView(view,true)
            .show()

    }
}
