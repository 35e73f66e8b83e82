package belbetor.car.wash.model

/**
 * Immutable; generated equality and hashCode compare all nine fields, with dates kept as unparsed
 * strings.
 */
data class CouponBean(val ID: Int,
                      val model: Int,
                      val all: Int,
                      val mobile: String,
                      val expire: String,
                      val expireDay: String,
                      val source: Int,
                      val CreatedAt: String,
                      val nickname: String)
