package belbetor.car.wash.model

/**
 * Only vip may be null; balance is held as text.
 */
data class MemberBean(
        val ID: Int,
        val username: String,
        val fast: Int,
        val fine: Int,
        val balance: String,
        val mobile: String,
        val nickname: String,
        val CreatedAt: String,
        val type: Int,
        val vip: String?
)
