/*
 * Follows the same pattern for offline recharges: the map goes unchanged to the matching api call
 * via goFlow, list pages land in listData, and creation and status changes both write resultData.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import basic.common.util.toast
import belbetor.car.wash.App
import belbetor.car.wash.model.OfflineRechargeBean
import belbetor.car.wash.model.common.PageBean

class OfflineRechargeViewModel : BaseViewModel() {
    val resultData = MutableLiveData<BaseBean<Any>>()
    fun offlineCreateRecharge(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.offlineCreateRecharge(map) }, {
            // Any result is posted here, including failures, so observers need their own isSuccess
            // check.
            resultData.value = it
        })
    }

    val listData = MutableLiveData<BaseBean<PageBean<OfflineRechargeBean>>>()
    fun getOfflineRechargeList(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.getOfflineRechargeList(map) }, {
            listData.value = it
        })
    }

    fun changeOfflineRechargeStatus(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.changeOfflineRechargeStatus(map) }, {
            // Failures stop here, so resultData observers learn of a status change only when it
            // succeeded.
            if (it.isSuccess()) {
                "提交成功".toast(App.app)
                // Both success paths share this field, so this value is indistinguishable from a
                // creation result.
                resultData.value = it
            }
        })
    }
}
