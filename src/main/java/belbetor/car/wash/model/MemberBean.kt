/*
 * Immutable member record that Gson fills from JSON, where each field name doubles as its JSON
 * key.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

/**
 * Only createdAt is renamed, read from the key CreatedAt, and vip is the only field declared
 * nullable.
 */
data class MemberBean(
        val ID: Int,
        val username: String,
        val fast: Int,
        val fine: Int,
        val balance: String,
        val mobile: String,
        val nickname: String,
        @SerializedName("CreatedAt") val createdAt: String,
        val type: Int,
        val vip: String?
)
