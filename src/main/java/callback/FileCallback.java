package callback;

import okhttp3.Request;

/**
 * Receives the outcome of a file download, on the main thread.
 */
public abstract class FileCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFail(Request request, Exception e, int errorType);
}
