/*
 * Carries one page of items with total, page number, size and extra text.
 */
package belbetor.car.wash.model.common

data class PageBean<T>(
    val list: MutableList<T>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val extra: String
)
