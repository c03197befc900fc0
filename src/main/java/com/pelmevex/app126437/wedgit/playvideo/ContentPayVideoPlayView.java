/*
 * Player for a paid video built on a VideoView. setVideoInfo chooses between the play state and
 * the buy state using isBought. buy() asks VideoApiService to purchase; on success it writes the
 * returned source into the same info object, runs setVideoInfo again and calls play(). One button
 * toggles full screen: entering remembers the height and asks the activity for landscape, and
 * leaving asks for portrait and restores the height. Playback stops when the view leaves the
 * window.
 */
package com.pelmevex.app126437.wedgit.playvideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.AgreementUtils;
import com.qianfanyun.base.apiservice.VideoApiService;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;

import account.UserManager;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The player of a paid video. A video not bought yet shows its cover, its price and a buy button; buying pays
 * the price from the wallet balance through the site, which answers with the video's source, and playing starts.
 * A bought video plays from the progress it was left at. The full-screen button turns the screen to landscape.
 */
public class ContentPayVideoPlayView extends FrameLayout {

    public ContentPayVideoInfo videoInfo;
    public String videoId;
    public VideoView videoView;
    public ImageView coverImage;
    public View payLayout;
    public TextView priceText;
    public TextView buyButton;
    public ImageView playButton;
    public ImageView fullScreenButton;
    public ImageView shareButton;
    /**
     * True while in normal size; the full-screen button reads it to pick a direction.
     */
    public boolean portrait = true;
    /**
     * Set while a purchase request is in flight, so repeat taps on buy are ignored.
     */
    public boolean buying;
    /**
     * Height saved on entering full screen; -1 means full screen was never entered, so there is
     * nothing to restore.
     */
    private int portraitHeight = -1;

    public ContentPayVideoPlayView(Context context) {
        this(context, null);
    }

    public ContentPayVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children sit directly inside this frame.
        LayoutInflater.from(context).inflate(R.layout.layout_content_pay_video_play, this, true);
        videoView = findViewById(R.id.video_view);
        coverImage = findViewById(R.id.iv_cover);
        payLayout = findViewById(R.id.ll_pay);
        priceText = findViewById(R.id.tv_price);
        buyButton = findViewById(R.id.tv_buy);
        playButton = findViewById(R.id.iv_play);
        fullScreenButton = findViewById(R.id.iv_full_screen);
        shareButton = findViewById(R.id.iv_share);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (portrait) {
                    enterFullScreen();
                } else {
                    // The exit path turns the screen back here, because exitFullScreen only
                    // restores the size.
                    Activity activity = activity();
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    exitFullScreen();
                }
            }
        });
    }

    /**
     * Shows the video: playable when it is bought (or free), else its price and the buy button.
     */
    public void setVideoInfo(ContentPayVideoInfo videoInfo, String videoId) {
        this.videoInfo = videoInfo;
        this.videoId = videoId;
        // With an empty cover URL nothing is loaded, and the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(videoInfo.getCover())) {
            Glide.with(getContext()).load(videoInfo.getCover()).into(coverImage);
        }
        coverImage.setVisibility(VISIBLE);
        // A video counts as bought only when is_buy is 1 and a source URL is present; is_buy 1
        // with an empty source still shows the price.
        if (isBought()) {
            payLayout.setVisibility(GONE);
            playButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(GONE);
            payLayout.setVisibility(VISIBLE);
            priceText.setText("付费视频 ¥" + videoInfo.getPrice());
        }
    }

    public boolean isBought() {
        return videoInfo != null && (videoInfo.getIs_buy() == 1 && !TextUtils.isEmpty(videoInfo.getVideo()));
    }

    /**
     * Shows the share button; a tap on it goes to the listener.
     */
    public void setShareIconVisiable(final GetDataListener listener) {
        shareButton.setVisibility(VISIBLE);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.getData(null);
            }
        });
    }

    public void play() {
        // A no-op until bought, so the play button cannot start a video without a source.
        if (!isBought()) {
            return;
        }
        coverImage.setVisibility(GONE);
        playButton.setVisibility(GONE);
        videoView.setVideoPath(videoInfo.getVideo());
        // Resumes from the stored progress in milliseconds, cast to int; 0 or less starts from the
        // beginning.
        if (videoInfo.getCurrentProgress() > 0) {
            videoView.seekTo((int) videoInfo.getCurrentProgress());
        }
        videoView.start();
    }

    public void buy() {
        // Also skips the call before setVideoInfo has given the view a video.
        if (buying || videoInfo == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(getContext());
            return;
        }
        buying = true;
        // videoId must be a decimal integer string, because Integer.valueOf parses it.
        RetrofitManager.getInstance().create(VideoApiService.class).buy(Integer.valueOf(videoId))
                .enqueue(new ApiCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        // Marks the video bought and stores the returned source. If that source is
                        // empty, isBought stays false, setVideoInfo keeps the buy state and play()
                        // does nothing.
                        videoInfo.setIs_buy(1);
                        videoInfo.setVideo(response.getData());
                        Toast.makeText(getContext(), "购买成功", Toast.LENGTH_SHORT).show();
                        setVideoInfo(videoInfo, videoId);
                        play();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> response, int ret) {
                        // Shows the server's own message for a non-success answer.
                        Toast.makeText(getContext(), response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                        Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                        // Releases the purchase lock once the request is finished.
                        buying = false;
                    }
                });
    }

    /**
     * The progress reached, so the page can hand it back when it closes.
     */
    public long getCurrentProgress() {
        // Once the video has started, the VideoView position wins, including when paused. Before
        // that, the stored progress is returned: never played with a stored 30000 gives 30000.
        if (videoView.isPlaying() || videoView.getCurrentPosition() > 0) {
            return videoView.getCurrentPosition();
        }
        return videoInfo == null ? 0 : videoInfo.getCurrentProgress();
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void enterFullScreen() {
        // Without an Activity the orientation cannot change, so the player stays in normal size.
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        portrait = false;
        // The height is captured before it is replaced by MATCH_PARENT, so exitFullScreen can put
        // it back.
        portraitHeight = getLayoutParams().height;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    /**
     * Back to the size the player had before going full screen (the caller turns the screen back).
     */
    public void exitFullScreen() {
        portrait = true;
        // Skipped when full screen was never entered, so a stray exit leaves the layout untouched.
        if (portraitHeight != -1) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = portraitHeight;
            setLayoutParams(params);
        }
    }

    private Activity activity() {
        Context context = getContext();
        // Walks the ContextWrapper chain, because the view's context may wrap the Activity rather
        // than be it.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops playback before detaching so the video does not keep playing after the view is
        // gone.
        videoView.stopPlayback();
        super.onDetachedFromWindow();
    }
}
