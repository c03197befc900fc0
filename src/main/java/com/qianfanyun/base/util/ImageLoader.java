package com.qianfanyun.base.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views (Glide). Avatars are cropped round. Called statically, or through
 * {@link #INSTANCE} from Java code written for the Kotlin object.
 */
public class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static void loadImage(ImageView imageView, Uri uri) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(uri).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }

    /** With the placeholder drawn while loading and when the picture can't be had. */
    public static void loadImage(ImageView imageView, Uri uri, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(uri).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }

    public static void loadAvatar(ImageView imageView, Uri uri) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(uri).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadAvatar(ImageView imageView, Uri uri, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(uri).apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }
}
