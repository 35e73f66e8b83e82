/*
 * Fetches maintenance items and the maintenance log, and submits maintenance changes, through the
 * shared API client. Each request's response is placed in its own LiveData for observers to read.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData

import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient

import belbetor.car.wash.model.MaintainBean
import belbetor.car.wash.model.MaintainLogBean

class MaintainViewModel : BaseViewModel() {
    val maintain = MutableLiveData<BaseBean<MutableList<MaintainBean>>>()
    val maintainLog = MutableLiveData<BaseBean<MutableList<MaintainLogBean>>>()
    val updateStatus = MutableLiveData<BaseBean<Any>>()

    fun maintainLog() {
        goFlow({ RetrofitClient.instance.api.maintainLog() }, {
            maintainLog.value = it
        })
    }

    fun queryMaintain() {
        // The query always sends the single fixed parameter detail=1, so callers cannot change
        // what this request asks for.
        goFlow({ RetrofitClient.instance.api.queryMaintain(mapOf("detail" to "1")) }, {
            maintain.value = it
        })
    }

    /**
     * The caller's map goes to the API unchanged, because no keys are checked or added here.
     */
    fun updateMaintain(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.updateMaintain(map) }, {
            updateStatus.value = it
        })

    }
}
