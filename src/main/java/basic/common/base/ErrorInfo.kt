/*
 * Carries a failure to observers and prints its stack trace when created.
 */
package basic.common.base

data class ErrorInfo(val throwable: Throwable?, val isShow: Boolean = true) {
    init {
        throwable?.printStackTrace()
    }
}
