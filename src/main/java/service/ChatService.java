package service;

import com.pelmevex.app126437.entity.chat.GroupCanCreateEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The site's chat group path that the "newgroup" route asks before opening the new group screen.
 */
public interface ChatService {

    /**
     * Whether the signed-in user may create one more group; data is null when not.
     */
    @GET("chat/group/can-create")
    Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>> canCreateGroup();

    /** The chat (IM) account of the user uid (user_id, im_account), to chat with. */
    @GET("chat/im-account")
    Call<BaseEntity<UserDataEntity>> getImAccount(@Query("uid") String uid);
}
