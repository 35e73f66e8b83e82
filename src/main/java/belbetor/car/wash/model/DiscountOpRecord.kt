package belbetor.car.wash.model

/**
 * Field names keep their capitalised ID and CreatedAt spelling. All fields are read-only, so
 * equality compares all three.
 */
data class DiscountOpRecord(
    val ID: Int,
    val status: Int,
    val CreatedAt: String
)
