package waimai;

import com.pelmevex.app126437.entity.WaiMaiAuthorizationEntity;
import com.pelmevex.app126437.entity.WaiMaiLinkEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The site's takeout paths. type names the platform: 1 Meituan, 2 the default one, 3 Ele.me.
 */
public interface WaiMaiApi {

    /**
     * Whether the signed-in user has bound the platform (bind 1), with the pages that bind it.
     */
    @GET("waimai/authorization")
    Call<BaseEntity<WaiMaiAuthorizationEntity>> authorization(@Query("type") int type);

    /**
     * The platform's takeout entry: its WeChat mini program (mini_direct, an address the app opens) and its web page.
     */
    @GET("waimai/link")
    Call<BaseEntity<WaiMaiLinkEntity>> link(@Query("type") int type);
}
