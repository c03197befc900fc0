package com.qianfanyun.base.retrofit.rx;

/**
 * Receives a site API request's data after RxResultHandler.
 */
public abstract class BaseObserver<T> extends RxSubscriber<T> {
}
