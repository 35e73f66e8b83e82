/*
 * Holds a time range (start, end) with a price.
 */
package belbetor.car.wash.ui

data class PriceBean(
    var startTime: String, var endTime: String, var price: Double,
)
