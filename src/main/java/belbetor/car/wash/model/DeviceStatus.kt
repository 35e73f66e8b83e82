/*
 * Holds four read-only integer fields for online, offline, exception and member.
 */
package belbetor.car.wash.model

data class DeviceStatus(
    val online: Int,
    val offline: Int,
    val exception: Int,
    val member: Int
)
