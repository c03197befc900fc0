package com.qianfanyun.base.business.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture / video picker. {@link #create()} starts a pick with its options (how many, pictures
 * only or videos too, crop...); {@link #forResult} opens the picker and hands the picked files to the
 * listener. The pick under way is {@link #getInstance()}: its screens read the options and the files
 * picked so far (selectedFiles, videoList), and {@link #finishSelect()} ends the pick.
 */
public class PictureSelector {

    private static PictureSelector current;

    /** The files picked so far. */
    public List<FileEntity> selectedFiles = new ArrayList<>();
    /** The videos of the pick, for the video preview. */
    public List<FileEntity> videoList = new ArrayList<>();
    /** Whether picked files may be edited (cropped, trimmed) before the pick ends. */
    public boolean canEdit = true;
    /** Whether the video limits of this pick (videoLimitSetting) replace the site's. */
    public boolean useCustomVideoLimit;
    public VideoLimitSetting videoLimitSetting = new VideoLimitSetting();

    int cameraMode = -1;
    int maxCount = 9;
    boolean onlyImage;
    int source;
    int scene;
    int style;
    boolean showTakePhoto = true;
    boolean withCamera = true;
    boolean photoFirst = true;
    boolean crop;
    Position position;
    JsUploadOptions uploadOptions;
    private CancelListener cancelListener;
    private OnResultCallbackListener resultListener;

    /** Told when the user leaves the picker without picking. */
    public interface CancelListener {
        void cancel();
    }

    /** A pick's own video limits. */
    public static class VideoLimitSetting {
        private int videoMaxDuration = BaseSettingUtils.getInstance().getDefaultVideoMaxDuration();

        public int getVideoMaxDuration() {
            return videoMaxDuration;
        }
    }

    /** Starts a new pick. */
    public static synchronized PictureSelector create() {
        current = new PictureSelector();
        return current;
    }

    /** The pick under way. */
    public static synchronized PictureSelector getInstance() {
        if (current == null) {
            current = new PictureSelector();
        }
        return current;
    }

    /** -1 when the picker offers the app's camera (see CameraConfig), 0 when the camera is switched off for the scene. */
    public PictureSelector cameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        return this;
    }

    public PictureSelector maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PictureSelector onlyImage(boolean onlyImage) {
        this.onlyImage = onlyImage;
        return this;
    }

    public PictureSelector source(int source) {
        this.source = source;
        return this;
    }

    public PictureSelector scene(int scene) {
        this.scene = scene;
        return this;
    }

    public PictureSelector style(int style) {
        this.style = style;
        return this;
    }

    public PictureSelector showTakePhoto(boolean showTakePhoto) {
        this.showTakePhoto = showTakePhoto;
        return this;
    }

    public PictureSelector withCamera(boolean withCamera) {
        this.withCamera = withCamera;
        return this;
    }

    /** Whether the pictures come before the videos. */
    public PictureSelector photoFirst(boolean photoFirst) {
        this.photoFirst = photoFirst;
        return this;
    }

    public PictureSelector crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** Where the picked files are uploaded to (forum, live). */
    public PictureSelector position(Position position) {
        this.position = position;
        return this;
    }

    /** The upload a web page asked for (its limits and kind). */
    public PictureSelector uploadOptions(JsUploadOptions uploadOptions) {
        this.uploadOptions = uploadOptions;
        return this;
    }

    public PictureSelector canEdit(boolean canEdit) {
        this.canEdit = canEdit;
        return this;
    }

    public PictureSelector cancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /** Opens the picker; the picked files go to the listener. */
    public void forResult(OnResultCallbackListener listener) {
        this.resultListener = listener;
        Activity activity = AppLaunchUtils.getCurrentActivity();
        Context context = activity != null ? activity : AppLaunchUtils.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PictureSelectorActivity.class);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Ends the pick: the files picked go to the result listener. */
    public void finishSelect() {
        List<FileEntity> result = new ArrayList<>(selectedFiles);
        OnResultCallbackListener listener = resultListener;
        resultListener = null;
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /** Ends the pick with nothing picked. */
    void cancelSelect() {
        resultListener = null;
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }
}
