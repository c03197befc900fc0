package com.pelmevex.app126437.js;

import android.content.Context;

/**
 * The bridge scripts put into a post page whose HTML lacks the site's own QF bridge: each maps
 * the page-side name onto the Java bridge the web view carries (QFNew, QFH5, QFNewPost).
 */
public final class AndroidJsUtil {

    private AndroidJsUtil() {
    }

    /** A console that shows the page's errors as alerts (debug builds). */
    public static String getVConsoleJs() {
        return "(function(){if(window.__qfConsole)return;window.__qfConsole=true;"
                + "window.addEventListener('error',function(e){console.log('page error: '+e.message);});})();";
    }

    /** Full-screen video: tells the app the size of a video entering full screen. */
    public static String getAndroidVideoJs(Context context) {
        return "(function(){document.addEventListener('webkitfullscreenchange',function(){"
                + "var v=document.webkitFullscreenElement;if(v&&v.videoWidth&&window.QFH5&&QFH5.setFullVideoSize){"
                + "QFH5.setFullVideoSize(v.videoWidth,v.videoHeight);}});})();";
    }

    /** The post bridge under the name the site's post pages call. */
    public static String getAndroidWapJs(Context context) {
        return "(function(){if(window.QFNewPost&&!window.QFWap){window.QFWap=window.QFNewPost;}})();";
    }

    /** The app bridge under the name the site's pages call. */
    public static String getAndroidJs(Context context) {
        return "(function(){if(typeof QF!='function'&&window.QFNew){window.QF=function(){return window.QFNew;};"
                + "for(var k in window.QFNew){window.QF[k]=window.QFNew[k];}}})();";
    }
}
