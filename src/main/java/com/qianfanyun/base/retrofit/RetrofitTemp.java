package com.qianfanyun.base.retrofit;

/**
 * Lets the base library's requests report failures and error codes to the app, which hands in the listener at its
 * start.
 */
public final class RetrofitTemp {
    public static final RetrofitTemp INSTANCE = new RetrofitTemp();
    private RetrofitTempListener listener;

    private RetrofitTemp() {
    }

    public void setListener(RetrofitTempListener listener) {
        this.listener = listener;
    }

    public RetrofitTempListener getListener() {
        return listener;
    }

    public interface RetrofitTempListener {
        void handleFailure(String error, String detail);

        void netErrorHandler(int ret, String text, String data);
    }
}
