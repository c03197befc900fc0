package com.qianfanyun.base.wedgit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state cover that BaseActivity and BaseFragment lay over their content: a loading spinner, a
 * failure prompt with retry, or an empty prompt. While it is dismissed it is GONE and the content
 * shows. The boolean of showLoading/showFailed/showEmpty makes the cover translucent, so the content
 * stays visible under it (a reload over data already shown); false covers the content.
 */
public class LoadingView extends FrameLayout {

    public static final int STATE_DISMISSED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_EMPTY = 3;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private final ImageView backView;
    private int state = STATE_DISMISSED;
    private View.OnClickListener onFailedClickListener;
    private View.OnClickListener onEmptyClickListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        center.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        center.addView(messageView, textParams);
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        backView.setPadding(dp(12), dp(12), dp(12), dp(12));
        backView.setVisibility(GONE);
        addView(backView, new LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.START));
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_FAILED && onFailedClickListener != null) {
                    onFailedClickListener.onClick(v);
                } else if (state == STATE_EMPTY && onEmptyClickListener != null) {
                    onEmptyClickListener.onClick(v);
                }
            }
        });
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void showState(int newState, boolean translucent, String message) {
        state = newState;
        setBackgroundColor(translucent ? Color.TRANSPARENT : Color.WHITE);
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        messageView.setText(message == null ? "" : message);
        messageView.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
        if (followView != null) {
            followView.setVisibility(GONE);
        }
        if (shareView != null) {
            shareView.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(boolean translucent) {
        showState(STATE_LOADING, translucent, "");
    }

    /** Failure cover for a request that ended with the given code (http or ret); a tap retries. */
    public void showFailed(int code) {
        showFailed(false, code);
    }

    public void showFailed(boolean translucent, int code) {
        showState(STATE_FAILED, translucent, "加载失败(" + code + ")，点击重试");
    }

    public void showFailed(boolean translucent, String message) {
        showState(STATE_FAILED, translucent, message);
    }

    public void showEmpty() {
        showEmpty(false);
    }

    public void showEmpty(boolean translucent) {
        showState(STATE_EMPTY, translucent, "暂无数据");
    }

    public void showEmpty(String message) {
        showState(STATE_EMPTY, false, message);
    }

    /** Takes the cover away so the content shows. */
    public void dismissLoadingView() {
        state = STATE_DISMISSED;
        setVisibility(GONE);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        onFailedClickListener = listener;
    }

    public void setOnEmptyClickListener(View.OnClickListener listener) {
        onEmptyClickListener = listener;
    }

    /** Shows a back button on the cover (topMargin in px), for screens whose own bar it hides. */
    public void setOnBackClickListener(final View.OnClickListener listener, int topMargin) {
        LayoutParams params = (LayoutParams) backView.getLayoutParams();
        params.topMargin = topMargin;
        backView.setLayoutParams(params);
        backView.setVisibility(VISIBLE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        setOnBackClickListener(listener, 0);
    }

    /** Whether the cover is up (loading, failed or empty). */
    public boolean isShowing() {
        return state != STATE_DISMISSED;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isShowEmpty() {
        return state == STATE_EMPTY;
    }

    /** Shows the content: the cover goes away (as dismissLoadingView). */
    public void showContentView() {
        dismissLoadingView();
    }

    /** Back to how the cover started: dismissed, with no back button and no click listeners. */
    public void reset() {
        dismissLoadingView();
        backView.setVisibility(GONE);
        backView.setOnClickListener(null);
        onFailedClickListener = null;
        onEmptyClickListener = null;
    }

    // ---- the cover of a home page that may not be shown (person: PersonHomeActivity, ret 10006) ----

    private TextView followView;
    private ImageView shareView;

    /**
     * Covers the page with the reason it can't be shown (message) and a follow button for the user
     * uid (following may open the page); showShare shows the share button (getShareIv) at the top.
     * A tap on the button follows (or unfollows) the user and posts event.FollowStateEvent.
     */
    public void setFollowState(final String uid, boolean followed, boolean translucent, boolean showShare, String message) {
        showState(STATE_EMPTY, translucent, message);
        if (followView == null) {
            followView = new TextView(getContext());
            followView.setGravity(Gravity.CENTER);
            followView.setTextColor(Color.WHITE);
            followView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LayoutParams params = new LayoutParams(dp(120), dp(36), Gravity.CENTER);
            params.topMargin = dp(80);
            addView(followView, params);
        }
        applyFollowed(followed);
        followView.setVisibility(VISIBLE);
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final int type = Boolean.TRUE.equals(followView.getTag()) ? 0 : 1;
                followView.setEnabled(false);
                network.RetrofitManager.getInstance().create(com.qianfanyun.base.apiservice.UserService.class)
                        .followUser(uid, type)
                        .enqueue(new callback.ApiCallback<com.qianfanyun.base.entity.BaseEntity<String>>() {
                            @Override
                            public void onSuc(com.qianfanyun.base.entity.BaseEntity<String> response) {
                                applyFollowed(type == 1);
                                com.qianfanyun.base.util.DefaultBus.post(new event.FollowStateEvent(uid, type, true));
                            }

                            @Override
                            public void onOtherRet(com.qianfanyun.base.entity.BaseEntity<String> response, int ret) {
                            }

                            @Override
                            public void onFail(retrofit2.Call<com.qianfanyun.base.entity.BaseEntity<String>> call, Throwable t, int httpCode) {
                            }

                            @Override
                            public void onAfter() {
                                followView.setEnabled(true);
                            }
                        });
            }
        });
        getShareIv().setVisibility(showShare ? VISIBLE : GONE);
    }

    private void applyFollowed(boolean followed) {
        followView.setTag(followed);
        followView.setText(followed ? "已关注" : "关注");
        followView.setBackgroundColor(followed ? Color.parseColor("#BBBBBB") : Color.parseColor("#4B8DFF"));
    }

    /** The share button at the top right of the cover. */
    public ImageView getShareIv() {
        if (shareView == null) {
            shareView = new ImageView(getContext());
            shareView.setImageResource(android.R.drawable.ic_menu_share);
            shareView.setPadding(dp(12), dp(12), dp(12), dp(12));
            shareView.setVisibility(GONE);
            addView(shareView, new LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.END));
        }
        return shareView;
    }

    // ---- pulling the cover down to retry (appended for the dating area: DatingGiftFragment) ----

    private boolean pullEnabled;
    private float pullStartY;

    /**
     * Whether pulling the failed or empty cover down (by 60dp or more) retries, as a tap on its
     * message does (the failed or empty click listener). Off until enabled.
     */
    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (pullEnabled && (state == STATE_FAILED || state == STATE_EMPTY)) {
            if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
                pullStartY = event.getY();
            } else if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP && event.getY() - pullStartY >= dp(60)) {
                View.OnClickListener listener = state == STATE_FAILED ? onFailedClickListener : onEmptyClickListener;
                if (listener != null) {
                    listener.onClick(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
