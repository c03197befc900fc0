/*
 * Holds the current user's collection folders and their load state as LiveData that screens
 * observe. loadCollectFolders requests the folders in viewModelScope and maps the ApiResult onto
 * both values. A failure keeps the list already shown.
 */
package com.pelmevex.app126437.activity.My.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.qianfanyun.base.apiservice.CollectService
import com.qianfanyun.base.base.kt.ApiResult
import com.qianfanyun.base.base.kt.BaseViewModel
import com.qianfanyun.base.base.kt.LoadState
import com.qianfanyun.base.entity.my.CollectFolderEntity

import kotlinx.coroutines.launch

/** The current user's collection folders, and the state of their loading. */
class MyCollectFolderViewModel : BaseViewModel() {

    private val loadState = MutableLiveData<LoadState>()
    private val collectFolderList = MutableLiveData<List<CollectFolderEntity>>()

    fun getLoadState(): LiveData<LoadState> = loadState

    fun getCollectFolderList(): LiveData<List<CollectFolderEntity>> = collectFolderList

    /** Loads the folders; the first load shows the loading state, a reload keeps the list on screen. */
    fun loadCollectFolders() {
        // Loading is shown only while no list has ever been set. After the first result, even an
        // empty or failed one, the value is not null, so later reloads skip Loading.
        if (collectFolderList.value == null) {
            loadState.value = LoadState.Loading
        }
        viewModelScope.launch {
            when (val result = request(CollectService::class.java) { it.getCollectFolders() }) {
                is ApiResult.Success -> {
                    // Null data counts as an empty list, which gives the Empty state.
                    val list = result.data ?: emptyList()
                    collectFolderList.value = list
                    loadState.value = if (list.isEmpty()) LoadState.Empty else LoadState.Success
                }
                is ApiResult.Failure -> {
                    // On failure the previous list is kept, or an empty list is set on a first
                    // load. Observers then get a non-null list, and later reloads skip Loading.
                    collectFolderList.value = collectFolderList.value ?: emptyList()
                    loadState.value = LoadState.Failed(result.ret, result.text)
                }
                is ApiResult.Error -> {
                    collectFolderList.value = collectFolderList.value ?: emptyList()
                    // An Error carries no server code, so -1 is used with the exception's message.
                    loadState.value = LoadState.Failed(-1, result.throwable.message)
                }
            }
        }
    }
}
