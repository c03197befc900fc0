package com.qianfanyun.base.base.kt

/**
 * The outcome of a site request made by a view model: Success with the answer's data (ret 0),
 * Failure with the server's ret and text, or Error when no answer came (network, parsing).
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T?) : ApiResult<T>()
    data class Failure(val ret: Int, val text: String?) : ApiResult<Nothing>()
    data class Error(val throwable: Throwable) : ApiResult<Nothing>()
}
