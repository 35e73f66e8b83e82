/*
 * Fetches device data and sends device commands and settings through the shared RetrofitClient
 * API, one request per method. Each method passes goFlow a lambda that makes the call and a
 * callback that receives the response. Most callbacks publish the response on the method's own
 * LiveData field, which screens observe. controlDevice only shows a toast, and updateDevice shows
 * one and also publishes. No method reads another's field, so they can be called in any order.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import basic.common.util.toast
import belbetor.car.wash.App
import belbetor.car.wash.model.DeviceBean
import belbetor.car.wash.model.DeviceParam
import belbetor.car.wash.model.DeviceStatusBean
import belbetor.car.wash.model.MonitorCamera
import belbetor.car.wash.model.common.PageBean

class DeviceViewModel : BaseViewModel() {

    val deviceParams: MutableLiveData<BaseBean<DeviceParam>> = MutableLiveData()
    val deviceStatus: MutableLiveData<BaseBean<DeviceStatusBean>> = MutableLiveData()

    fun getDeviceParams(id: Int, model: Int) {
        goFlow(
            { RetrofitClient.instance.api.getDeviceParams(id, model) },
            { deviceParams.value = it }
        )
    }

    fun getDeviceStatus(serial: String) {
        goFlow(
            { RetrofitClient.instance.api.getDeviceStatus(serial) },
            { deviceStatus.value = it }
        )
    }

    /**
     * Publishes no LiveData value, so callers learn the outcome only from the toast of the
     * server's msg, which appears only when the response reports success.
     */
    fun controlDevice(map: Map<String, Any>) {
        goFlow(
            { RetrofitClient.instance.api.sendMessage(map) },
            { if (it.isSuccess()) toast(it.msg, App.app) }
        )
    }

    val deviceDetail = MutableLiveData<BaseBean<DeviceBean>>()
    fun findDevice(id: Int) {
        goFlow(
            { RetrofitClient.instance.api.findDevice(id) },
            { deviceDetail.value = it }
        )
    }

    val monitorCamera: MutableLiveData<BaseBean<MonitorCamera>> = MutableLiveData()
    fun getCameraInfo(uuid: String) {
        goFlow(
            { RetrofitClient.instance.api.getCameraInfo(uuid) },
            { monitorCamera.value = it }
        )
    }

    val deviceSetting = MutableLiveData<BaseBean<Any>>()
    fun sendSetting(map: Map<String, Any>) {
        goFlow(
            { RetrofitClient.instance.api.sendSetting(map) },
            { deviceSetting.value = it }
        )
    }

    val deviceUpdate = MutableLiveData<BaseBean<Any>>()
    fun updateDevice(map: Map<String, Any>) {
        goFlow(
            { RetrofitClient.instance.api.updateDeviceField(map) },
            {
                // The toast fires only on success, but the next line publishes every response it
                // receives, so observers of deviceUpdate must check isSuccess themselves.
                if (it.isSuccess()) toast("保存成功", App.app)
                deviceUpdate.value = it
            }
        )
    }

    /**
     * Each getList response replaces the previous value rather than appending, so any paging
     * accumulation has to happen in the observer.
     */
    val listData = MutableLiveData<BaseBean<PageBean<DeviceBean>>>()
    fun getList(map: Map<String, Any>) {
        goFlow(
            { RetrofitClient.instance.api.getDeviceList(map) },
            { listData.value = it }
        )
    }
}
