/*
 * Pairs a UserInfo with a token string; both are read-only.
 */
package belbetor.car.wash.model

data class LoginWrap(
    val user: UserInfo,
    val token: String
)
