package com.qianfanyun.base.apiservice

import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.my.CollectFolderEntity

import retrofit2.http.GET

/**
 * The site's collection paths called from coroutines: the current user's folders.
 */
interface CollectService {

    @GET("user/collect-folders")
    suspend fun getCollectFolders(): BaseEntity<List<CollectFolderEntity>>
}
