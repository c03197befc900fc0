package lib.widget.core.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Attaching and detaching views.
 */
public class ViewHelper {

    public static boolean hasParent(View view) {
        return view != null && view.getParent() != null;
    }

    /**
     * Takes the view out of the group that holds it; a view without a parent is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
