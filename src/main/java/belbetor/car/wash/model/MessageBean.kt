/*
 * Immutable message record filled by Gson; createdAt is read from the JSON key CreatedAt.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

data class MessageBean(
        val ID: Int,
        val type: Int,
        val info: String,
        @SerializedName("CreatedAt") val createdAt: String,
        val code: String
)
