/*
 * Immutable value carrying a camera's serial, code and access token as strings.
 */
package belbetor.car.wash.model

data class MonitorCamera( val serial: String, val code: String, val accessToken: String)
