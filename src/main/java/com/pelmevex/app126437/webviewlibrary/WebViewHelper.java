/*
 * Static helpers that choose the WebView kernel and answer a page's geolocation and media
 * permission requests. Both kernels reach the permission code through GeolocationCallback and
 * WebPermissionRequest, so one flow serves both. handlePermissionRequest screens a request and
 * hands it to requestMediaPermissions. That method walks the requested resources and shows an
 * explanation dialog, then a system prompt, for the first missing permission. After a grant it
 * calls itself again. createWebView and isVideoBackEnabled read the same kernel setting.
 */
package com.pelmevex.app126437.webviewlibrary;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.webkit.PermissionRequest;

import androidx.core.content.ContextCompat;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.util.PermissionHelper;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.AppLaunchUtils;

import config.AppConfig;
import permissions.PermissionRequester;
import permissions.PermissionResultCallback;
import webview.IWebView;

import java.util.List;

public class WebViewHelper {


    /**
     * 判断当前配置编号是否为1820或5119
     *
     * @return true:配置编号为1820或5119
     */
    public static boolean isSpecialDevice() {
        int appId = AppConfig.SITE_ID;
        return appId == 1820 || appId == 5119;
    }

    /**
     * 创建WebView，根据设置选择x5内核或系统内核
     */
    public static IWebView createWebView(Context context) {
        // The setting is read on each call, so a change affects only WebViews created afterwards;
        // callers get the IWebView interface either way.
        if (BaseSettingUtils.getInstance().isX5WebViewEnabled()) {
            return new CustomWebviewX5(context);
        } else {
            return new CustomWebview(context);
        }
    }

    /**
     * 地址权限申请
     */
    public static void requestGeolocationPermission(String origin, GeolocationCallback callback) {
        // Origins that fail SystemCookieUtil.isInWhiteList are refused at once with no prompt; the
        // others go through the runtime location permission request on the current activity.
        if (SystemCookieUtil.isInWhiteList(origin)) {
            PermissionHelper.requestLocationPermission(AppLaunchUtils.getCurrentActivity(), "", new PermissionHelper.PermissionCallback() {
                @Override
                public void hasPermission() {
                    // retain is false in every answer, so the WebView does not keep the decision
                    // beyond the current page and asks again on a later request.
                    callback.invoke(origin, true, false);
                }

                @Override
                public void noPermission() {
                    callback.invoke(origin, false, false);
                }
            });
        } else {
            callback.invoke(origin, false, false);
        }
    }

    /**
     * 设备媒体权限申请（音频、视频）
     */
    public static void requestMediaPermissions(final Context context,final WebPermissionRequest request) {
        // Resources are checked in order. The method returns as soon as one missing system
        // permission needs the user, and it reaches grant only when every audio and video resource
        // already has its permission.
        String[] resources = request.getResources();
        for (String resource : resources) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                //音频
                if (PermissionRequester.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
                    continue;
                } else {
                    // The dialog explains the need before the system prompt. Its buttons decide
                    // the outcome, so nothing further happens in this call.
                    final Custom2btnDialog dialog = new Custom2btnDialog(context);
                    dialog.showInfo(
                            "申请录音权限，用于录制视频和发送语音消息", "确定", "取消");
                    dialog.getMessageView().setTextColor(ContextCompat.getColor(context, R.color.black));
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Cancel refuses the page's whole request, not just this resource.
                            request.deny();
                        }
                    });
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            PermissionRequester.with(context)
                                    .permission(Manifest.permission.RECORD_AUDIO)
                                    .request(new PermissionResultCallback() {
                                        @Override
                                        public void onDenied(List<String> permissions, boolean all) {
                                            // 系统权限被拒绝，拒绝网页的权限申请
                                            request.deny();
                                        }

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // With the permission now granted, the recursive call
                                            // re-checks the list from the start. This resource is
                                            // skipped, and the next missing one prompts, or
                                            // everything is granted.
                                            if (all) {
                                                requestMediaPermissions(context, request);
                                            } else {
                                                request.deny();
                                            }
                                        }
                                    });
                        }
                    });
                    // Returning here leaves the request pending until a dialog button or the
                    // system result settles it.
                    return;
                }
            } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                //视频
                if (PermissionRequester.isGranted(context, Manifest.permission.CAMERA)) {
                    continue;
                } else {
                    final Custom2btnDialog dialog = new Custom2btnDialog(context);
                    dialog.showInfo(
                            "申请录制权限，用于录制视频和认证", "确定", "取消");
                    dialog.getMessageView().setTextColor(ContextCompat.getColor(context, R.color.black));
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            request.deny();
                        }
                    });
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            PermissionRequester.with(context)
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new PermissionResultCallback() {
                                        @Override
                                        public void onDenied(List<String> permissions, boolean all) {
                                            // 系统权限被拒绝，拒绝网页的权限申请
                                            request.deny();
                                        }

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // Example: AUDIO and VIDEO are requested, the
                                            // microphone is already allowed and the camera is not,
                                            // so the camera dialog shows. After the user allows
                                            // it, the second call finds both granted and grants
                                            // both.
                                            if (all) {
                                                requestMediaPermissions(context, request);
                                            } else {
                                                request.deny();
                                            }
                                        }
                                    });
                        }
                    });
                    return;
                }
            }
        }
        // Grants the full resource array fetched again from the request, including any resources
        // other than audio and video, which the loop never checks.
        request.grant(request.getResources());
    }

    /**
     * Whether full-screen video gets the app's own back button. The system kernel's full-screen
     * video has no back control of its own; the X5 kernel draws its own.
     */
    public static boolean isVideoBackEnabled() {
        // Reads the same setting as createWebView, so the back button follows the kernel choice
        // for views created under that setting.
        return !BaseSettingUtils.getInstance().isX5WebViewEnabled();
    }

    /**
     * A page's request for device resources (WebChromeClient.onPermissionRequest): camera and
     * microphone go through {@link #requestMediaPermissions}; a request for nothing of these is
     * denied, so that the page is not left waiting.
     */
    public static void handlePermissionRequest(Context context, WebPermissionRequest request) {
        String[] resources = request.getResources();
        // A null array skips the scan and falls through to deny.
        if (resources != null) {
            for (String resource : resources) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)
                        || PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                    // One media resource is enough to hand over the whole request, since
                    // requestMediaPermissions checks every resource itself and grants or denies
                    // them together.
                    requestMediaPermissions(context, request);
                    return;
                }
            }
        }
        request.deny();
    }

}
