package webshotlistener;

import android.graphics.Bitmap;

/** Told how making a poster (a long screenshot of a page) goes. */
public interface PosterListener {
    void onStart();

    void onSuccess(Bitmap bitmap, boolean needHeadOrQRCode);

    void onFail(int errorCode, String msg);
}
