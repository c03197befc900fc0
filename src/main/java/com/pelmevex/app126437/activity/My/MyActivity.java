/*
 * Hosts the personal page and shows MyFragment in its container. setAppTheme prepares a Module for
 * the top bar. applyModuleConfig either clones the configured "my" module or builds a default one,
 * fixes its left side and picks the status bar icon shade. setAppTheme then replaces that Module
 * with the one SkinConfigHelper.loadModule returns. init hands the fragment whatever module holds
 * at that point, and the activity stays registered on the app bus between init and onDestroy.
 */
package com.pelmevex.app126437.activity.My;

import android.os.Bundle;

import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.my.MyFragment;
import com.pelmevex.app126437.util.SkinConfigHelper;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Center;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.bean.config.Left;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.bean.config.Right;
import com.wangjing.utilslibrary.ResUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import event.DensityUtil;

/**
 * 个人页
 */
public class MyActivity extends BaseActivity {
    public Module module;

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation pair after finishing; init plays the mirrored pair on entry.
        overridePendingTransition(R.anim.user_center_slide_in_right, R.anim.user_center_slide_out_left);
    }

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
        applyModuleConfig();
        // The callback given to loadModule passes a dark flag to applyStatusBarIcon.
        module = SkinConfigHelper.INSTANCE.loadModule(mContext, dark -> applyStatusBarIcon(dark));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.user_center_slide_in_left, R.anim.user_center_slide_out_right);
        setContentView(R.layout.activity_my);
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel swipePanel, int swipedEdge) {
                swipePanel.close(true);
                finish();
            }
        });
        // Registers so onEvent can receive DensityUtil events; onDestroy removes the registration.
        MyApplication.getBus().register(this);
        BaseHomeFragment fragment = MyFragment.newInstance(true, getValueFromScheme("pagettitle"));
        // The fragment receives the module reference as it stands when init runs.
        fragment.setModule(module);
        loadRootFragment(R.id.fl_container, fragment);
    }

    public final Left buildLeft() {
        Left left = new Left();
        left.setLeft_option(100);
        return left;
    }

    public final void applyModuleConfig() {
        // Uses a clone rather than the instance ConfigProvider returns, so the later setLeft and
        // setBack_color calls act on the clone.
        if (ConfigProvider.getInstance(mContext).getModuleByType("my") != null) {
            module = ConfigProvider.getInstance(mContext).getModuleByType("my").clone();
        }
        // The fallback is a white bar, a centered title "我", one settings entrance that opens
        // "<app_name_pinyin>://setting", and black status bar icons.
        if (module == null) {
            module = new Module();
            module.setBar_color(new String[]{"#ffffff", "#ffffff", "#ffffff"});
            Center center = new Center().setCenter_option(2).setTitle("我").setTitle_color("#333333");
            module.setCenter(center);
            List<Entrance> entranceList = new ArrayList<>();
            entranceList.add(new Entrance().setIcon("icon_my_set").setDirect(ResUtils.getString(R.string.app_name_pinyin)  + "://setting"));
            Right right = new Right().setFlat_entrances(entranceList);
            module.setRight(right);
            module.setStatusbar_icon_color("black");
        }
        // The left side is always replaced with buildLeft's result, whether the module came from
        // config or from the fallback.
        Left left = buildLeft();
        module.setLeft(left);
        // Only the exact string "black" gives dark icons. Any other value, including null, gives
        // light icons and a white back color.
        if ("black".equals(module.getStatusbar_icon_color())) {
            setStatusBarIconDark(true);
        } else {
            setStatusBarIconDark(false);
            module.getLeft().setBack_color("#ffffff");
        }
    }

    /**
     * Returns null in place of a Kotlin Unit so it can serve as the body of the callback passed to
     * loadModule.
     */
    public final Unit applyStatusBarIcon(Boolean isDark) {
        setStatusBarIconDark(isDark);
        return null;
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    public void onEvent(DensityUtil densityUtil) {
        setNightFrame();
    }
}
