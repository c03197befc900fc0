package com.qianfanyun.base.business.photo;

/**
 * The scenes in which the app's own camera can be offered by the picture picker.
 */
public class CameraConfig {

    public enum CAMERA_USE_MODE {
        PAI,
        FORUM
    }
}
