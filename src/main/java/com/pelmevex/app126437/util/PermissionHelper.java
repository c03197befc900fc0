package com.pelmevex.app126437.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for the location permission and answers through a PermissionCallback: hasPermission when it
 * is (or becomes) granted, noPermission when the user refuses or it cannot be asked.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static final String FRAGMENT_TAG = "permission_helper_request";

    /**
     * Answers at once when the location permission is already granted; otherwise asks the user
     * over activity and answers with the user's choice. reason says why the app asks; it is not
     * shown by the system dialog.
     */
    public static void requestLocationPermission(Activity activity, String reason, PermissionCallback callback) {
        if (activity == null) {
            callback.noPermission();
            return;
        }
        if (hasAny(activity, LOCATION_PERMISSIONS)) {
            callback.hasPermission();
            return;
        }
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            callback.noPermission();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isStateSaved()) {
            callback.noPermission();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = LOCATION_PERMISSIONS;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    private static boolean hasAny(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * A fragment without a view that asks for the permissions once it is added and removes itself
     * after the answer.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 4711;
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null || permissions == null) {
                // Recreated by the system without its caller: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                    break;
                }
            }
            PermissionCallback answer = callback;
            callback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (answer != null) {
                if (granted) {
                    answer.hasPermission();
                } else {
                    answer.noPermission();
                }
            }
        }
    }
}
