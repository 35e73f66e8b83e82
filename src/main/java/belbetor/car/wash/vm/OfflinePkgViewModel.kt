/*
 * Wraps three offline-package API calls: each passes the caller's map straight to RetrofitClient's
 * api through goFlow and puts the returned BaseBean into LiveData, with creation and status
 * changes sharing resultData, so observers cannot tell which call produced a value.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import basic.common.util.toast
import belbetor.car.wash.App
import belbetor.car.wash.model.OfflinePkgBean
import belbetor.car.wash.model.common.PageBean

class OfflinePkgViewModel : BaseViewModel() {
    val resultData = MutableLiveData<BaseBean<Any>>()
    fun offlineCreatePkg(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.offlineCreatePkg(map) }, {
            // Posts the result whether or not it succeeded, so observers must check isSuccess
            // themselves.
            resultData.value = it
        })
    }

    val listData = MutableLiveData<BaseBean<PageBean<OfflinePkgBean>>>()
    fun getOfflinePkgList(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.getOfflinePkgList(map) }, {
            listData.value = it
        })
    }

    fun changeOfflinePackageStatus(map: Map<String, Any>) {
        goFlow({ RetrofitClient.instance.api.changeOfflinePackageStatus(map) }, {
            // A failed status change leaves resultData untouched; only success toasts and posts.
            if (it.isSuccess()) {
                "提交成功".toast(App.app)
                resultData.value = it
            }
        })
    }
}
