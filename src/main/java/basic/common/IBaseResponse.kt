/*
 * Contract for server responses exposing a status code, an optional payload, a message and a
 * success check.
 */
package basic.common

interface IBaseResponse<T>{

    fun code():Int

    fun data():T?

    fun msg():String

    fun isSuccess():Boolean

}
