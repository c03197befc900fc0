/* Stand-in for the TongDun device-fingerprint SDK (not served, needs its service): it issues no black box. */
package blackbox;

import android.content.Context;

public final class BlackBoxUtils {
    public static String partnerCode = "";

    private BlackBoxUtils() {
    }

    public static void init(Context context, String partnerCode) {
        BlackBoxUtils.partnerCode = partnerCode;
    }

    public static String getBlackBox(Context context) {
        return "";
    }
}
