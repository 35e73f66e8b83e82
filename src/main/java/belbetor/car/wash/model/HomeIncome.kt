/*
 * Groups income figures as strings; msg is optional, mutable and null by default.
 */
package belbetor.car.wash.model

data class HomeIncome (
    val todayIncome:String,
    val todayRecharge:String,
    val allIncome:String,
    val todayWash:String,
    var msg: String? = null
)
