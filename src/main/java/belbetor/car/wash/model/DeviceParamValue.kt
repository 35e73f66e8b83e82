/*
 * Carries a read-only set of integer run, rotate and flush values, with start and end times kept
 * as strings.
 */
package belbetor.car.wash.model

data class DeviceParamValue(
    val enable : Int,
    val runCount : Int,
    val during : Int,
    val runSpeed : Int,
    val rotateSpeed : Int,
    val fluidRunSpeed : Int,
    val fluidRotateSpeed : Int,
    val washRotateSpeed : Int,
    val preflushRunSpeed : Int,
    val flushCount : Int,
    val flushRunSpeed : Int,
    val flushRotateSpeed : Int,
    val startTime : String,
    val endTime : String
)
