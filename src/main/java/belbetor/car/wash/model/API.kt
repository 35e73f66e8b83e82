/*
 * Declares the car-wash back end's HTTP endpoints as a Retrofit service. Each suspend method names
 * one relative path, and Retrofit builds the request from the annotations and decodes the reply
 * into a BaseBean wrapped around the payload type. Most methods take their fields as an untyped
 * String-to-Any map. For GET the map is sent as URL query parameters. For POST, PUT and the
 * deletes that carry a payload, it is sent as a serialized body. Most list endpoints return
 * PageBean pages, while maintainLog and queryMaintain return plain lists. The income,
 * package-record and recharge-log lists all decode into the same PageBean<IncomeBean> item type.
 */
package belbetor.car.wash.model

import basic.common.base.BaseBean
import belbetor.car.wash.model.common.PageBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface API {

    @POST("base/login")
    suspend fun login(@Body req: Map<String, @JvmSuppressWildcards Any>, @Header("username") username: String): BaseBean<LoginWrap>?

    @POST("user/changePassword")
    suspend fun changePassword(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("user/changePhone")
    suspend fun changePhone(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("device/getDeviceList")
    suspend fun getDeviceList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<DeviceBean>>?

    @GET("device/getCameraInfo")
    suspend fun getCameraInfo(@Query("uuid") uuid: String): BaseBean<MonitorCamera>?

    @GET("device/getDeviceParams")
    suspend fun getDeviceParams(@Query("id") id: Int, @Query("model") model: Int): BaseBean<DeviceParam>?

    @PUT("device/updateDeviceField")
    suspend fun updateDeviceField(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("device/findDevice")
    suspend fun findDevice(@Query("ID") id: Int): BaseBean<DeviceBean>?

    @GET("carPackage/getCarPackageList")
    suspend fun getCarPackageList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<CarPackageBean>>?

    @POST("carPackage/createCarPackage")
    suspend fun createCarPackage(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @HTTP(method = "DELETE", path = "carPackage/deleteCarPackage", hasBody = true)
    suspend fun deleteCarPackage(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("recharge/getRechargeList")
    suspend fun getRechargeList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<RechargeSiteBean>>?

    @POST("recharge/createRecharge")
    suspend fun createRecharge(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @HTTP(method = "DELETE", path = "recharge/deleteRecharge", hasBody = true)
    suspend fun deleteRecharge(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @PUT("member/updateMember")
    suspend fun updateMember(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("member/getMemberList")
    suspend fun getMemberList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<MemberBean>>?

    @GET("member/findMember")
    suspend fun findMember(@Query("ID") id: Int): BaseBean<MemberBean>?

    @GET("discount/getDiscountPriceInfo")
    suspend fun getDiscountPriceInfo(): BaseBean<DiscountPriceBean>?

    @POST("discount/saveDiscountPrice")
    suspend fun saveDiscountPrice(@Body req: DiscountPriceBean): BaseBean<Any>?

    @POST("discount/saveDiscountOpRecordStatus")
    suspend fun saveDiscountOpRecordStatus(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("discount/getDiscountOpRecordStatus")
    suspend fun getDiscountOpRecordStatus(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<DiscountOpRecord>?

    @GET("income/getIncomeList")
    suspend fun getIncomeList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<IncomeBean>>?

    @GET("packageRecord/getCarPackageRecordList")
    suspend fun getCarPackageRecordList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<IncomeBean>>?

    @GET("rechargeLog/getRechargeLogList")
    suspend fun getRechargeLogList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<IncomeBean>>?

    @GET("numberplate/getNumberplateList")
    suspend fun getNumberplateList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<NumberplateBean>>?

    @POST("numberplate/createNumberplate")
    suspend fun createNumberplate(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @HTTP(method = "DELETE", path = "numberplate/deleteNumberplate", hasBody = true)
    suspend fun deleteNumberplate(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("device/getDeviceStatusInfo")
    suspend fun getDeviceStatus(@Query("serial") serial: String): BaseBean<DeviceStatusBean>?

    @GET("couponConfig/getCouponConfigList")
    suspend fun getCouponConfigList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<LimitFreeConfig>>?

    @POST("couponConfig/createCouponConfig")
    suspend fun createCouponConfig(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @PUT("couponConfig/updateCouponConfig")
    suspend fun updateCouponConfig(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("coupon/couponListByCid")
    suspend fun couponListByCid(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<CouponBean>>?

    @POST("packageRecord/changePkgStatus")
    suspend fun changePkgStatus(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("packageRecord/presentPackageWashCount")
    suspend fun presentPackageWashCount(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("rechargeLog/changeRechargeStatus")
    suspend fun changeRechargeStatus(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("staff/getStaffList")
    suspend fun getStaffList(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<StaffBean>>?

    @POST("staff/setStaffInfo")
    suspend fun setStaffInfo(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("staff/deleteMerchantStaff")
    suspend fun deleteMerchantStaff(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("staff/createStaff")
    suspend fun createStaff(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("staff/resetPassword")
    suspend fun resetPassword(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("warn/getWarnList")
    suspend fun getWarnList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<MessageBean>>?

    @DELETE("warn/deleteWarn")
    suspend fun deleteWarn(): BaseBean<Any>?

    @POST("message/sendMessage")
    suspend fun sendMessage(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("message/sendSetting")
    suspend fun sendSetting(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("maintain/maintainLog")
    suspend fun maintainLog(): BaseBean<MutableList<MaintainLogBean>>?

    @GET("maintain/queryMaintain")
    suspend fun queryMaintain(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<MutableList<MaintainBean>>?

    @POST("maintain/updateMaintain")
    suspend fun updateMaintain(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @GET("version/checkVersion?channel=Android&type=2")
    suspend fun checkVersion(@Query("versionCode") versionCode: Int, @Query("d") pushId: String, @Query("info") info: String): BaseBean<VersionBean>?

    @GET("statistics/deviceIncome?channel=Android")
    suspend fun deviceIncome(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<HomeStatistics>?

    @GET("washRecord/getWashRecordList")
    suspend fun getWashRecordList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<WashRecordBean>>?

    @GET("offline/getOfflineRechargeList")
    suspend fun getOfflineRechargeList(@QueryMap req: Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<OfflineRechargeBean>>?

    @GET("offline/getOfflinePkgList")
    suspend fun getOfflinePkgList(@QueryMap req:  Map<String, @JvmSuppressWildcards Any>): BaseBean<PageBean<OfflinePkgBean>>?

    @POST("offline/createPkg")
    suspend fun offlineCreatePkg(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("offline/createRecharge")
    suspend fun offlineCreateRecharge(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("offline/changeOfflinePackageStatus")
    suspend fun changeOfflinePackageStatus(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?

    @POST("offline/changeOfflineRechargeStatus")
    suspend fun changeOfflineRechargeStatus(@Body req: Map<String, @JvmSuppressWildcards Any>): BaseBean<Any>?
}
