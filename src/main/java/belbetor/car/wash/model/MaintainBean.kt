/*
 * Read-only record of six values, with no SerializedName key mappings.
 */
package belbetor.car.wash.model

data class MaintainBean(
    val ID: Int,
    val title: String,
    val component: String,
    val way: String,
    val cycle: String,
    val type: Int
)
