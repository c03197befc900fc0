/*
 * Lets the user pick pictures or videos for the pick under way through the system's content
 * picker, and turns each returned uri into a FileEntity with its type, name, size, a local path
 * and, for anything but videos, its pixel size. onCreate builds the request from the shared
 * PictureSelector's onlyImage, photoFirst and maxCount. onActivityResult gathers the uris and
 * reads them on a worker thread into selectedFiles and videoList. The main thread then calls
 * finishSelect and closes the screen. A cancelled or empty result calls cancelSelect instead, so
 * the listener passed to forResult gets nothing.
 */
package com.qianfanyun.base.business.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's screen for the pick under way (PictureSelector.getInstance()): it asks the system's
 * document picker for pictures (and videos unless onlyImage), then ends the pick with what came back.
 */
public class PictureSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen has already sent its request, and sending it again would open a
        // second picker over the first.
        if (savedInstanceState != null) {
            return;
        }
        PictureSelector selector = PictureSelector.getInstance();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (selector.onlyImage) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, selector.photoFirst
                    ? new String[]{"image/*", "video/*"} : new String[]{"video/*", "image/*"});
        }
        // The flag carries no count, so a multi-pick can return more than maxCount uris; the loop
        // below caps them.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selector.maxCount > 1);
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            // No app on the device handles the request, so the pick ends as cancelled and the
            // cancel listener is told.
            selector.cancelSelect();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of this screen's own request is handled.
        if (requestCode != REQUEST_PICK) {
            return;
        }
        PictureSelector selector = PictureSelector.getInstance();
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // A multi-pick returns its uris in ClipData, while a single pick may come back only
            // through getData.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // A result other than RESULT_OK, or one without any uri, ends the pick as cancelled and
        // falls through to finish below.
        if (uris.isEmpty()) {
            selector.cancelSelect();
        } else {
            // Cleared so that files from an earlier pick on the same selector don't carry into
            // this one.
            selector.selectedFiles.clear();
            selector.videoList.clear();
            // content: picks are copied to the cache off the main thread; the pick ends when all are read
            new Thread(() -> {
                for (Uri uri : uris) {
                    // Caps the result at maxCount: with maxCount 9 and 12 uris returned, only the
                    // first 9 are read.
                    if (selector.selectedFiles.size() >= selector.maxCount) {
                        break;
                    }
                    FileEntity entity = toFileEntity(uri);
                    selector.selectedFiles.add(entity);
                    if (entity.getType() == 2) {
                        selector.videoList.add(entity);
                    }
                }
                // The listener is called and the screen finished on the main thread, after all
                // files are read.
                runOnUiThread(() -> {
                    selector.finishSelect();
                    finish();
                });
            }).start();
            // Returning here skips the finish below, so the screen stays open until the worker
            // posts back.
            return;
        }
        finish();
    }

    private FileEntity toFileEntity(Uri uri) {
        FileEntity entity = new FileEntity();
        entity.setFileUri(uri.toString());
        String mime = getContentResolver().getType(uri);
        if (mime != null && mime.startsWith("video/")) {
            entity.setType(2);
        } else if ("image/gif".equals(mime)) {
            entity.setType(3);
        } else {
            entity.setType(0);
        }
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A column the provider lacks gives index -1 and is skipped, leaving that value
                // unset.
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0) {
                    entity.setFileName(cursor.getString(nameIndex));
                }
                if (sizeIndex >= 0) {
                    entity.setSize(cursor.getLong(sizeIndex));
                }
            }
        } catch (RuntimeException ignored) {
            // a provider without these columns: the name and size stay unknown
        }
        // The name is read first so that the cached copy can carry it.
        entity.setPath(pathOf(uri, entity.getFileName()));
        if (entity.getType() != 2) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header's bounds are read, without decoding any pixels into memory.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
                entity.setWidth(options.outWidth);
                entity.setHeight(options.outHeight);
            } catch (Exception ignored) {
                // not readable: width and height stay 0
            }
        }
        return entity;
    }

    /**
     * A path on this device for the picked file, as uploads read files: a file: uri's own, else a copy (named
     * after the file) in the cache.
     */
    private String pathOf(Uri uri, String name) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // A null suffix makes createTempFile use ".tmp"; a name such as a.jpg gives
            // pick<random>_a.jpg in the cache directory.
            File copy = File.createTempFile("pick", name == null ? null : "_" + name, getCacheDir());
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read stops returning bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getPath();
        } catch (Exception e) {
            // If the open or the copy fails, the uri string stands in the path's place.
            return uri.toString();
        }
    }
}
