package permissions;

import java.util.List;

/**
 * The answer to a {@link PermissionRequester} request. When some of the permissions are granted and
 * some refused, both methods are called: onGranted with the granted ones, onDenied with the refused.
 */
public interface PermissionResultCallback {

    /**
     * @param permissions the permissions refused
     * @param all         whether the user refused them for good ("don't ask again"), so that only
     *                    the system settings can grant them now
     */
    void onDenied(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions granted
     * @param all         whether every permission asked for is granted
     */
    void onGranted(List<String> permissions, boolean all);
}
