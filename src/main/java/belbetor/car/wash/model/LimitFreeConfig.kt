/*
 * Holds one configuration record deserialized by Gson; every property is read-only.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

/**
 * JSON key CreatedAt maps to createdAt; other properties use their own names as keys.
 */
data class LimitFreeConfig(
    @SerializedName("CreatedAt") val createdAt: String,
    val ID: Int,
    val all: Int,
    val count: Int,
    val deadline: String,
    val expire: Int,
    val model: Int,
    val num: Int,
    val uid: Int,
    val status: Int,
    val uuid: String,
    val code: String,
    val title: String,
    val price: Double
)
