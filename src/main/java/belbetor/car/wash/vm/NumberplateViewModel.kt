/*
 * Creates, deletes and lists number plates through the shared Retrofit API. Each method passes
 * goFlow a request block and a result block that stores the BaseBean in its own LiveData, so
 * create, delete and list results reach observers separately.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import belbetor.car.wash.model.NumberplateBean
import belbetor.car.wash.model.common.PageBean

//车牌列表vm
class NumberplateViewModel : BaseViewModel() {

    val listData = MutableLiveData<BaseBean<PageBean<NumberplateBean>>>()
    val deleteResult = MutableLiveData<BaseBean<Any>>()
    val createResult = MutableLiveData<BaseBean<Any>>()

    //创建车牌
    fun createNumberplate(map: Map<String, Any>) = goFlow({
        RetrofitClient.instance.api.createNumberplate(map)
    }, {
        createResult.value = it
    })

    //删除车牌数据
    fun deleteNumberplate(id: Int) = goFlow({
        // The id is wrapped in a one-entry map under the key "ID", so id 7 sends {"ID": 7}.
        RetrofitClient.instance.api.deleteNumberplate(mapOf("ID" to id))
    }, {
        deleteResult.value = it
    })

    //获取车牌列表
    fun getList(map: Map<String, Any>) = goFlow({
        RetrofitClient.instance.api.getNumberplateList(map)
    }, {
        listData.value = it
    })
}
