/*
 * Describes one package as listed by getCarPackageList; Gson reads id from the JSON key "ID", and
 * only price is reassignable.
 */
package belbetor.car.wash.model

import com.google.gson.annotations.SerializedName

data class CarPackageBean(
    @SerializedName("ID")
    val id: Int,
    val count: Int,
    val model: Int,
    var price: String,
    val uid: Int,
    val expire: Int,
    val quantity: Int,
    val sale: Int,
    val vip: Int,
    val mini: Int,
)
