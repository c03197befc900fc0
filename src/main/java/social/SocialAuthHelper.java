package social;

import com.pelmevex.app126437.entity.my.ThirdLoginType;
import com.qianfanyun.base.entity.BaseEntity;

import api.ThirdBindService;
import callback.ApiCallback;
import network.RetrofitManager;

/**
 * Binds a third-party account (authorised by its SDK) to the signed-in user through the site.
 */
public class SocialAuthHelper {

    /**
     * operationType 0 binds for the first time, 2 binds in place of the account bound before; the site's bind
     * replaces any earlier binding of that type, so both go the same way.
     */
    public void bindThirdParty(@ThirdLoginType String thirdPartyType, int operationType, String openId, String unionId,
                               String nickname, ApiCallback<BaseEntity<String>> callback) {
        RetrofitManager.getInstance().create(ThirdBindService.class)
                .bindThird(thirdPartyType, openId, unionId, nickname)
                .enqueue(callback);
    }
}
