/*
 * Holds API endpoint constants; debugUrl returns the stored debug-url value, or BASE_URL when none
 * is saved.
 */
package belbetor.car.wash.config

import belbetor.car.wash.App

const val DEFAULT_SIZE = 20
const val RELEASE_URL =  "https://wash.example"
val BASE_URL = "${RELEASE_URL}/api/"
val DEVICE_STATUS = arrayOf("未知", "在线", "离线", "故障", "禁用")

val debugUrl: String
    get() = App.store.decodeString("debug-url", BASE_URL)!!
