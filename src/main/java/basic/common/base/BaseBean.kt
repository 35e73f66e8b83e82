/*
 * Generic response envelope in which code 0 means success, and any other code means failure.
 */
package basic.common.base

import basic.common.IBaseResponse

data class BaseBean<T>(val msg: String, val code: Int, val data: T?) : IBaseResponse<T> {

    override fun code(): Int = code

    override fun data(): T? = data

    override fun isSuccess(): Boolean = code == 0

    override fun msg(): String = msg
}
