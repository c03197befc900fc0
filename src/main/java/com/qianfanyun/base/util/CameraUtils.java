package com.qianfanyun.base.util;

import android.content.pm.PackageManager;

import com.qianfanyun.base.business.photo.CameraConfig;
import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * Whether the picture picker offers the camera in a scene.
 */
public class CameraUtils {

    /**
     * The camera is offered in every scene of this build when the phone has a camera.
     */
    public static boolean isCameraEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        return AppLaunchUtils.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
