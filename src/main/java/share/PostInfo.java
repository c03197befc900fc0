/*
 * Builds a bottom-sheet dialog entirely in code: a share row, a horizontally scrolling row of the
 * page's own items, a row of post actions and a cancel button, stacked in one vertical layout. The
 * Builder's flags, together with the page-set shareHidden and openOutsideHidden, are read when
 * show() fills the rows, so setters must be called before show(). Every item first dismisses the
 * sheet and then acts. Custom items answer through JsCallbackHelper, most actions go to
 * ShareDialogCallback, and copy-link, browser, report, edit and red-packet records do their work
 * straight from the sheet's context. Rows left without items are hidden.
 */
package share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app126437.activity.ReportActivity;
import com.pelmevex.app126437.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ShareLauncher;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;

import java.util.ArrayList;
import java.util.List;

import jsbridge.JsCallbackHelper;
import webview.IWebView;

/**
 * The share sheet of a post's page (SystemPostActivity): sharing the post out, the page's own
 * share items (setCustomShareList: items a web page asks for, each answered through its JS
 * callback), and a row of actions on the post as the builder's flags allow — refresh, copy link,
 * open in the browser, report, view the author only, sort, go to a page, collect, edit, the red
 * packet's record. What the user picks among the page's actions reaches the page's
 * ShareDialogCallback. A "final" sheet (build(true)) offers sharing out only.
 */
public class PostInfo extends Dialog {

    /** The kind of content a report of a post is about (ReportActivity.BELONG_TYPE). */
    private static final int REPORT_BELONG_POST = 1;

    /**
     * The builder is kept and read at every show(), so flags changed on it after build() take
     * effect the next time the sheet opens.
     */
    private final Builder builder;
    /**
     * When true, the custom and action rows stay empty whatever show() is passed.
     */
    private final boolean finalShare;
    private final LinearLayout root;
    private final TextView shareRow;
    private final LinearLayout customRow;
    private final LinearLayout actionRow;
    private IWebView webview;
    private ShareDialogCallback callback;
    private boolean shareHidden;
    private boolean openOutsideHidden;
    /**
     * Holds its own copy of the items, so later changes to the caller's list do not alter the
     * sheet.
     */
    private final List<CusShareEntity> customShareList = new ArrayList<>();
    private ShareEntity shareEntity;
    private LocalShareEntity localShareEntity;
    private Bitmap screenshot;

    private PostInfo(Builder builder, boolean finalShare) {
        super(builder.context);
        this.builder = builder;
        this.finalShare = finalShare;
        Context context = builder.context;
        // This must come before setContentView, because Android refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));

        shareRow = text(context, "分享给朋友", Color.parseColor("#333333"));
        shareRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // shareEntity is read at click time, so what is shared is whatever the latest
                // show() passed.
                ShareLauncher.share(getContext(), shareEntity);
            }
        });
        root.addView(shareRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 56)));

        // row() appends to root, so the order of these calls fixes the on-screen order: share,
        // custom items, actions, then cancel.
        customRow = row(context);
        actionRow = row(context);

        TextView cancelView = text(context, "取消", Color.parseColor("#666666"));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        // The 8dp gap lets the grey root background show as a separator above cancel.
        cancelParams.topMargin = dp(context, 8);
        root.addView(cancelView, cancelParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity, full width and a transparent window background turn the dialog into
            // an edge-to-edge bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /** The web view of the page: the page's own share items answer through it. */
    public void setWebview(IWebView webview) {
        this.webview = webview;
    }

    public void setCallback(ShareDialogCallback callback) {
        this.callback = callback;
    }

    /** Whether the page asked for sharing out to be hidden. */
    public void setShareHidden(boolean shareHidden) {
        this.shareHidden = shareHidden;
    }

    /** Whether the page asked for "open in the browser" to be hidden. */
    public void setOpenOutsideHidden(boolean openOutsideHidden) {
        this.openOutsideHidden = openOutsideHidden;
    }

    /** The page's own share items (replacing the earlier ones). */
    public void setCustomShareList(List<CusShareEntity> list) {
        customShareList.clear();
        // A null list simply leaves the items cleared.
        if (list != null) {
            customShareList.addAll(list);
        }
    }

    /**
     * Opens the sheet for the post: shareEntity is what is shared out, localShareEntity what the
     * page's actions work on, screenshot the page as it looks (may be null).
     */
    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        // Both rows are allowed here; whether they appear still depends on finalShare and the
        // builder's flags.
        show(false, false, shareEntity, localShareEntity, screenshot);
    }

    /**
     * Opens the sheet; hideActions leaves the post's action row out, hideCustom the page's own
     * share items.
     */
    public void show(boolean hideActions, boolean hideCustom, ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap screenshot) {
        this.shareEntity = shareEntity;
        this.localShareEntity = localShareEntity;
        this.screenshot = screenshot;
        // The share row needs all three conditions: builder.share, the page not hiding it, and
        // something to share. For example, enableShare(true) with a null shareEntity still hides
        // it.
        shareRow.setVisibility(builder.share && !shareHidden && shareEntity != null ? View.VISIBLE : View.GONE);
        fillCustomRow(hideCustom || finalShare);
        fillActionRow(hideActions || finalShare);
        show();
    }

    public Bitmap getScreenshot() {
        return screenshot;
    }

    /** Whether the page offers a poster of the post. */
    public boolean isPosterEnabled() {
        return builder.poster;
    }

    private void fillCustomRow(boolean hide) {
        // The items layout is reached through row()'s fixed nesting (row, then
        // HorizontalScrollView, then items), so changing row() breaks these casts.
        LinearLayout items = (LinearLayout) ((HorizontalScrollView) customRow.getChildAt(0)).getChildAt(0);
        // The row is cleared on every show(), so reopening the sheet does not stack duplicate
        // items.
        items.removeAllViews();
        if (!hide) {
            for (final CusShareEntity entity : customShareList) {
                addItem(items, entity.title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // An item with no callback name, or a sheet with no web view, only closes
                        // the sheet.
                        if (webview != null && !TextUtils.isEmpty(entity.callback)) {
                            JsCallbackHelper.callJs(webview, 1, "", entity.callback);
                        }
                    }
                });
            }
        }
        // The row appears only when at least one item was added.
        customRow.setVisibility(items.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void fillActionRow(boolean hide) {
        LinearLayout items = (LinearLayout) ((HorizontalScrollView) actionRow.getChildAt(0)).getChildAt(0);
        items.removeAllViews();
        if (!hide) {
            // Listeners capture the entity of this show(), not the field, which a later show() may
            // replace.
            final LocalShareEntity local = localShareEntity;
            if (builder.collect && local != null) {
                // The label is chosen from isCollect when the row is filled. With 1, the sheet
                // offers the undo label, and clicking sets 0 and reports onCollect(0); any other
                // value offers collect, and clicking sets 1 and reports 1.
                final boolean collected = local.getIsCollect() == 1;
                addItem(items, collected ? "取消收藏" : "收藏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The entity is flipped before the callback, so a sheet reopened with the
                        // same entity shows the new label.
                        local.setIsCollect(collected ? 0 : 1);
                        if (callback != null) {
                            callback.onCollect(collected ? 0 : 1);
                        }
                    }
                });
            }
            if (builder.refresh) {
                addItem(items, "刷新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (callback != null) {
                            callback.onRefresh();
                        }
                    }
                });
            }
            // The manage flag adds two items: the author-only toggle, and the sort, which always
            // asks for order 1.
            if (builder.manage) {
                addItem(items, "只看楼主", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (callback != null) {
                            callback.onToggle();
                        }
                    }
                });
                addItem(items, "倒序查看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (callback != null) {
                            callback.onSortSelected(1);
                        }
                    }
                });
            }
            // Page jump is offered unless the builder marked the post as a single page.
            if (!builder.singlePage) {
                addItem(items, "跳页", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (callback != null) {
                            callback.onJumpPage();
                        }
                    }
                });
            }
            if (builder.copyLink) {
                addItem(items, "复制链接", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        String link = linkOf();
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // With an empty link, nothing is copied and no toast appears.
                        if (clipboard != null && !TextUtils.isEmpty(link)) {
                            clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
                            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // This item has no builder flag; only the page's setOpenOutsideHidden controls it.
            if (!openOutsideHidden) {
                addItem(items, "浏览器打开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        String link = linkOf();
                        if (!TextUtils.isEmpty(link)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            // NEW_TASK lets startActivity work even when the dialog's context is
                            // not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                getContext().startActivity(intent);
                            } catch (android.content.ActivityNotFoundException e) {
                                Toast.makeText(getContext(), "没有可以打开链接的应用", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            if (builder.report && local != null) {
                addItem(items, "举报", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Intent intent = new Intent(getContext(), ReportActivity.class);
                        intent.putExtra(ReportActivity.USER_ID, local.getAuthorId());
                        // The same post constant is sent as both BELONG_TYPE and TYPE.
                        intent.putExtra(ReportActivity.BELONG_TYPE, REPORT_BELONG_POST);
                        intent.putExtra(ReportActivity.TYPE, REPORT_BELONG_POST);
                        // The tid goes through toInt, so a non-numeric tid is sent as 0.
                        intent.putExtra(ReportActivity.BELONG_ID, toInt(local.getTid()));
                        getContext().startActivity(intent);
                    }
                });
            }
            if (builder.edit && local != null) {
                addItem(items, "编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        ActivityMelsaNo.openUrl(getContext(), local.getAllowEditUrl(), true);
                    }
                });
            }
            if (builder.likes && local != null) {
                addItem(items, "红包记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Intent intent = new Intent(getContext(), RedPacketDetailsActivity.class);
                        intent.putExtra("pid", local.getPid());
                        getContext().startActivity(intent);
                    }
                });
            }
        }
        actionRow.setVisibility(items.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The share link wins when non-empty. For example, an empty share link with a local link "x"
     * gives "x", and with both entities null the result is "".
     */
    private String linkOf() {
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getLink())) {
            return shareEntity.getLink();
        }
        return localShareEntity == null ? "" : localShareEntity.getLink();
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(items);
        row.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setBackgroundColor(Color.WHITE);
        // Rows start hidden; fillCustomRow and fillActionRow show them once they have items.
        row.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This is a raw 1-pixel margin, not dp, so a hairline of the grey background separates the
        // rows.
        params.topMargin = 1;
        root.addView(row, params);
        return row;
    }

    private void addItem(LinearLayout items, String title, View.OnClickListener listener) {
        TextView item = text(getContext(), title, Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = dp(getContext(), 14);
        item.setPadding(padding, 0, padding, 0);
        item.setOnClickListener(listener);
        // Each item is 72dp tall and as wide as its text plus 14dp on each side; the scroll view
        // lets a long row slide sideways.
        items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(getContext(), 72)));
    }

    /**
     * For example, " 42 " gives 42, while "abc" and null both give 0.
     */
    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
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

    /**
     * Converts dp to pixels, truncating; e.g. 56dp at density 2.0 gives 112px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Sets up the sheet for a post (type: the kind of page, 0 a post) and what it offers. Every
     * action is offered unless switched off.
     */
    public static class Builder {
        private final Context context;
        private final int type;
        /**
         * These five flags are off until set.
         */
        private boolean poster;
        private boolean singlePage;
        private boolean shareCallback;
        private boolean edit;
        private boolean likes;
        /**
         * These flags are on unless switched off.
         */
        private boolean share = true;
        private boolean report = true;
        private boolean copyLink = true;
        private boolean refresh = true;
        private boolean manage = true;
        private boolean search = true;
        private boolean cart = true;
        private boolean collect = true;
        private boolean tips = true;

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        /** The page offers a poster of the post. */
        public Builder showPoster(boolean poster) {
            this.poster = poster;
            return this;
        }

        /** The post's replies fit on one page: no page jump is offered. */
        public Builder singlePage(boolean singlePage) {
            this.singlePage = singlePage;
            return this;
        }

        /** The page wants to hear of shares (it has a share callback). */
        public Builder hasShareCallback(boolean shareCallback) {
            this.shareCallback = shareCallback;
            return this;
        }

        /** The post may be edited by the user (the author, while no share red packet is on it): edit opens its edit page. */
        public Builder showEdit(boolean edit) {
            this.edit = edit;
            return this;
        }

        /** The post has a share red packet (the page's likeCount, handed on as its red-packet status): its record is offered. */
        public Builder showLikes(boolean likes) {
            this.likes = likes;
            return this;
        }

        /** Whether sharing out is offered. */
        public Builder enableShare(boolean share) {
            this.share = share;
            return this;
        }

        public Builder showReport(boolean report) {
            this.report = report;
            return this;
        }

        public Builder showCopyLink(boolean copyLink) {
            this.copyLink = copyLink;
            return this;
        }

        public Builder showRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        /** Whether the reading options (author only, order) are offered. */
        public Builder showManage(boolean manage) {
            this.manage = manage;
            return this;
        }

        public Builder showSearch(boolean search) {
            this.search = search;
            return this;
        }

        public Builder showCart(boolean cart) {
            this.cart = cart;
            return this;
        }

        public Builder showCollect(boolean collect) {
            this.collect = collect;
            return this;
        }

        public Builder showTips(boolean tips) {
            this.tips = tips;
            return this;
        }

        public PostInfo build() {
            // Produces a full sheet, with the custom and action rows allowed.
            return build(false);
        }

        /** finalShare: a sheet that offers sharing out only. */
        public PostInfo build(boolean finalShare) {
            // Each call makes a new dialog that shares this builder, so one builder's later
            // changes reach every sheet built from it.
            return new PostInfo(this, finalShare);
        }
    }
}
