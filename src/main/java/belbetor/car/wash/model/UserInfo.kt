/*
 * User record whose token, names and phone can change, while ID and authorityId default to zero.
 */
package belbetor.car.wash.model

data class UserInfo (
    var token: String,
    val uuid : String,
    var userName : String,
    var nickName : String,
    val ID: Int = 0,
    var phone: String? = "",
    val authorityId: Int = 0
)
