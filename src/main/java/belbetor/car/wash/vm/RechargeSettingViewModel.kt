/*
 * Exposes recharge-setting and discount-record requests to observers through LiveData. Each method
 * passes goFlow a call on the shared Retrofit api and a callback that stores the response in its
 * own field.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.model.DiscountOpRecord
import belbetor.car.wash.model.RechargeSiteBean
import belbetor.car.wash.model.common.PageBean

class RechargeSettingViewModel : BaseViewModel() {
    val listData = MutableLiveData<BaseBean<PageBean<RechargeSiteBean>>>()
    val deleteResult = MutableLiveData<BaseBean<Any>>()
    val createResult = MutableLiveData<BaseBean<Any>>()
    val discountOpRecord = MutableLiveData<BaseBean<DiscountOpRecord>>()
    val discountOpResult = MutableLiveData<BaseBean<Any>>()

    fun getList(map: Map<String, Any>) {
        // Assigning value rather than postValue requires the callback to run on the main thread.
        goFlow({ RetrofitClient.instance.api.getRechargeList(map) }, { listData.value = it })
    }

    fun createRecharge(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.createRecharge(map) }, { createResult.value = it })
    }
    fun delRecharge(id:Int){
        // The id is sent as a one-entry map under the key id.
        goFlow({ RetrofitClient.instance.api.deleteRecharge(mapOf("id" to id)) }, { deleteResult.value = it })
    }

    fun getStatus(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.getDiscountOpRecordStatus(map) }, { discountOpRecord.value = it })
    }
    fun saveDiscountOpRecordStatus(map: Map<String, Any>) {
        // Saves report into discountOpResult, leaving the record fetched by getStatus untouched.
        goFlow({ RetrofitClient.instance.api.saveDiscountOpRecordStatus(map) }, { discountOpResult.value = it })
    }

}
