package callback;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;

/**
 * An {@link ApiCallback} for requests whose caller only acts on success: onSuccess gets an answer
 * with ret 0. Another ret still goes to the app's error handler (as ApiCallback does); failures are
 * otherwise dropped.
 */
public abstract class SimpleCallback<T extends BaseEntity> extends ApiCallback<T> {

    public abstract void onSuccess(T response);

    @Override
    public void onSuc(T response) {
        onSuccess(response);
    }

    @Override
    public void onOtherRet(T response, int ret) {
    }

    @Override
    public void onFail(Call<T> call, Throwable t, int httpCode) {
    }

    @Override
    public void onAfter() {
    }
}
