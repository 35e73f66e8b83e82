/*
 * Loads paged record lists and submits three kinds of count or status change through the shared
 * Retrofit API, publishing each response to LiveData for observers. Each method passes goFlow a
 * request block and a block that receives the response. List responses are posted whatever their
 * outcome, while the three update calls post and show a toast only when isSuccess() is true.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData

import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.toast

import belbetor.car.wash.App
import belbetor.car.wash.model.IncomeBean
import belbetor.car.wash.model.common.PageBean
import basic.common.util.net.RetrofitClient

class IncomeRecordViewModel: BaseViewModel() {

    val listData = MutableLiveData<BaseBean<PageBean<IncomeBean>>>()

    val washCountUpdate = MutableLiveData<BaseBean<Any>>()

    /**
     * Both changePkgStatus and changeRechargeStatus post here, so an observer cannot tell which
     * call finished.
     */
    val updateOrderStatus= MutableLiveData<BaseBean<Any>>()

    fun getList(map: Map<String, Any>) {
        goFlow({
            // "type" picks the record list: 3 package records, 2 recharge logs, otherwise income
            when {
                // The comparison is equality on Any, so only an Int 3 or 2 matches; a Long or
                // String "3" falls through to the income list.
                map["type"] == 3 -> {
                    RetrofitClient.instance.api.getCarPackageRecordList(map)
                }
                map["type"] == 2 -> {
                    RetrofitClient.instance.api.getRechargeLogList(map)
                }
                else -> {
                    RetrofitClient.instance.api.getIncomeList(map)
                }
            }
        }, {
            // Failed responses are posted too, so observers must check the result themselves.
            listData.value = it
        })
    }

    fun presentPackageWashCount(map: Map<String, Any>){
        goFlow({
            RetrofitClient.instance.api.presentPackageWashCount(map)
        },{
            if (it.isSuccess()) {
                "提交成功".toast(App.app)
                washCountUpdate.value = it
            }
        })
    }

    fun changePkgStatus(map: Map<String, Any>){
        goFlow({
            RetrofitClient.instance.api.changePkgStatus(map)
        },{
            if (it.isSuccess()){
                "提交成功".toast(App.app)
                updateOrderStatus.value = it
            }
        })
    }

    fun changeRechargeStatus(map: Map<String, Any>){
        goFlow({
            RetrofitClient.instance.api.changeRechargeStatus(map)
        },{
            if (it.isSuccess()){
                "提交成功".toast(App.app)
                updateOrderStatus.value = it
            }
        })
    }

}
