/*
 * Pairs a DeviceStatus with a HomeIncome in one read-only value.
 */
package belbetor.car.wash.model

data class HomeStatistics (
    val device: DeviceStatus,
    val income: HomeIncome
)
