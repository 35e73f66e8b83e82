/*
 * Sends a phone change request through goFlow and stores the returned BaseBean in
 * changePhoneResult, where observers read the outcome.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient

//我的vm
class MyViewModel : BaseViewModel() {

    val changePhoneResult = MutableLiveData<BaseBean<Any>>()

    fun changePhone(map: Map<String, Any>) = goFlow({
        RetrofitClient.instance.api.changePhone(map)
    }, {
        changePhoneResult.value = it
    })
}
