package belbetor.car.wash.model

/**
 * Generated equals compares every field, so identical IDs alone don't match.
 */
data class MessageBean(
        val ID: Int,
        val type: Int,
        val info: String,
        val CreatedAt: String,
        val code: String
)
