package com.pelmevex.app126437.activity.photo.editpic;

/**
 * Where the screen that opens the picture editor leaves the listener that receives the edited
 * picture's path. One holder for the app (Holder.instance); the editor clears it when it closes.
 */
public class PicListenerHolder {

    /** Receives the saved path of the edited picture. */
    public interface PicListener {
        void getData(String path);
    }

    public PicListener listener;

    public static class Holder {
        public static final PicListenerHolder instance = new PicListenerHolder();
    }
}
