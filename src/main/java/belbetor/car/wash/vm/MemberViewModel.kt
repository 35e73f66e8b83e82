/*
 * Loads a paged member list or one member by id, and saves member edits, through the shared API
 * client. Each response goes to a matching LiveData for observers to read.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData

import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import basic.common.util.toast

import belbetor.car.wash.App
import belbetor.car.wash.model.MemberBean
import belbetor.car.wash.model.common.PageBean

class MemberViewModel : BaseViewModel() {
    val listData = MutableLiveData<BaseBean<PageBean<MemberBean>>>()
    val memberDetail = MutableLiveData<BaseBean<MemberBean>>()
    val memberUpdate = MutableLiveData<BaseBean<Any>>()

    fun findMember(id: Int) {
        goFlow({ RetrofitClient.instance.api.findMember(id) }, {
            memberDetail.value = it
        })
    }

    fun getList(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.getMemberList(map) }, {
            listData.value = it
        })
    }

    fun updateMember(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.updateMember(map) }, {
            // A successful save shows a confirmation toast using the application context. A failed
            // response still reaches memberUpdate, so observers must check isSuccess themselves.
            if (it.isSuccess()) {
                "保存成功".toast(App.app)
            }
            memberUpdate.value = it
        })
    }

}
