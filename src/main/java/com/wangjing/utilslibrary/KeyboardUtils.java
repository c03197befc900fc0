package com.wangjing.utilslibrary;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Told when the soft keyboard's height changes (0: hidden). */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    private static final java.util.Map<android.app.Activity, java.lang.ref.WeakReference<android.view.ViewTreeObserver.OnGlobalLayoutListener>> SOFT_INPUT_LISTENERS =
            new java.util.WeakHashMap<>();

    /**
     * Watches the activity's window for the soft keyboard: the listener gets the keyboard's height
     * whenever it changes (0 when it goes away). One listener an activity; a new one replaces it.
     */
    public static void registerSoftInputListener(final android.app.Activity activity, final OnSoftInputChangedListener listener) {
        unregisterSoftInputListener(activity);
        final View decorView = activity.getWindow().getDecorView();
        android.view.ViewTreeObserver.OnGlobalLayoutListener layoutListener = new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                android.graphics.Rect visible = new android.graphics.Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int height = Math.max(0, decorView.getRootView().getHeight() - visible.bottom);
                // Navigation bars and the like take a little room too: only a tall gap is the keyboard.
                if (height < decorView.getResources().getDisplayMetrics().density * 100) {
                    height = 0;
                }
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        SOFT_INPUT_LISTENERS.put(activity, new java.lang.ref.WeakReference<>(layoutListener));
    }

    /** Stops watching the activity's window for the soft keyboard. */
    public static void unregisterSoftInputListener(android.app.Activity activity) {
        java.lang.ref.WeakReference<android.view.ViewTreeObserver.OnGlobalLayoutListener> ref = SOFT_INPUT_LISTENERS.remove(activity);
        android.view.ViewTreeObserver.OnGlobalLayoutListener layoutListener = ref == null ? null : ref.get();
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /** Hides the soft keyboard of the activity's window. */
    public static void hideSoftInput(android.app.Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
