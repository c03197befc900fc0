/*
 * Builds one page per attachment for a ViewPager: a VideoView with playback controls for type 2,
 * otherwise a zoomable picture. Each video that starts rendering stops the one recorded in playing
 * and takes its place, and stopPlayView stops and forgets it. Pages are added to the container and
 * returned as their own keys. getItemPosition makes the pager rebuild all pages after a data
 * change.
 */
package com.pelmevex.app126437.newforum.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app126437.photoview.PhotoImageView.PhotoImageView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * The attachments of a post, one a page: a picture (PhotoImageView) or a video (type 2) to play.
 * Only one video plays at a time; stopPlayView stops it (when the page changes).
 */
public class PhotoPreviewAdapter extends PagerAdapter {

    private final Context context;
    private final List<CommonAttachEntity> list;
    /**
     * The video that last started rendering; null when none has started or after stopPlayView.
     */
    private VideoView playing;

    public PhotoPreviewAdapter(Context context, List<CommonAttachEntity> list, Object host) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CommonAttachEntity entity = list.get(position);
        View page;
        if (entity.getType() == 2) {
            FrameLayout frame = new FrameLayout(context);
            final VideoView videoView = new VideoView(context);
            // play_url is preferred over url; with neither, the VideoView is given no source.
            String url = entity.getPlay_url() != null ? entity.getPlay_url() : entity.getUrl();
            if (url != null) {
                videoView.setVideoURI(Uri.parse(url));
            }
            MediaController controller = new MediaController(context);
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);
            // Rendering start is where the switch happens, so starting a second video stops the
            // first. Returning false leaves the event unhandled.
            videoView.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && playing != videoView) {
                    stopPlayView();
                    playing = videoView;
                }
                return false;
            });
            frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            page = frame;
        } else {
            PhotoImageView imageView = new PhotoImageView(context);
            imageView.loadImageWithLoading(entity.getUrl(), true);
            page = imageView;
        }
        // The page is its own key, which isViewFromObject checks by identity.
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // After a page was deleted every page is made anew, so none shows the wrong attachment.
        return POSITION_NONE;
    }

    /** Stops the video playing, if any. */
    public void stopPlayView() {
        // Nulling the field makes a second call do nothing.
        if (playing != null) {
            playing.stopPlayback();
            playing = null;
        }
    }
}
