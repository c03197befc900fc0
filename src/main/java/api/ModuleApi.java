package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.pelmevex.app126437.fragment.circle.TribeTabEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The site's info-flow paths of the tribe (党支部) pages.
 */
public interface ModuleApi {

    /** One page of a tribe tab's info flow (cursor: from the last page, "0" for the first). */
    @GET("tribe/tab-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeTabData(@Query("tribe_id") int tribeId, @Query("tab_id") String tabId,
                                                                 @Query("page") String page, @Query("cursor") String cursor);

    /** The tabs of a tribe (tribe_id 0: the signed-in member's own tribe). */
    @GET("tribe/tabs")
    Call<BaseEntity<List<TribeTabEntity>>> getTribeTabs(@Query("tribe_id") int tribeId);
}
