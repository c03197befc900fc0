package com.qianfanyun.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.wangjing.utilslibrary.AppLaunchUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Puts text on the system clipboard. Called through INSTANCE, as Java code written for the Kotlin
 * original does.
 */
public final class ClipboardUtils {

    public static final ClipboardUtils INSTANCE = new ClipboardUtils();

    private ClipboardUtils() {
    }

    /** Copies text under label; onCopied (may be null) runs once the text is on the clipboard. */
    public void copyText(String label, String text, Function0<Unit> onCopied) {
        ClipboardManager clipboard = (ClipboardManager) AppLaunchUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        if (onCopied != null) {
            onCopied.invoke();
        }
    }
}
