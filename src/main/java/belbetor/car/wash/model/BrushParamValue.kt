/*
 * Groups three counts; both brush counts can be reassigned, runCount cannot.
 */
package belbetor.car.wash.model

data class BrushParamValue(
    var brushCount: Int,
    var brushFlushCount: Int,
    val runCount: Int,
)
