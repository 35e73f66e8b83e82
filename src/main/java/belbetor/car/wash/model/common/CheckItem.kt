/*
 * Holds a fixed name with a changeable id and checked flag.
 */
package belbetor.car.wash.model.common

data class CheckItem(
    var id: Int,
    val name: String,
    var isChecked: Boolean
)
