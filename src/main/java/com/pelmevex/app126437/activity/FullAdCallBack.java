/*
 * Receives the full-screen ad's callbacks for HomeSpecialTopicActivity and takes the ad view back
 * out of the content group it was added to.
 */
package com.pelmevex.app126437.activity;

import android.view.ViewGroup;

import com.pelmevex.app126437.newforum.widget.FullAdWeight;
import com.wangjing.utilslibrary.HandlerUtils;

public class FullAdCallBack implements FullAdWeight.CallBack {
    public final HomeSpecialTopicActivity activity;
    public final ViewGroup group;
    public final FullAdWeight weight;

    public FullAdCallBack(HomeSpecialTopicActivity activity, ViewGroup contentView, FullAdWeight adWeight) {

        this.activity = activity;
        group = contentView;
        weight = adWeight;
    }

    @Override
    public void gotoWebView() {
        activity.webViewOpened = true;
    }

    @Override
    public void next() {
        // The flag set by gotoWebView picks the path: after a web visit the view is removed after
        // 1000 ms, otherwise it is removed at once and the page ad is shown here.
        if (activity.webViewOpened) {
            //已打开过网页时延迟移除广告视图，页面广告在onResume中显示
            HandlerUtils.getInstance().postDelayed(new RemoveViewRunnable(FullAdCallBack.this), 1000);
        } else {
            group.removeView(weight);
            activity.showGlobalAd();
        }
    }
}
