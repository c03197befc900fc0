/*
 * One manager holds one OkHttpClient for its whole life, while the Retrofit built on it is rebuilt
 * whenever the normalised host differs from the last one used. create goes through that check each
 * time, so each service is bound to the host current when it was made. Call adapters are tried in
 * the order they are added: the data adapter first, which unwraps an Observable of plain data,
 * then RxJava's for all other types. The token interceptor runs inside the client, so it applies
 * to every service whatever the host.
 */
package network;

import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.pelmevex.app126437.base.retrofit.HostManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import account.UserManager;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Creates the site API's Retrofit services against {@link HostManager#HOST}. Answers are parsed
 * by fastjson; services may return retrofit2.Call or RxJava 2 types. When the host is changed
 * (HostManager.updateHost), the next {@link #create} builds against the new one. Requests of a
 * logged-in user carry the user's token in the {@value #HEADER_TOKEN} header.
 */
public class RetrofitManager {

    /**
     * The interceptor adds this header only when a request lacks it, so a value set by the service
     * itself is kept.
     */
    public static final String HEADER_TOKEN = "authorization";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile RetrofitManager instance;

    /**
     * Shared by every Retrofit rebuilt after a host change, so timeouts and the token interceptor
     * carry over unchanged.
     */
    private final OkHttpClient client;
    private Retrofit retrofit;
    /**
     * The normalised host the current retrofit was built with, compared on each call to spot a
     * host change.
     */
    private String baseUrl;

    private RetrofitManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * A service made before a host change keeps the old host; creating it again picks up the new
     * one.
     */
    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /** The OkHttp client the services share. */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Synchronized so that two threads meeting a host change do not both rebuild or read baseUrl
     * and retrofit out of step.
     */
    private synchronized Retrofit retrofit() {
        String host = normalise(HostManager.HOST);
        if (retrofit == null || !host.equals(baseUrl)) {
            baseUrl = host;
            // The data adapter is added before RxJava's, so it gets the first look at Observable
            // return types.
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    // Callbacks (enqueue) come on the main thread, as on Android, whatever the VM.
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(new DataObservableAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Each callback gets a new Handler on the main looper and is posted, never run on the calling
     * thread.
     */
    private static final java.util.concurrent.Executor MAIN_THREAD = new java.util.concurrent.Executor() {
        @Override
        public void execute(Runnable command) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Retrofit refuses a base URL whose path does not end in "/", so one is added: "api" becomes
     * "api/", while "api/" is left as it is.
     */
    private static String normalise(String host) {
        return host.endsWith("/") ? host : host + "/";
    }

    private static final class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            UserManager user = UserManager.getInstance();
            // The user is read when each request is sent, so signing in or out affects the next
            // request without rebuilding anything.
            if (user.isLogin() && !TextUtils.isEmpty(user.getToken())
                    && request.header(HEADER_TOKEN) == null) {
                request = request.newBuilder().header(HEADER_TOKEN, user.getToken()).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * A service method answering Observable&lt;T&gt; with T not a BaseEntity gives the answer's data:
     * the answer is read as BaseEntity&lt;T&gt;, and one whose ret is not 0 arrives as a RetException
     * (as RetrofitUtils.createRx does). Observable&lt;BaseEntity&lt;T&gt;&gt; methods are left to RxJava's adapter.
     */
    private static final class DataObservableAdapterFactory extends retrofit2.CallAdapter.Factory {
        @Override
        public retrofit2.CallAdapter<?, ?> get(java.lang.reflect.Type returnType, java.lang.annotation.Annotation[] annotations, Retrofit retrofit) {
            // Returning null hands the method to the next factory; a raw Observable without a type
            // argument is declined too.
            if (getRawType(returnType) != io.reactivex.Observable.class || !(returnType instanceof java.lang.reflect.ParameterizedType)) {
                return null;
            }
            // The upper bound turns Observable<? extends User> into User.
            final java.lang.reflect.Type dataType = getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) returnType);
            // Observable<BaseEntity<X>> is declined so that RxJava's adapter gives the whole
            // envelope, ret included.
            if (getRawType(dataType) == com.qianfanyun.base.entity.BaseEntity.class) {
                return null;
            }
            // BaseEntity<T> is built by hand so the converter parses the envelope with T as its
            // data; for Observable<User> this gives BaseEntity<User>.
            java.lang.reflect.Type entityType = new java.lang.reflect.ParameterizedType() {
                @Override
                public java.lang.reflect.Type[] getActualTypeArguments() {
                    return new java.lang.reflect.Type[]{dataType};
                }

                @Override
                public java.lang.reflect.Type getRawType() {
                    return com.qianfanyun.base.entity.BaseEntity.class;
                }

                @Override
                public java.lang.reflect.Type getOwnerType() {
                    return null;
                }
            };
            // Wrapping that in Observable gives Observable<BaseEntity<User>>, the type RxJava's
            // adapter is asked for.
            java.lang.reflect.Type observableOfEntity = new java.lang.reflect.ParameterizedType() {
                @Override
                public java.lang.reflect.Type[] getActualTypeArguments() {
                    return new java.lang.reflect.Type[]{entityType};
                }

                @Override
                public java.lang.reflect.Type getRawType() {
                    return io.reactivex.Observable.class;
                }

                @Override
                public java.lang.reflect.Type getOwnerType() {
                    return null;
                }
            };
            // nextCallAdapter skips this factory and returns the next one that accepts the type,
            // so the HTTP call itself is left to RxJava's adapter.
            @SuppressWarnings("unchecked")
            final retrofit2.CallAdapter<Object, io.reactivex.Observable<com.qianfanyun.base.entity.BaseEntity<Object>>> delegate =
                    (retrofit2.CallAdapter<Object, io.reactivex.Observable<com.qianfanyun.base.entity.BaseEntity<Object>>>)
                            retrofit.nextCallAdapter(this, observableOfEntity, annotations);
            return new retrofit2.CallAdapter<Object, io.reactivex.Observable<Object>>() {
                @Override
                public java.lang.reflect.Type responseType() {
                    // The delegate's response type is BaseEntity<T>, so the converter reads the
                    // body as the envelope.
                    return delegate.responseType();
                }

                @Override
                public io.reactivex.Observable<Object> adapt(retrofit2.Call<Object> call) {
                    // The envelope stream from the delegate is passed through RxResultHandler's
                    // transformer, which turns each envelope into its data or an error.
                    return delegate.adapt(call).compose(com.qianfanyun.base.retrofit.rx.RxResultHandler.<Object>handle());
                }
            };
        }
    }
}
