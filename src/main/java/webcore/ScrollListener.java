package webcore;

/** Told of the web view's scroll position as it changes. */
public interface ScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
