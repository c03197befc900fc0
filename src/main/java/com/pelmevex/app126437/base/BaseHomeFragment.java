/*
 * Base for home-tab pages configured by a Module. Once the activity is created, it keeps the
 * instance across recreation and colours the top bar from the module's bar colours. It then sets
 * up the title bar for pages other than HomeFragment and ChannelFragment and passes the module to
 * setModuleData. If module is still null at that point, the bar is left as it was and
 * setModuleData receives null. recycleGdtViews detaches the ad view groups held by an adapter's
 * InfoFlowGdtAdapter children.
 */
package com.pelmevex.app126437.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app126437.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app126437.fragment.HomeFragment;
import com.pelmevex.app126437.fragment.channel.ChannelFragment;
import com.pelmevex.app126437.activity.infoflowmodule.InfoFlowGdtAdapter;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import lib.base.core.ui.titlebar.TitleBarHelper;
import lib.widget.core.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来独自管理主页相关内容
 */
public abstract class BaseHomeFragment extends BaseLazyFragment {

    public Module module;

    public void setModuleData(Module module) {
    }

    public void loadData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setRetainInstance keeps this fragment object, including its module field, when the host
        // activity is recreated.
        setRetainInstance(true);
        applyBarColor();
        // HomeFragment and ChannelFragment get no title bar setup here; every other page has its
        // title bar built from its module.
        if (this instanceof HomeFragment || this instanceof ChannelFragment) {

        } else {
            TitleBarHelper.setupTitleBar(module, null, titleBar);
        }
        setModuleData(module);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 根据模块配置设置顶部栏背景色
     */
    private void applyBarColor() {
        // A null module leaves the bar untouched. Empty entries are dropped before parsing, and
        // each remaining entry must be a string that Color.parseColor accepts. With ["#FF0000",
        // "", "#0000FF"], two colours remain and the bar gets a left-to-right gradient. One colour
        // gives a solid fill, and none gives the configured main colour.
        if (module != null) {
            String[] barColors = module.getBar_color();
            List<String> colorList = new ArrayList<>();
            if (barColors != null && barColors.length > 0) {
                for (int i = 0; i < barColors.length; i++) {
                    if (!TextUtils.isEmpty(barColors[i])) {
                        colorList.add(barColors[i]);
                    }
                }
            }

            int[] barColorInts = new int[colorList.size()];
            for (int i = 0; i < colorList.size(); i++) {
                barColorInts[i] = Color.parseColor(colorList.get(i));
            }

            if (barColorInts.length > 1) {
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        barColorInts);
                barView.setBackground(gradientDrawable);
            } else if (barColorInts.length == 1) {
                ColorDrawable colorDrawable = new ColorDrawable(barColorInts[0]);
                barView.setBackground(colorDrawable);
            } else {
                ColorDrawable colorDrawable = new ColorDrawable(ConfigHelper.getColorMainInt(context));
                barView.setBackground(colorDrawable);
            }
        }
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public void recycleGdtViews(BaseQfDelegateAdapter qfDelegateAdapter) {
        // The only entries touched are InfoFlowGdtAdapter ones whose module data holds a view
        // group attached to a parent. That group is removed from its parent and the reference is
        // set to null.
        if (qfDelegateAdapter == null || qfDelegateAdapter.getAdapters() == null) {
            return;
        }
        for (int i = 0; i < qfDelegateAdapter.getAdapters().size(); i++) {
            if (qfDelegateAdapter.getAdapters().get(i) instanceof InfoFlowGdtAdapter) {
                InfoFlowGdtAdapter infoFlowGdtAdapter = (InfoFlowGdtAdapter) qfDelegateAdapter.getAdapters().get(i);
                if (infoFlowGdtAdapter != null && infoFlowGdtAdapter.getModuleData() != null && infoFlowGdtAdapter.getModuleData().getViewGroup() != null) {
                    ViewGroup viewGroup = infoFlowGdtAdapter.getModuleData().getViewGroup();
                    if (viewGroup != null && ViewHelper.hasParent(viewGroup)) {
                        ViewHelper.removeFromParent(viewGroup);
                        infoFlowGdtAdapter.getModuleData().setViewGroup(null);
                    }
                }
            }
        }
    }

}
