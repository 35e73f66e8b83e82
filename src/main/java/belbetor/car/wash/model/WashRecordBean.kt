/*
 * Plain data holder for one wash record, as built by Gson.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

data class WashRecordBean(
        val ID: Int,
        val model: Int,
        val car: String,
        @SerializedName("CreatedAt") val createdAt: String,
        val payType: Int,
        val price: String,
        val money: String,
        val deviceCode: String,

        val orderNo: String,
        val mobile: String,

        val payStatus: Int,
        val discountId: Int,
        val mid: Int

)
