/*
 * Loads and saves the discount price and the status of the discount operation record over the
 * Retrofit API. Each method passes one API call to goFlow with a callback that writes the returned
 * BaseBean into that method's own LiveData, so a screen observes these fields rather than reading
 * return values. Loads and saves report to separate fields, so a save reply never replaces loaded
 * data.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.model.DiscountOpRecord
import belbetor.car.wash.model.DiscountPriceBean

class DiscountScanPaySettingViewModel : BaseViewModel() {
    val discountPriceResult = MutableLiveData<BaseBean<DiscountPriceBean>>()
    val saveResult = MutableLiveData<BaseBean<Any>>()
    /**
     * Filled by getStatus, while saveDiscountOpRecordStatus reports to discountOpResult instead.
     */
    val discountOpRecord = MutableLiveData<BaseBean<DiscountOpRecord>>()
    val discountOpResult = MutableLiveData<BaseBean<Any>>()

    fun getDiscountPriceInfo() {
        goFlow({
            RetrofitClient.instance.api.getDiscountPriceInfo()
        }, {
            discountPriceResult.value = it
        })
    }

    fun getStatus(map: Map<String, Any>){
        goFlow({
            RetrofitClient.instance.api.getDiscountOpRecordStatus(map)
        },{
            discountOpRecord.value = it
        })
    }


    fun saveDiscountOpRecordStatus(map: Map<String,Any>){
        goFlow({
            RetrofitClient.instance.api.saveDiscountOpRecordStatus(map)
        },{
            discountOpResult.value = it
        })
    }

    fun saveDiscountPrice(req: DiscountPriceBean) {
        goFlow({ RetrofitClient.instance.api.saveDiscountPrice(req) }, {
            saveResult.value = it
        })
    }
}
