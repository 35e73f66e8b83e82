package belbetor.car.wash.model

/**
 * brand is text while model is an Int; copy() keeps both.
 */
data class NumberplateBean(val ID: Int, val CreatedAt: String, val CreatedBy: Int, val brand: String, val model: Int)
