/*
 * Sends staff-management requests through goFlow, passing each caller's map unchanged to a
 * RetrofitClient api call and publishing the response to LiveData. Editing, deleting, creating,
 * password reset and the package status change all share resultData, so an observer cannot tell
 * which call produced a value. The staff list goes to listData instead.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData
import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient
import basic.common.util.toast
import belbetor.car.wash.App
import belbetor.car.wash.model.StaffBean
import belbetor.car.wash.model.common.PageBean

class StaffViewModel : BaseViewModel() {

    /**
     * Written by five methods: changeOfflinePackageStatus writes it only on success, while the
     * others write every response they get.
     */
    val resultData = MutableLiveData<BaseBean<Any>>()

    val listData = MutableLiveData<BaseBean<PageBean<StaffBean>>>()

    //修改门店工作人员信息
    fun setStaffInfo(map: Map<String, Any>) {

        goFlow({
            RetrofitClient.instance.api.setStaffInfo(map)
        }, {
            resultData.value = it
        })
    }

    //获取门店工作人员列表
    fun getStaffList(map: Map<String, Any>) {

        goFlow({
            RetrofitClient.instance.api.getStaffList(map)
        }, {
            listData.value = it
        })
    }

    //删除门店工作人员
    fun deleteMerchantStaff(map: Map<String, Any>) {

        goFlow({
            RetrofitClient.instance.api.deleteMerchantStaff(map)
        }, {
            resultData.value = it
        })
    }

    //创建新的门店工作人
    fun createStaff(map: Map<String, Any>) {

        goFlow({
            RetrofitClient.instance.api.createStaff(map)
        }, {
            resultData.value = it
        })
    }

    //公里包改变状态
    fun changeOfflinePackageStatus(map: Map<String, Any>) {

        goFlow({
            RetrofitClient.instance.api.changeOfflinePackageStatus(map)
        }, {
            // On failure no toast shows and resultData keeps its old value.
            if (it.isSuccess()) {
                "提交成功".toast(App.app)
                resultData.value = it
            }
        })
    }

    //重置密码
    fun resetPassword(map: Map<String, Any>) {

        goFlow({
            RetrofitClient.instance.api.resetPassword(map)
        }, {
            resultData.value = it
        })
    }

}
