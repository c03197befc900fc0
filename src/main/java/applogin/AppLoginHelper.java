package applogin;

import com.qianfanyun.base.entity.BaseEntity;

import api.UserApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Tells the site that a user signed in on this app (its login count and last sign-in), after
 * each successful login.
 */
public class AppLoginHelper {

    private static AppLoginHelper instance;

    public static synchronized AppLoginHelper getInstance() {
        if (instance == null) {
            instance = new AppLoginHelper();
        }
        return instance;
    }

    public void appLoginV2(String uid) {
        RetrofitManager.getInstance().create(UserApi.class).appLogin(uid).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
