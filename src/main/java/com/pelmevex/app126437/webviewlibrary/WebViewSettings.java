package com.pelmevex.app126437.webviewlibrary;

/**
 * Web view switches of the app: enabled means pages keep the web view's own layer type instead
 * of forcing a hardware layer.
 */
public final class WebViewSettings {

    public static final WebViewSettings instance = new WebViewSettings();

    private boolean enabled;

    private WebViewSettings() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
