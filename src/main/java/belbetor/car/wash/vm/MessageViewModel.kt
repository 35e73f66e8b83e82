/*
 * Loads a page of warning messages and deletes messages through the shared Retrofit API. Each
 * method passes goFlow a request block and a result block that stores the returned BaseBean in its
 * own LiveData.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.model.MessageBean
import belbetor.car.wash.model.common.PageBean

//消息vm
class MessageViewModel : BaseViewModel() {

    val listData = MutableLiveData<BaseBean<PageBean<MessageBean>>>()
    val deleteResult = MutableLiveData<BaseBean<Any>>()

    //删除消息
    fun deleteMessage() = goFlow({
        // deleteWarn takes no arguments, so this request carries no message id.
        RetrofitClient.instance.api.deleteWarn()
    }, {
        deleteResult.value = it
    })

    fun getList(map: Map<String, Any>) = goFlow({
        RetrofitClient.instance.api.getWarnList(map)
    }, {
        listData.value = it
    })
}
