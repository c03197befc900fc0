package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ShareLauncher;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;
import com.pelmevex.app126437.wedgit.share.adapter.ShareManagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet that slides up from the bottom of a page: sharing the page out, and a row of
 * actions on it (ShareManagerAdapter's action codes) that depend on the kind of page (the type
 * given to the builder: 2 a person's page, 3 a column, 6 a board) and the builder's flags. What
 * the user picks among the page's own actions reaches the page's ShareDialogCallback.
 */
public class ShareDialog extends Dialog {

    /** Action codes of ShareManagerAdapter. */
    private static final int ACTION_REFRESH = 1;
    private static final int ACTION_COPY_LINK = 2;
    private static final int ACTION_DELETED = 4;
    private static final int ACTION_COLLECT = 7;
    private static final int ACTION_REMARK = 8;
    private static final int ACTION_REPORT = 9;
    private static final int ACTION_BLACKLIST = 10;
    private static final int ACTION_UNBLACKLIST = 11;
    private static final int ACTION_VIEW_AUTHOR = 12;
    private static final int ACTION_SORT = 13;
    private static final int ACTION_TO_PAGE = 14;
    private static final int ACTION_REMOVE_FAN = 20;
    private static final int ACTION_DONE = 999;

    private final int type;
    private final boolean notSelf;
    private final boolean diffUser;
    private final boolean poster;
    private final boolean beFollowed;
    private final boolean shareEnabled;
    private boolean followed;

    private final View shareRow;
    private final RecyclerView actionList;
    private RecyclerView.Adapter<?> adapter;
    private ShareEntity shareEntity;
    private LocalShareEntity localShareEntity;
    private Bitmap screenshot;
    private ShareDialogCallback callback;

    private final Handler actionHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            onAction(msg);
        }
    };

    private ShareDialog(ShareDialogBuilder builder) {
        super(builder.context);
        this.type = builder.type;
        this.notSelf = builder.notSelf;
        this.followed = builder.followedReport;
        this.diffUser = builder.diffUser;
        this.poster = builder.poster;
        this.beFollowed = builder.beFollowed;
        this.shareEnabled = builder.share;

        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));

        TextView shareView = text(context, "分享给朋友", Color.parseColor("#333333"));
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ShareLauncher.share(getContext(), shareEntity);
            }
        });
        shareRow = shareView;
        root.addView(shareView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 56)));

        actionList = new RecyclerView(context);
        actionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        actionList.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.topMargin = 1;
        root.addView(actionList, listParams);

        TextView cancelView = text(context, "取消", Color.parseColor("#666666"));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        cancelParams.topMargin = dp(context, 8);
        root.addView(cancelView, cancelParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Opens the sheet for a page: shareEntity is what is shared out, localShareEntity what the
     * page's actions work on, screenshot the page as it looks (may be null).
     */
    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        this.shareEntity = shareEntity;
        this.localShareEntity = localShareEntity;
        this.screenshot = screenshot;
        shareRow.setVisibility(shareEnabled && shareEntity != null ? View.VISIBLE : View.GONE);
        adapter = createActionAdapter(actionHandler, actionTypes(), localShareEntity);
        actionList.setAdapter(adapter);
        actionList.setVisibility(adapter == null ? View.GONE : View.VISIBLE);
        show();
    }

    /**
     * The page's owner is (no longer) followed by the user.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * The page's owner is (no longer) in the user's black list; the black list action shows the
     * matching choice.
     */
    public void setBlacklistState(boolean inBlacklist) {
        if (localShareEntity != null) {
            localShareEntity.setIntoBlackList(inBlacklist);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Tells the listener each time the sheet shows (home: a special topic's poster goes with it). */
    public void setShareListener(final com.qianfanyun.base.wedgit.share.ShareListener listener) {
        setOnShowListener(listener == null ? null : new OnShowListener() {
            @Override
            public void onShow(android.content.DialogInterface dialog) {
                listener.onShow();
            }
        });
    }

    public void setShareCallback(ShareDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Whether the page offers a poster of itself.
     */
    public boolean isPosterEnabled() {
        return poster;
    }

    public Bitmap getScreenshot() {
        return screenshot;
    }

    /**
     * The adapter of the action row: one cell per action code of types (ShareManagerAdapter's),
     * working on entity and reporting to handler.
     */
    private RecyclerView.Adapter<?> createActionAdapter(Handler handler, List<Integer> types, LocalShareEntity entity) {
        ShareManagerAdapter adapter = new ShareManagerAdapter(getContext(), handler, types);
        adapter.setShareEntity(entity);
        return adapter;
    }

    private List<Integer> actionTypes() {
        List<Integer> types = new ArrayList<>();
        switch (type) {
            case 2:
                if (notSelf) {
                    types.add(ACTION_REMARK);
                    types.add(ACTION_BLACKLIST);
                }
                if (diffUser) {
                    types.add(ACTION_REPORT);
                }
                if (beFollowed) {
                    types.add(ACTION_REMOVE_FAN);
                }
                break;
            case 6:
                types.add(ACTION_COLLECT);
                types.add(ACTION_REFRESH);
                break;
            case 3:
                types.add(ACTION_REFRESH);
                break;
            default:
                break;
        }
        types.add(ACTION_COPY_LINK);
        return types;
    }

    private void onAction(Message msg) {
        ShareDialogCallback cb = callback;
        switch (msg.what) {
            case ACTION_DONE:
                dismiss();
                return;
            case ACTION_REFRESH:
                dismiss();
                if (cb != null) {
                    cb.onRefresh();
                }
                return;
            case ACTION_DELETED:
                dismiss();
                if (cb != null) {
                    cb.onFinish();
                }
                return;
            case ACTION_COLLECT:
                if (cb != null) {
                    cb.onCollect(msg.arg1);
                }
                return;
            case ACTION_BLACKLIST:
                dismiss();
                if (cb != null) {
                    cb.onAddBlacklist();
                }
                return;
            case ACTION_UNBLACKLIST:
                dismiss();
                if (cb != null) {
                    cb.onRemoveBlacklist();
                }
                return;
            case ACTION_VIEW_AUTHOR:
                dismiss();
                if (cb != null) {
                    cb.onToggle();
                }
                return;
            case ACTION_SORT:
                dismiss();
                if (cb != null) {
                    cb.onSortSelected(msg.arg1);
                }
                return;
            case ACTION_TO_PAGE:
                dismiss();
                if (cb != null) {
                    cb.onJumpPage();
                }
                return;
            case ACTION_REMOVE_FAN:
                dismiss();
                if (cb != null) {
                    cb.onRemoveFan();
                }
                return;
            default:
                break;
        }
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        return view;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Sets up a ShareDialog for a kind of page (type) and what it offers.
     */
    public static class ShareDialogBuilder {
        private final Context context;
        private final int type;
        private boolean notSelf = false;
        private boolean followedReport = false;
        private boolean diffUser = false;
        private boolean poster = false;
        private boolean beFollowed = false;
        private boolean share = true;

        public ShareDialogBuilder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        /** The page is another user's: remark name and black list are offered. */
        public ShareDialogBuilder showNotSelf(boolean notSelf) {
            this.notSelf = notSelf;
            return this;
        }

        /** The page's owner is followed by the user. */
        public ShareDialogBuilder showFollowedReport(boolean followedReport) {
            this.followedReport = followedReport;
            return this;
        }

        /** The page is not the signed-in user's own: report is offered. */
        public ShareDialogBuilder showDiffUser(boolean diffUser) {
            this.diffUser = diffUser;
            return this;
        }

        /** The page offers a poster of itself. */
        public ShareDialogBuilder showPoster(boolean poster) {
            this.poster = poster;
            return this;
        }

        /** The page's owner follows the user: removing the fan is offered. */
        public ShareDialogBuilder showBeFollowed(boolean beFollowed) {
            this.beFollowed = beFollowed;
            return this;
        }

        /** Whether sharing out is offered (on by default). */
        public ShareDialogBuilder showShare(boolean share) {
            this.share = share;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
