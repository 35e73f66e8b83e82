/*
 * Wraps four coupon-related API calls so a screen can start them and observe their responses. Each
 * method hands goFlow a lambda that calls the matching RetrofitClient API with the caller's
 * parameter map unchanged. It also hands over a callback that stores the BaseBean response in that
 * request's own LiveData. The view observes listData, createResult, updateResult or couponList to
 * react. The requests share no state, so they can be called in any order.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData

import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient

import belbetor.car.wash.model.CouponBean
import belbetor.car.wash.model.LimitFreeConfig
import belbetor.car.wash.model.common.PageBean

/**
 * 描述:优惠券
 */
class LimitFreeCouponViewModel : BaseViewModel() {

    /**
     * Each backing field holds only the latest response of its one request; a new response
     * replaces the previous value for all observers.
     */
    private val _listData = MutableLiveData<BaseBean<PageBean<LimitFreeConfig>>>()
    private val _updateResult = MutableLiveData<BaseBean<Any>>()
    private val _createResult = MutableLiveData<BaseBean<Any>>()
    private val _couponList = MutableLiveData<BaseBean<PageBean<CouponBean>>>()


    val listData: MutableLiveData<BaseBean<PageBean<LimitFreeConfig>>>
        get() = _listData
    val updateResult: MutableLiveData<BaseBean<Any>>
        get() = _updateResult
    val createResult: MutableLiveData<BaseBean<Any>>
        get() = _createResult
    val couponList: MutableLiveData<BaseBean<PageBean<CouponBean>>>
        get() = _couponList

    /**
     * 优惠信息列表
     */
    fun couponListByCid(map: Map<String, Any>) {
        // The callback assigns through the public couponList getter, which returns this same
        // _couponList object.
        goFlow(
            { RetrofitClient.instance.api.couponListByCid(map) },
            { couponList.value = it }
        )
    }

    fun create(map: Map<String, Any>) {
        goFlow(
            { RetrofitClient.instance.api.createCouponConfig(map) },
            { createResult.value = it }
        )
    }

    /**
     * 优惠券列表
     */
    fun getCouponConfigList(map: Map<String, Any>) {
        goFlow(
            { RetrofitClient.instance.api.getCouponConfigList(map) },
            { listData.value = it }
        )
    }

    /**
     * 编辑优惠券
     */
    fun updateCouponConfig(map: Map<String, Any>) {
        goFlow(
            { RetrofitClient.instance.api.updateCouponConfig(map) },
            { updateResult.value = it }
        )
    }

}
