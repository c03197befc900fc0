package largeimage;

import java.io.File;

/** The picture to view is on the device now (file), for the address it was asked for (url). */
public interface OnFileReadyListener {
    void onFileReady(File file, String url);
}
