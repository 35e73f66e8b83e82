/*
 * Pairs a fixed name with a changeable integer resource id.
 */
package belbetor.car.wash.model.common

data class MenuItem(
    val name: String,
    var resId: Int
)
