package com.qianfanyun.base.wedgit.playvideo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * The view the shared video player (PlayMedia3Util) draws into. It scales the video by its
 * ScaleType, passes the player's play state to its RenderListener, and mutes or pauses the player
 * while the player is attached to it.
 */
public class ExoRenderView extends FrameLayout {

    /** FIT shows the whole video inside the view; CROP fills the view and crops what sticks out. */
    public enum ScaleType {
        FIT,
        CROP
    }

    /** Told when the video starts or stops playing. */
    public abstract static class RenderListener {
        public void onIsPlayingChanged(boolean isPlaying) {
        }
    }

    private final TextureView textureView;
    private Surface surface;
    private ScaleType scaleType = ScaleType.FIT;
    private RenderListener renderListener;
    private int videoWidth;
    private int videoHeight;

    public ExoRenderView(Context context) {
        this(context, null);
    }

    public ExoRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                PlayMedia3Util.onSurfaceReady(ExoRenderView.this);
                applyScale();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                applyScale();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                PlayMedia3Util.onSurfaceGone(ExoRenderView.this);
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    Surface getSurface() {
        return surface;
    }

    void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType == null ? ScaleType.FIT : scaleType;
        applyScale();
    }

    void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        applyScale();
    }

    private void applyScale() {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float viewRatio = (float) viewWidth / viewHeight;
        float videoRatio = (float) videoWidth / videoHeight;
        float sx = 1f;
        float sy = 1f;
        boolean fit = scaleType == ScaleType.FIT;
        if (videoRatio > viewRatio) {
            if (fit) {
                sy = viewRatio / videoRatio;
            } else {
                sx = videoRatio / viewRatio;
            }
        } else {
            if (fit) {
                sx = videoRatio / viewRatio;
            } else {
                sy = viewRatio / videoRatio;
            }
        }
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    public void setRenderListener(RenderListener listener) {
        renderListener = listener;
    }

    void notifyPlaying(boolean playing) {
        if (renderListener != null) {
            renderListener.onIsPlayingChanged(playing);
        }
    }

    /** Mutes (or unmutes) the player while it plays in this view. */
    public void setMute(boolean mute) {
        PlayMedia3Util.setMute(this, mute);
    }

    /** Pauses the player while it plays in this view. */
    public void pause() {
        PlayMedia3Util.pauseIfAttached(this);
    }
}
