package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.retrofit.RetrofitTemp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Receives a request's data: onSuccess with it, onOtherRet for an answer whose ret is not 0, onFail for a failed
 * request (with its HTTP code, or 0); onAfter after either.
 */
public abstract class RxSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e, int httpCode);

    public abstract void onOtherRet(BaseEntity entity, int ret);

    public abstract void onAfter();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RetException) {
            RetException retException = (RetException) e;
            if (RetrofitTemp.INSTANCE.getListener() != null) {
                RetrofitTemp.INSTANCE.getListener().netErrorHandler(retException.getRet(), retException.getMessage(), "");
            }
            onOtherRet(retException.getEntity(), retException.getRet());
        } else {
            onFail(e, e instanceof HttpException ? ((HttpException) e).code() : 0);
        }
        onAfter();
    }

    @Override
    public void onComplete() {
        onAfter();
    }
}
