package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Asks the user for runtime permissions: {@code PermissionRequester.with(context).permission(...)
 * .request(callback)}. Permissions already granted are answered at once; the others are asked over
 * the screen that context belongs to. Without such a screen (a plain application context, a
 * finishing or saved screen) the permissions not yet granted are reported refused.
 */
public final class PermissionRequester {

    private static final String FRAGMENT_TAG = "permissions_requester";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequester(Context context) {
        this.context = context;
    }

    public static PermissionRequester with(Context context) {
        return new PermissionRequester(context);
    }

    /** Whether every one of the given permissions is granted to the app. */
    public static boolean isGranted(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Adds permissions to ask for. */
    public PermissionRequester permission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /** Asks for the permissions added; the answer goes to callback. */
    public void request(PermissionResultCallback callback) {
        if (callback == null || permissions.isEmpty()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            answer(callback, permissions, missing, false);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved()) {
            answer(callback, permissions, missing, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.requested = new ArrayList<>(permissions);
        fragment.missing = missing;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            if (context instanceof Activity) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Calls back with the permissions of requested that are not in denied as granted, the rest refused. */
    static void answer(PermissionResultCallback callback, List<String> requested, List<String> denied, boolean forGood) {
        List<String> granted = new ArrayList<>(requested);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, forGood);
        }
    }

    /**
     * A fragment without a view that asks for the missing permissions once it is added and removes
     * itself after the answer.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 4712;
        PermissionResultCallback callback;
        List<String> requested = Collections.emptyList();
        List<String> missing = Collections.emptyList();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without its caller: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            boolean forGood = false;
            List<String> asked = Arrays.asList(permissions);
            for (String permission : missing) {
                int index = asked.indexOf(permission);
                if (index < 0 || index >= grantResults.length || grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                    // Refused without the system offering to ask again: refused for good.
                    if (index >= 0 && !shouldShowRequestPermissionRationale(permission)) {
                        forGood = true;
                    }
                }
            }
            PermissionResultCallback answer = callback;
            callback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (answer != null) {
                PermissionRequester.answer(answer, requested, denied, forGood);
            }
        }
    }
}
