package com.qianfanyun.base.base.kt

/**
 * What a view model's page is showing: loading, its data (Success), nothing (Empty), or a failed
 * load with the server's ret or the http code.
 */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    object Empty : LoadState()
    class Failed(val code: Int, val message: String?) : LoadState()
}
