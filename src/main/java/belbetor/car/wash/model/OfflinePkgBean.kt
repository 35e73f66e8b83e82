/*
 * Immutable record that Gson fills from JSON: the key CreatedAt maps to createdAt, the other keys
 * match the property names, and nullable strings accept null.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

data class OfflinePkgBean (
    val ID : Int,
    val mid : Int,
    val uid : Int,
    val mobile : String?,
    val remark : String?,
    val status : Int,
    @SerializedName("CreatedAt") val createdAt: String,
    val openid : String?,
    val vip : Int,
    val expire : Int,
    val count : Int,
    val model : Int,
    val expireTime : String?,
    val isExpire : Boolean,
    val mini : Int
)
