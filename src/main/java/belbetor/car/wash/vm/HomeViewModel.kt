/*
 * Fetches home-screen income statistics and maintenance entries for the logged-in user. Both
 * methods check UserModel.isLogin first, and only then pass the API call to goFlow, whose callback
 * stores the BaseBean in a LiveData.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.model.HomeStatistics
import belbetor.car.wash.model.MaintainBean
import belbetor.car.wash.model.UserModel

class HomeViewModel : BaseViewModel() {
    val homeStatistics = MutableLiveData<BaseBean<HomeStatistics>>()
    val maintain = MutableLiveData<BaseBean<MutableList<MaintainBean>>>()

    fun deviceIncome(map: Map<String, Any>) {

        // Not logged in: publish an empty result instead of querying
        if (!UserModel.isLogin()) {
            // Observers still receive a value here, with null data, instead of no update at all.
            homeStatistics.value = BaseBean("", 0, null)
            return
        }
        goFlow({
            RetrofitClient.instance.api.deviceIncome(map)
        }, {
            homeStatistics.value = it
        })
    }

    fun queryMaintain() {

        if (!UserModel.isLogin()) {
            // Unlike deviceIncome, nothing is published here, so maintain keeps whatever value it
            // last held.
            return
        }

        goFlow({
            RetrofitClient.instance.api.queryMaintain(emptyMap())
        }, {
            maintain.value = it
        }, false)
    }
}
