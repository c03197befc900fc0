/*
 * Base for column pages shown on the home screen or inside a channel. initViews reads the tab,
 * channel and column settings from the fragment arguments into public fields. share builds and
 * shows a share dialog from those fields and its own arguments; the dialog is created on the first
 * share and reused afterwards. setUserVisibleHint mirrors the visibility hint into userVisible,
 * and the empty hook methods are left for subclasses to override.
 */
package com.pelmevex.app126437.base;

import com.pelmevex.app126437.fragment.HomeFragment;
import com.pelmevex.app126437.fragment.channel.ChannelFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

import com.pelmevex.app126437.wedgit.dialog.ShareDialog;
import com.wangjing.utilslibrary.StringUtils;

/**
 * 动态板块基类fragment
 */
public abstract class BaseColumnFragment extends BaseScrollFragment {

    public int tabId = 0;
    public int channelId;
    public boolean inChannel = false;//如果在圈子中
    public ChannelAuthEntity channelAuth;
    public boolean isColumn = false;
    public FloatEntrance floatEntrance;
    public ForumPlateShareEntity plateShareEntity;
    public AppBarLayout appBarLayout;
    public String columnTitle = "";
    public String columnUrl = "";
    public boolean userVisible = false;
    private ShareDialog shareDialog;

    public int getColumnId() {
        return tabId;
    }

    public abstract FloatEntrance getFloatEntrance();

    public String getColumnTitle() {
        return columnTitle;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Returns false when the parent is not a ChannelFragment, and that includes the case where
     * there is no parent.
     */
    public boolean isParentChannelSelected() {
        if (getParentFragment() instanceof ChannelFragment) {
            return ((ChannelFragment) getParentFragment()).isChannelSelected();
        }
        return false;
    }

    /**
     * The title comes from the first source that applies. First is the plate entity's title, then
     * the title argument if it is not empty. After that comes the channel's share content when
     * inChannel is true, otherwise the home share content. For example, with a null entity, an
     * empty title, inChannel true and a channelAuth whose share is null, the title stays an empty
     * string.
     */
    public void share(String url, String title, ForumPlateShareEntity sharePlateEntity) {
        boolean isShareEmpty = sharePlateEntity == null;
        String shareTitle = "";
        if (!isShareEmpty) {
            shareTitle = sharePlateEntity.getTitle();
        } else {
            if (!StringUtils.isEmpty(title)) {
                shareTitle = title;
            } else {
                if (inChannel) {
                    if (channelAuth != null) {
                        if (channelAuth.getShare() != null) {
                            shareTitle = channelAuth.getShare().getContent();
                        }
                    }
                } else {
                    if (HomeFragment.homeShareEntity != null) {
                        shareTitle = HomeFragment.homeShareEntity.getContent();
                    }
                }
            }
        }
        // The URL follows the same split: the url argument only when no plate entity is given,
        // otherwise the entity's own URL, even when that entity's title was empty.
        String shareUrl = isShareEmpty ? url : sharePlateEntity.getUrl();

        if (null == shareDialog) {
            ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(context, 3);
            shareDialog = builder.build();
        }

        ShareEntity shareEntity = new ShareEntity("1", shareTitle,
                shareUrl, shareTitle, isShareEmpty ? "" : sharePlateEntity.getImage(), 3, 0, 0, 1,
                "null");

        // The same URL and title also go into the webview URL and into the LocalShareEntity passed
        // to the dialog.
        shareEntity.setWebviewUrl(shareUrl);
        LocalShareEntity localShare = new LocalShareEntity(shareUrl, shareTitle);
        // 调用分享
        shareDialog.show(shareEntity, localShare, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    @Override
    public void initViews() {
        // Without arguments the fields keep their defaults: tabId 0, inChannel and isColumn false,
        // channelAuth null. Keys missing from the bundle read as 0, false or null.
        if (getArguments() != null) {
            tabId = getArguments().getInt("tab_id");
            channelId = getArguments().getInt("channel_id");
            inChannel = getArguments().getBoolean("is_in_channel", false);
            channelAuth =
                    (ChannelAuthEntity) getArguments().getSerializable("channel_auth");
            isColumn = getArguments().getBoolean("isColumn", false);
        }
        getClass().getSimpleName();
    }

    /**
     * Drops the column's cached first page, so the next load comes from the server.
     */
    public void clearCache() {
    }

    /**
     * Height of the column's content, 0 while it has no views.
     */
    public int getContentHeight() {
        return 0;
    }

    /**
     * Called by the column after each load of its data, whatever the outcome.
     */
    public void onLoadFinished() {
    }

    /**
     * Called by the column with the data of its first page, as received from the server.
     */
    public void onFirstPageLoaded(ModuleDataEntity.DataEntity data) {
    }
}
