package com.wangjing.utilslibrary.video;

/** Video helpers' callbacks. */
public class VideoUtils {

    /** Told whether a video was saved. */
    public interface SaveCallback {
        void onSuccess();

        void onFailure();
    }
}
