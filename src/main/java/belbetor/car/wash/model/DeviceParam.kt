/*
 * Holds one device's per-stage wash values as mutable strings, next to a fixed ID and an integer
 * model.
 */
package belbetor.car.wash.model

data class DeviceParam(
    val ID: Int,
    var preflush: String,
    var fluid: String,
    var flush: String,
    var bottom: String,
    var coating: String,
    var airdry: String,
    var brush: String,
    var model: Int
)
