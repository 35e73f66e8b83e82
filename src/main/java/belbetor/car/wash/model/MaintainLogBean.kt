/*
 * Immutable value holding a title, device code and time, all as strings.
 */
package belbetor.car.wash.model

data class MaintainLogBean(val title: String, val deviceCode: String, val time: String)
