package com.qianfanyun.base.apiservice

import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.dbhelper.model.UserDataEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The site's paths called from coroutines.
 */
interface KtInitService {

    /**
     * Signs in with the one-time code of another app's "sign in with this site" approval; type 1
     * is that approval.
     */
    @FormUrlEncoded
    @POST("user/third-platform-quick-login")
    suspend fun thirdPlatformQuickLogin(@Field("type") type: Int, @Field("code") code: String): BaseEntity<UserDataEntity>
}
