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

    public static final String HEADER_TOKEN = "authorization";

    private static volatile RetrofitManager instance;

    private final OkHttpClient client;
    private Retrofit retrofit;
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

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /** The OkHttp client the services share. */
    public OkHttpClient getClient() {
        return client;
    }

    private synchronized Retrofit retrofit() {
        String host = normalise(HostManager.HOST);
        if (retrofit == null || !host.equals(baseUrl)) {
            baseUrl = host;
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    // Callbacks (enqueue) come on the main thread, as on Android, whatever the VM.
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static final java.util.concurrent.Executor MAIN_THREAD = new java.util.concurrent.Executor() {
        @Override
        public void execute(Runnable command) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(command);
        }
    };

    private static String normalise(String host) {
        return host.endsWith("/") ? host : host + "/";
    }

    private static final class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            UserManager user = UserManager.getInstance();
            if (user.isLogin() && !TextUtils.isEmpty(user.getToken())
                    && request.header(HEADER_TOKEN) == null) {
                request = request.newBuilder().header(HEADER_TOKEN, user.getToken()).build();
            }
            return chain.proceed(request);
        }
    }
}
