package callback;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.RetrofitTemp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback of a site API request (a retrofit2.Call of a {@link BaseEntity} answer):
 * <ul>
 * <li>{@link #onSuc} for an answer with ret 0;</li>
 * <li>{@link #onOtherRet} for an answer with another ret, after the ret (with the server's text and
 * the request's url) has been handed to the app's error handler (RetrofitTemp's listener);</li>
 * <li>{@link #onFail} when no answer could be read: the HTTP status for an HTTP error, or
 * {@link #CODE_NO_RESPONSE} when the request failed before any answer (network, parse error);</li>
 * <li>{@link #onAfter} last, in every case.</li>
 * </ul>
 */
public abstract class ApiCallback<T extends BaseEntity> implements Callback<T> {

    /** The code onFail gets when no HTTP answer arrived. */
    public static final int CODE_NO_RESPONSE = -1;

    public abstract void onSuc(T response);

    public abstract void onOtherRet(T response, int ret);

    public abstract void onFail(Call<T> call, Throwable t, int httpCode);

    public abstract void onAfter();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                String reason = "HTTP " + response.code() + " " + response.message();
                reportFailure(reason, url(call));
                onFail(call, new IllegalStateException(reason), response.code());
                return;
            }
            int ret = body.getRet();
            if (ret == 0) {
                onSuc(body);
            } else {
                RetrofitTemp.RetrofitTempListener listener = RetrofitTemp.INSTANCE.getListener();
                if (listener != null) {
                    listener.netErrorHandler(ret, body.getText(), url(call));
                }
                onOtherRet(body, ret);
            }
        } finally {
            onAfter();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            if (!call.isCanceled()) {
                reportFailure(String.valueOf(t), url(call));
            }
            onFail(call, t, CODE_NO_RESPONSE);
        } finally {
            onAfter();
        }
    }

    private static void reportFailure(String error, String detail) {
        RetrofitTemp.RetrofitTempListener listener = RetrofitTemp.INSTANCE.getListener();
        if (listener != null) {
            listener.handleFailure(error, detail);
        }
    }

    private static String url(Call<?> call) {
        return call.request().url().toString();
    }
}
