/*
 * Device record holding counters, prices and io settings; the var properties may be edited after
 * construction, while identifiers and counts stay fixed.
 */
package belbetor.car.wash.model

/**
 * isExpire is the only property with a default, so a caller can omit it only by naming the
 * arguments that follow it; prices stay strings.
 */
data class DeviceBean(val ID: Int,
                      val code: String,
                      val serial: String,
                      var expire: String,
                      var isExpire: Boolean = false,
                      var location: String,
                      val status: Int,

                      var model: Int,
                      var modelExtra: String,

                      var fastPrice: String,
                      var fastPriceExtra: String,

                      var finePrice: String,
                      var finePriceExtra: String,

                      val type: Int,
                      val hardware: Int,
                      val todayCount: Int,
                      val monthCount: Int,
                      val allCount: Int,
                      var fastio: Int,
                      var fineio: Int,
                      var payio: Int,
                      val uuid: String,
                      val nick: String,
                      val version:Int,
                      val parking: String)
