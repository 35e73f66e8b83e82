/*
 * Holds a discount price record; the price and count fields are var, so they can change after
 * creation.
 */
package belbetor.car.wash.model

data class DiscountPriceBean(
    val ID: Int,
    val CreatedAt: String,
    val uid: Int,
    var fastPrice: String,
    var fastCount: Int,
    var finePrice: String,
    var fineCount: Int
)
