/*
 * Makes a bitmap of a web view, either the visible part or the page's full content height, and
 * hands it to a PosterListener. The Builder collects the activity, web view, long-shot flag,
 * scroll step and listener, and build() freezes them. start() reports onStart first, then fails
 * with code 1 when there is nothing to draw and code 2 when the view has no size. Otherwise it
 * draws the page into one white bitmap, one screen at a time, and puts the scroll back where it
 * was. It reports success with true, or code 3 when the bitmap cannot be allocated.
 */
package webshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.WebView;

import webshotlistener.PosterListener;

/**
 * Makes a poster of a page: a picture of the web view, or of its whole length (long shot), drawn
 * a screen at a time; the listener gets the bitmap or the reason it failed.
 */
public class ResultCallback {

    /**
     * All five values are copied from the Builder and never change, so one instance always repeats
     * the same capture.
     */
    private final Activity activity;
    private final WebView webView;
    private final boolean longShot;
    private final int scrollStep;
    private final PosterListener listener;

    private ResultCallback(Builder builder) {
        this.activity = builder.activity;
        this.webView = builder.webView;
        this.longShot = builder.longShot;
        this.scrollStep = builder.scrollStep;
        this.listener = builder.listener;
    }

    public void start() {
        if (listener != null) {
            listener.onStart();
        }
        // A finishing activity is treated like a missing view, so nothing is drawn into a window
        // that is going away.
        if (webView == null || activity == null || activity.isFinishing()) {
            fail(1, "no page to capture");
            return;
        }
        int width = webView.getWidth();
        int viewHeight = webView.getHeight();
        if (width <= 0 || viewHeight <= 0) {
            fail(2, "page not laid out");
            return;
        }
        int height = viewHeight;
        // getContentHeight is in CSS pixels, so it is scaled by density; for example, 3000 at
        // density 2 gives 6000 px, and the visible height is the floor when the content is
        // shorter.
        if (longShot) {
            height = Math.max(viewHeight, (int) (webView.getContentHeight() * webView.getResources().getDisplayMetrics().density));
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            int oldY = webView.getScrollY();
            // This rounds the visible height down to a multiple of scrollStep, with any value
            // below 1 treated as 1. For example, a height of 1000 with step 3 gives 333 * 3 = 999,
            // so slices overlap by one pixel rather than leaving gaps; the outer max keeps the
            // loop from stalling when the height is below the step.
            int step = Math.max(viewHeight / Math.max(scrollStep, 1) * Math.max(scrollStep, 1), 1);
            for (int y = 0; y < height; y += step) {
                webView.scrollTo(0, y);
                canvas.save();
                // This shifts the drawing by the gap between the wanted y and the scroll the web
                // view actually took, which differ when it cannot scroll as far as y near the end.
                canvas.translate(0, y - webView.getScrollY());
                webView.draw(canvas);
                canvas.restore();
                // Without a long shot, only the slice at y = 0 is drawn.
                if (!longShot) {
                    break;
                }
            }
            // The user's scroll position is restored before the listener runs, so the page does
            // not stay at the bottom after a long shot.
            webView.scrollTo(0, oldY);
            if (listener != null) {
                listener.onSuccess(bitmap, true);
            }
        } catch (OutOfMemoryError e) {
            fail(3, "page too long");
        }
    }

    private void fail(int code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }

    /**
     * scrollStep defaults to 1, which makes each slice exactly one view height; the activity can
     * only be set through the constructor.
     */
    public static class Builder {
        private final Activity activity;
        private WebView webView;
        private boolean longShot;
        private int scrollStep = 1;
        private PosterListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setLongShot(boolean longShot) {
            this.longShot = longShot;
            return this;
        }

        public Builder setScrollStep(int scrollStep) {
            this.scrollStep = scrollStep;
            return this;
        }

        public Builder setListener(PosterListener listener) {
            this.listener = listener;
            return this;
        }

        public ResultCallback build() {
            return new ResultCallback(this);
        }
    }
}
