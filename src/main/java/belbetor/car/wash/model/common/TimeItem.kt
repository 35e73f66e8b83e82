/*
 * Pairs a fixed name with a changeable integer day value.
 */
package belbetor.car.wash.model.common

data class TimeItem(
    val name: String, var day: Int
)
