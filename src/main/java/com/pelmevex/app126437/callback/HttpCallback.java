package com.pelmevex.app126437.callback;

import okhttp3.Request;

/**
 * Told how a request goes: onBefore as it leaves, then onSuccess with the parsed answer or onError,
 * and onAfter in either case. Each does nothing unless overridden.
 */
public class HttpCallback {

    public void onBefore(Request request) {
    }

    public void onSuccess(Object response) {
    }

    public void onError(Request request, Exception e, int code) {
    }

    public void onAfter() {
    }
}
