package com.pelmevex.app126437.webviewlibrary;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * The web page fragment that tabs and columns show for an address. Its page content is not held by
 * any part of this program: the fragment keeps the address and title it was made with ("url",
 * "title" arguments) and shows nothing of its own.
 */
public class SystemWebViewFragment extends BaseColumnFragment {

    /**
     * A web page fragment for url, titled title.
     */
    public static SystemWebViewFragment newInstance(String url, String title, boolean option) {
        return newInstance(url, title, option, false);
    }

    /**
     * A web page fragment for url, titled title, as a tab.
     */
    public static SystemWebViewFragment newInstance(String url, String title, boolean option1, boolean option2) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url == null ? "" : url);
        args.putString("title", title == null ? "" : title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The web page of a (non-column) page column colId at colUrl, titled title.
     */
    public static SystemWebViewFragment newInstance(String title, String colUrl, int colId, boolean option1, boolean option2) {
        SystemWebViewFragment fragment = newInstance(colUrl, title, option1, option2);
        fragment.getArguments().putInt("tab_id", colId);
        return fragment;
    }

    /**
     * The web page of column colId at colUrl, in the column style given, inside a channel when
     * channelAuthEntity is given.
     */
    public static SystemWebViewFragment newColumnInstance(int colId, String colUrl, int style, boolean isColumn,
                                                          boolean option1, boolean option2, boolean option3,
                                                          ChannelAuthEntity channelAuthEntity) {
        SystemWebViewFragment fragment = newInstance(colUrl, "", option1, option2);
        Bundle args = fragment.getArguments();
        args.putInt("tab_id", colId);
        args.putInt("style", style);
        args.putBoolean("isColumn", isColumn);
        args.putBoolean("is_in_channel", channelAuthEntity != null);
        args.putSerializable("channel_auth", channelAuthEntity);
        return fragment;
    }

    /**
     * The address the fragment was made for; "" when none.
     */
    public String getUrl() {
        return getArguments() == null ? "" : getArguments().getString("url", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_webview;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getArguments() != null) {
            columnUrl = getArguments().getString("url", "");
            columnTitle = getArguments().getString("title", "");
        }
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void setModuleData(Module module) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        return getViewRoot();
    }
}
