package belbetor.car.wash.model

/**
 * mobile, remark, openid and expireTime may be null; CreatedAt must always be present.
 */
data class OfflinePkgBean (
    val ID : Int,
    val mid : Int,
    val uid : Int,
    val mobile : String?,
    val remark : String?,
    val status : Int,
    val CreatedAt : String,
    val openid : String?,
    val vip : Int,
    val expire : Int,
    val count : Int,
    val model : Int,
    val expireTime : String?,
    val isExpire : Boolean,
    val mini : Int
)
