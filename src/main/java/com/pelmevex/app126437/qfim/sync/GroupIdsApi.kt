/*
 * Declares one Retrofit GET to chatgroup/im-group-ids; Retrofit sends each array entry as a
 * repeated huanxin_group_ids[] query parameter.
 */
package com.pelmevex.app126437.qfim.sync

import com.pelmevex.app126437.qfim.entity.GroupIdsEntity
import com.qianfanyun.base.entity.BaseEntity
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface GroupIdsApi {
    @GET("chatgroup/im-group-ids")
    fun fetchImGroupIds(
        @Query("huanxin_group_ids[]") groupIds: Array<String>
    ): Call<BaseEntity<GroupIdsEntity>>
}
