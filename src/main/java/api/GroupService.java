package api;

import com.pelmevex.app126437.entity.chat.MyGroupEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/** The site's paths of the chat groups. */
public interface GroupService {

    /** The groups the signed-in user is in. */
    @GET("chat/group/my")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getMyGroupList();
}
