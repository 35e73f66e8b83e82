/*
 * Immutable record that Gson reads from JSON, where only the CreatedAt key is renamed to
 * createdAt.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

data class OfflineRechargeBean (
    val ID : Int,
    val mid : Int,
    val uid : Int,
    val amount : String,
    val mobile : String,
    val remark : String,
    val status : Int,
    @SerializedName("CreatedAt") val createdAt: String
)
