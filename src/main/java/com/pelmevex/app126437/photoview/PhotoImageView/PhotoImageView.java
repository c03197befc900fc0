/*
 * Image viewer that shows a local file directly or first downloads a remote URL, and then displays
 * it. An image judged large by LargeImageLoader against sizeLimit goes into an IntensifyImageView;
 * any other image goes into a zoomable PhotoView. A PhotoLoadingView overlay is re-added on top
 * for each load and hidden when a PhotoView display starts or a download fails. The PhotoView
 * handlers read the listener fields on each event, but the large-image path captures the tap
 * listener when it is built.
 */
package com.pelmevex.app126437.photoview.PhotoImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import imageloader.ImageLoader;
import imageutil.ImageSize;
import imageutil.ImageUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutionException;

import largeimage.LargeImageLoader;
import largeimage.OnFileReadyListener;
import largeimage.OnTapListener;

import me.kareluo.intensify.image.IntensifyImage;
import me.kareluo.intensify.image.IntensifyImageView;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PhotoImageView extends RelativeLayout {

    public OnTapListener tapListener;

    public OnOutsidePhotoTapListener outsidePhotoTapListener;

    public OnFileReadyListener fileReadyListener;

    public LargeImageLoader loader;

    public ImageLongClickListener imageLongClickListener;

    /**
     * Static, so this threshold passed to isLargeImage is shared by every instance.
     */
    public static int sizeLimit = 4;

    public PhotoLoadingView loadingView;
    public int count;
    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoadingView();
    }

    /**
     * Created once per view and re-added on each load, because loadImage clears all children
     * first.
     */
    public final void initLoadingView() {
        loadingView = new PhotoLoadingView(getContext());
    }

    public void showLoadingAndLoad(String url) {
        loadingView.show();
        loadImage(url);
    }

    public OnOutsidePhotoTapListener getOutsidePhotoTapListener() {
        return outsidePhotoTapListener;
    }

    /**
     * 加载图片
     */

    public void loadImageWithLoading(String url, boolean needloading) {
        if (needloading) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
        loadImage(url);
    }


    public final void loadImage(final String url) {
        if (url == null) {
            return;
        }

        final PhotoView view = new PhotoView(getContext());
        // Every load replaces the children: a new PhotoView goes underneath, and the loading
        // overlay is added last so it draws on top.
        removeAllViews();
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // A url that does not begin with http, such as a /storage/ or /data path, is displayed
        // directly. Only http and https addresses are downloaded.
        if (url.startsWith("/storage/") || url.startsWith("/data") || !url.startsWith("http")) {
            //本地
            displayPhoto(url, view);
            return;
        }
        Flowable
                .create(new FlowableOnSubscribe<File>() {
                    @Override
                    public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                        try {
                            // get() blocks until Glide has downloaded the original-size file into
                            // its cache, which is why this runs on the io scheduler.
                            File file = Glide.with(getContext().getApplicationContext()).downloadOnly().load(url).submit
                                    (Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                            emitter.onNext(file);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            emitter.onComplete();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            emitter.onComplete();
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // At most one file is emitted, so this unbounded request just lets it
                        // through.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(File file) {
                        // Runs on the main thread because of observeOn, so displayPhoto can change
                        // views.
                        displayPhoto(file.getAbsolutePath(), view);
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadingView.hide();
                    }

                    @Override
                    public void onComplete() {
                        // Only a failed download completes: a downloaded file goes to onNext.
                        loadingView.hide();
                    }
                });
    }

    /**
     * 加载图片
     */
    public final void displayPhoto(String url, final PhotoView view) {
        // The listener gets the file before the size check, for both local paths and downloaded
        // cache files.
        if (fileReadyListener != null) {
            fileReadyListener.onFileReady(new File(url), url);
        }
        ImageSize imageSize = ImageUtils.getImageSize(url);
        // When the size reads as zero, for example 0 by 0 for an unreadable file, the large-image
        // path is skipped and the PhotoView is used.
        if (imageSize.width != 0 && imageSize.height != 0 && LargeImageLoader.isLargeImage(imageSize.width,
                imageSize.height, sizeLimit)) {
            // The PhotoView and overlay are removed, the tiling view is added, and the overlay is
            // re-added above it. The overlay is handed to the loader and not hidden here.
            removeAllViews();
            addIntensifyImage(url, loadingView, tapListener, fileReadyListener);
            addView(loadingView);
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy
                (DiskCacheStrategy.ALL);
        ImageLoader.loadImage(view, url);

        // The overlay is hidden right after the load call returns.
        loadingView.hide();
        view.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (tapListener != null) {
                    tapListener.onTap();
                }
            }
        });

        view.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (outsidePhotoTapListener != null) {
                    outsidePhotoTapListener.onOutsidePhotoTap(imageView);
                }
            }
        });

        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imageLongClickListener != null) {
                    imageLongClickListener.onLongClick2();
                }

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

    }


    /**
     * The tapListener and loadingView parameters shadow the fields. The tap handler keeps the
     * value passed in, while the long-press handler reads the field at press time.
     */
    public final void addIntensifyImage(String url, PhotoLoadingView loadingView,
                                   final OnTapListener tapListener, OnFileReadyListener fileReadyListener) {
        IntensifyImageView intensifyImageView = new IntensifyImageView(getContext());
        intensifyImageView.setOnSingleTapListener(new IntensifyImage.OnSingleTapListener() {
            @Override
            public void onSingleTap(boolean b) {
                if (tapListener != null) {
                    tapListener.onTap();
                }
            }
        });

        intensifyImageView.setOnLongPressListener(new IntensifyImage.OnLongPressListener() {
            @Override
            public void onLongPress(boolean b) {
                if (imageLongClickListener != null) {
                    imageLongClickListener.onLongClick2();
                }
            }
        });
        // Created lazily and reused for later large-image loads in this view.
        if (loader == null) {
            loader = new LargeImageLoader();
        }
        loader.load(getContext(), intensifyImageView, url, loadingView, fileReadyListener);
        addView(intensifyImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnFileReadyListener(OnFileReadyListener fileReadyListener) {
        this.fileReadyListener = fileReadyListener;
    }

    /**
     * 设置监听
     */
    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setOnImageLongClickListener(ImageLongClickListener imageLongClickListener) {
        this.imageLongClickListener = imageLongClickListener;
    }

    public void setOutsidePhotoTapListener(OnOutsidePhotoTapListener tapListener) {
        this.outsidePhotoTapListener = tapListener;
    }

    public interface ImageLongClickListener {
        void onLongClick2(); // 长按

    }
}
