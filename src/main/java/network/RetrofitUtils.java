/*
 * Hands out the site's API services from one shared instance. create() passes straight through to
 * RetrofitManager. createRx() builds a new Retrofit on each call that reuses RetrofitManager's
 * OkHttp client against HostManager.HOST. Its converter reads the JSON envelope and either returns
 * the data field, converted to the service method's declared type, or throws RetException with ret
 * and text. The RxJava2 call adapter then delivers that exception to the subscriber as an error.
 */
package network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.base.retrofit.HostManager;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.rx.RetException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Site API services in two forms: create() answers with the whole BaseEntity (as RetrofitManager does); createRx()
 * answers with its data alone, and an answer whose ret is not 0 arrives as a RetException.
 */
public final class RetrofitUtils {
    private static final RetrofitUtils INSTANCE = new RetrofitUtils();

    private RetrofitUtils() {
    }

    public static RetrofitUtils getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return RetrofitManager.getInstance().create(service);
    }

    public <T> T createRx(Class<T> service) {
        String host = HostManager.HOST.endsWith("/") ? HostManager.HOST : HostManager.HOST + "/";
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(RetrofitManager.getInstance().getClient())
                .addConverterFactory(new DataConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    private static final class DataConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            // type is the service method's response type, e.g. List<Foo>, and is kept so data can
            // be converted to it below.
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws java.io.IOException {
                    JSONObject json = JSON.parseObject(body.string());
                    // getIntValue gives 0 for a missing ret, so an envelope without ret counts as
                    // success.
                    if (json.getIntValue("ret") != 0) {
                        BaseEntity<Object> entity = new BaseEntity<>();
                        entity.setRet(json.getIntValue("ret"));
                        entity.setText(json.getString("text"));
                        throw new RetException(entity);
                    }
                    // A missing data field yields null rather than an error.
                    return json.getObject("data", type);
                }
            };
        }
    }
}
