/*
 * Pairs a changeable integer id with a fixed name.
 */
package belbetor.car.wash.model.common

data class SimpleItem(
    var id: Int, val name: String
)
