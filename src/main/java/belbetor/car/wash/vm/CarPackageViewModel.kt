/*
 * Exposes car-package list, create and delete requests and discount operation record fetch and
 * save requests to observers. Each method passes a request lambda to the inherited goFlow, and its
 * second lambda stores the response in that method's own LiveData, so observers see only the
 * latest response of each kind.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.model.CarPackageBean
import belbetor.car.wash.model.DiscountOpRecord
import belbetor.car.wash.model.common.PageBean

class CarPackageViewModel : BaseViewModel() {

    val listData = MutableLiveData<BaseBean<PageBean<CarPackageBean>>>()
    val deleteResult = MutableLiveData<BaseBean<Any>>()
    val createResult = MutableLiveData<BaseBean<Any>>()
    
    /**
     * The fetched record and the save response are kept in separate LiveData, so a save never
     * replaces the record observers hold.
     */
    val discountOpRecord = MutableLiveData<BaseBean<DiscountOpRecord>>()
    val discountOpResult = MutableLiveData<BaseBean<Any>>()

    fun getList(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.getCarPackageList(map) }, {
            listData.value = it
        })
    }

    fun delete(id: Int) {
        // Sends only the id in a one-entry map, e.g. delete(5) sends {"id" to 5}.
        goFlow({ RetrofitClient.instance.api.deleteCarPackage(mapOf("id" to id)) }, { t ->
            deleteResult.value = t
        })
    }

    fun create(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.createCarPackage(map) }, { t ->
            createResult.value = t
        })
    }

    fun getStatus(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.getDiscountOpRecordStatus(map) }, { t ->
            discountOpRecord.value = t
        })
    }

    fun saveDiscountOpRecordStatus(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.saveDiscountOpRecordStatus(map) }, { t ->
            discountOpResult.value = t
        })
    }
}
