package largeimage;

/** A tap on a picture being viewed. */
public interface OnTapListener {
    void onTap();
}
