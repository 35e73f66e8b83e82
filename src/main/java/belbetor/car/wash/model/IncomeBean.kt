package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

/*    payType 0: 自助付款 1: 普通充值2: 套餐充值3: 线上付款
    type 0:充值 1:洗车 2:使用优惠券
    vip 用户类型(0:普通用户 1:vip用户)
    all 0:非全能包用户 1:全能包用户
    expire (-1 永久 yyyy-MM-dd HH:mm:ss 和时间戳 有效期)
 */
data class IncomeBean(
    val ID: Int,
    val payType: Int,
    @SerializedName("CreatedAt") val createdAt: String,
    val money: String,
    val deviceCode: String,
    var type: Int,
    val model: Int,
    val vip: Int,
    val all: Int,
    val expire: Int = -1,
    val expireTime: String,
    var isExpire: Boolean,
    val mobile: String,
    val memberName: String,
    val amount: String,
    var rechargeAll: String,
    val give: String,
    val mid: Int,
    val payStatus: Int,
    val mini: Int
)
