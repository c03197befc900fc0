package com.qianfanyun.base.retrofit.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The threads a request runs and answers on.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    /** The request runs on the io threads. */
    public static <T> ObservableTransformer<T, T> io() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    /** The answer arrives on the main thread. */
    public static <T> ObservableTransformer<T, T> main() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    /** The request runs on the io threads and its answer arrives on the main thread. */
    public static <T> ObservableTransformer<T, T> ioMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
