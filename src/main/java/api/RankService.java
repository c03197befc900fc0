package api;

import com.pelmevex.app126437.entity.forum.RankInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The site's ranking paths.
 */
public interface RankService {

    /**
     * One page of the ranking of the given type about targetId: type 6 is the popularity
     * contribution of a live (targetId its id), the users ranked by the gifts they sent in it.
     */
    @GET("rank/list")
    Call<BaseEntity<RankInfoEntity>> getRankList(@Query("target_id") int targetId, @Query("type") int type,
                                                 @Query("page") int page);
}
