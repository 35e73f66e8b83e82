/*
 * Immutable coupon record; dates and mobile are kept as raw strings.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills createdAt from the key CreatedAt; other properties match JSON keys by name.
 */
data class CouponBean(val ID: Int,
                      val model: Int,
                      val all: Int,
                      val mobile: String,
                      val expire: String,
                      val expireDay: String,
                      val source: Int,
                      @SerializedName("CreatedAt") val createdAt: String,
                      val nickname: String)
