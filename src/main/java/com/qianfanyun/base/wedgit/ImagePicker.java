package com.qianfanyun.base.wedgit;

import android.content.Context;

import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ShareLauncher;

/** The in-app share panel of a content page (type 1: a post): hands the content to the share sheet. */
public class ImagePicker {

    private final Context context;
    private final int type;
    private ShareEntity shareEntity;
    private PaiPublishZhuanFaEntity forwardEntity;

    public ImagePicker(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /** Shares the content; the forward entity is kept for forwarding it into a short post. */
    public void showShare(ShareEntity shareEntity, PaiPublishZhuanFaEntity forwardEntity) {
        this.shareEntity = shareEntity;
        this.forwardEntity = forwardEntity;
        ShareLauncher.share(context, shareEntity);
    }

    public PaiPublishZhuanFaEntity getForwardEntity() {
        return forwardEntity;
    }
}
