package com.qianfanyun.base.base.kt

import androidx.lifecycle.ViewModel
import com.qianfanyun.base.entity.BaseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitManager

/**
 * Base of the Kotlin view models: request runs one call of a site service off the main thread and
 * turns its answer into an ApiResult.
 */
open class BaseViewModel : ViewModel() {

    suspend fun <S, T> request(serviceClass: Class<S>, call: suspend (S) -> BaseEntity<T>): ApiResult<T> {
        return withContext(Dispatchers.IO) {
            try {
                val entity = call(RetrofitManager.getInstance().create(serviceClass))
                if (entity.ret == 0) {
                    ApiResult.Success(entity.data)
                } else {
                    ApiResult.Failure(entity.ret, entity.text)
                }
            } catch (e: Exception) {
                ApiResult.Error(e)
            }
        }
    }
}
