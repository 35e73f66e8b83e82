package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

/**
 * ID keeps its capitalised spelling; createdAt reads the JSON key CreatedAt. All fields are read-only, so
 * equality compares all three.
 */
data class DiscountOpRecord(
    val ID: Int,
    val status: Int,
    @SerializedName("CreatedAt") val createdAt: String
)
