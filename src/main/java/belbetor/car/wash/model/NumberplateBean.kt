/*
 * Immutable record filled by Gson, where createdAt and createdBy come from the capitalized keys
 * CreatedAt and CreatedBy.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

data class NumberplateBean(val ID: Int, @SerializedName("CreatedAt") val createdAt: String, @SerializedName("CreatedBy") val createdBy: Int, val brand: String, val model: Int)
