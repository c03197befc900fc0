package com.pelmevex.app126437.activity.Forum;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.pelmevex.app126437.wedgit.dialog.PostOptionDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.wedgit.share.ShareDialogCallback;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtils;

import account.UserManager;
import share.PostInfo;

public class SystemPostActivity extends BaseActivity {
    public int pageCount;
    public String postId;
    public String shareTitle;
    public String shareContent;
    public int forumId;
    public WxParams wxParams;
    public int isAdmin;
    public PaiPublishZhuanFaEntity paiPublishEntity;
    public String shareCallback;
    public PostInfo postInfo;
    public ShareEntity shareEntity;
    public ProgressDialog progressDialog;
    public String imgUrl;
    public WebView webView;
    public PostOptionDialog pageDropdown;
    public ImageView shareIcon;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    public FrameLayout webviewContainer;
    public MatchmakerDialog shareDialog;
    public String authorName;
    public View contentView;
    public int shareFlag;
    public int retryCount;
    public float fontScale;
    public int replyCount;
    public int sourceType;
    public int authorUid;
    public String forumName;
    public int pageIndex;
    public boolean hasLoaded;
    public int currentPage;
    public long startTime;
    public String pendingUrl = null;
    public boolean isFinalShare = false;
    public int likeCount = 0;
    public String posterTitle = "";
    public boolean canShare = false;
    public boolean isCollected = false;
    public boolean hasPermission = false;
    public boolean isDoubleTap = false;


    /**
     * 构建分享菜单并设置回调
     */
    private void resetPaging() {
        PostInfo.Builder builder = new PostInfo.Builder(mContext, 0)
                .showPoster(BaseSettingUtils.getInstance().getShareSetting() != 0)
                .singlePage(pageCount == 1)
                .hasShareCallback(!TextUtils.isEmpty(shareCallback));

        if (!isFinalShare) {
            // Edit appears only when the post has no likes, the signed-in user is its author, the
            // site setting equals 1, hasPermission is set and sourceType is 0. Because showLikes
            // needs likeCount above zero, edit and likes never show together.
            builder.showEdit(likeCount <= 0 && UserManager.getInstance().getUid() == authorUid && BaseSettingUtils.getInstance().getAllowEdit() == 1 && hasPermission && sourceType == 0)
                    .showLikes(likeCount > 0)
                    .enableShare(shareFlag == 0);
            postInfo = builder.build();
        } else {
            // In final-share mode every option is switched off, and the menu is built through
            // build(true) instead of build().
            builder.showEdit(false)
                    .showLikes(false)
                    .enableShare(false)
                    .showReport(false)
                    .showCopyLink(false)
                    .showRefresh(false)
                    .showManage(false)
                    .showSearch(false)
                    .showCart(false)
                    .showCollect(false)
                    .showTips(false);
            postInfo = builder.build(true);
        }
        postInfo.setWebview(getIWebview());
        postInfo.setCallback(new ShareDialogCallback() {

            @Override
            public void onLoadShareWeb() {
                super.onLoadShareWeb();
                LogUtils.e("cost_time_load", System.currentTimeMillis()+"");
                // When isFixedAddress is true, a fixed thread link is shared instead of the URL
                // built by getPostUrl.
                if(SystemPostActivity.isFixedAddress(SystemPostActivity.this)){
                    SystemPostActivity.this.loadShareWeb("https://forum.example/wap/thread/view-thread/tid/211583/share_user_id/1730");

                }else {
                    SystemPostActivity.this.loadShareWeb(SystemPostActivity.getPostUrl(SystemPostActivity.this));
                }

            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                // This order is kept in onToggle too: load data, reset page data, then reload the
                // post.
                SystemPostActivity.loadPostData(SystemPostActivity.this);
                SystemPostActivity.resetPageData(SystemPostActivity.this);
                SystemPostActivity.reloadPost(SystemPostActivity.this);
            }

            @Override
            public void onToggle() {
                super.onToggle();
                // A retry count of 0 sets page status 1, and any other count sets 0. The reload
                // then runs the same three steps as onRefresh.
                if (SystemPostActivity.getRetryCount(SystemPostActivity.this) == 0) {
                    SystemPostActivity.setPageStatus(SystemPostActivity.this, 1);
                } else {
                    SystemPostActivity.setPageStatus(SystemPostActivity.this, 0);
                }
                SystemPostActivity.loadPostData(SystemPostActivity.this);

                SystemPostActivity.resetPageData(SystemPostActivity.this);

                SystemPostActivity.reloadPost(SystemPostActivity.this);
            }

            @Override
            public void onJumpPage() {
                super.onJumpPage();

                // Old input is cleared each time. The hint shows current over total, for example
                // page 3 of 10 reads "当前3/10页".
                SystemPostActivity.getPageJumpDialog(SystemPostActivity.this).getInputView().setText(null);
                String pageText = "当前" + SystemPostActivity.getPageNumber(SystemPostActivity.this) + "/" + SystemPostActivity.getPageTotal(SystemPostActivity.this) + "页";
                SystemPostActivity.getPageJumpDialog(SystemPostActivity.this).getHintView().setText(pageText);
                // Mode 4 is SOFT_INPUT_STATE_VISIBLE, so the keyboard opens with the dialog for
                // typing a page number.
                SystemPostActivity.getPageJumpDialog(SystemPostActivity.this).getWindow().setSoftInputMode(4);
                SystemPostActivity.getPageJumpDialog(SystemPostActivity.this).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                SystemPostActivity.this.finish();

            }

            @Override
            public void onCollect(int i) {
                super.onCollect(i);
                SystemPostActivity.setCollectStatus(SystemPostActivity.this, i);
                // Only the value 1 gets the selected icon tinted with the theme's main color. Any
                // other value shows the unselected icon in gray.
                if (SystemPostActivity.getCollectStatus(SystemPostActivity.this) == 1) {
                    imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getActivityContext3(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getToastContext(SystemPostActivity.this))));
                } else {
                    imvCollect.setImageDrawable(DrawableUtils.tintDrawable(ContextCompat.getDrawable(SystemPostActivity.getLikeContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(SystemPostActivity.getShareContext(SystemPostActivity.this), R.color.color_666666)));
                }
            }

            @Override
            public void onSortSelected(int i) {
                super.onSortSelected(i);
                SystemPostActivity.setSelectedSort(SystemPostActivity.this, i);
                // A sort order of 1 is replaced by 2 after any sort choice, and other values are
                // kept.
                if (SystemPostActivity.getSortOrder(SystemPostActivity.this) == 1) {
                    SystemPostActivity.setSortOrder(SystemPostActivity.this, 2);
                }
                // The page goes back to 1 before reloading, so the new ordering starts from its
                // first page.
                SystemPostActivity.setCurrentPage(SystemPostActivity.this, 1);
                SystemPostActivity.reloadPost(SystemPostActivity.this);

            }

            @Override
            public void onModeSelected(int i) {
                super.onModeSelected(i);
                SystemPostActivity.setFullScreenMode(SystemPostActivity.this, i);
                SystemPostActivity.setCurrentPage(SystemPostActivity.this, 1);

                SystemPostActivity.reloadPost(SystemPostActivity.this);
            }
        });

    }

    public static int getForumId(SystemPostActivity activity) {
        return activity.forumId;
    }

    public static boolean handleOverrideUrlLoading(SystemPostActivity activity, android.webkit.WebResourceRequest request) {
        return activity.afterShouldOverrideUrlLoading(request);
    }

    public static Context getActivityContext(SystemPostActivity activity) {
        return activity.mContext;
    }

}
