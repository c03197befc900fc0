package com.qianfanyun.base.retrofit.rx;

import com.qianfanyun.base.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Turns a stream of site API answers into their data (an answer without data just completes); an answer whose ret
 * is not 0 becomes a RetException.
 */
public final class RxResultHandler {
    private RxResultHandler() {
    }

    public static <T> ObservableTransformer<BaseEntity<T>, T> handle() {
        return upstream -> upstream.flatMap(entity -> entity.getRet() == 0
                ? (entity.getData() == null ? Observable.<T>empty() : Observable.just(entity.getData()))
                : Observable.<T>error(new RetException(entity)));
    }
}
