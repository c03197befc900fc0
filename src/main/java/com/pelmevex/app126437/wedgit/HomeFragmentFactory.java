/*
 * Builds the home-screen fragment for one tab from the app's skin configuration. The type string
 * of the module at the given position decides which fragment class is created and with which
 * arguments. A shared Bundle carries the tab name and type, plus per-type keys, to the fragments
 * built from a bundle. The created fragment then receives the module itself, or the method returns
 * null when the type has no page.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.os.Bundle;

import com.pelmevex.app126437.fragment.ChatFragment;
import com.pelmevex.app126437.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.pelmevex.app126437.fragment.ShortVideoFragment;
import com.pelmevex.app126437.fragment.channel.ChannelFragment;
import com.pelmevex.app126437.fragment.circle.DangZhiBuFragment;
import com.pelmevex.app126437.fragment.circle.ZhiBuListFragment;
import com.pelmevex.app126437.fragment.forum.ForumPlateFragment;
import com.pelmevex.app126437.fragment.home.HomeAllForumFragment;
import com.pelmevex.app126437.fragment.pai.PaiFriendFragment;
import com.pelmevex.app126437.fragment.pangolin.BottomNovelOrVideoFragment;
import com.pelmevex.app126437.fragment.video.HomeContentPayVideoListOutFragment;
import com.pelmevex.app126437.util.StaticUtil;
import com.pelmevex.app126437.webviewlibrary.SystemWebViewFragment;
import com.qianfan.classifyinfolib.fragments.ClassifyHomeFragment;
import com.pelmevex.app126437.base.BaseHomeFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
import account.UserManager;

/**
 * 首页模块的工厂类
 */
public class HomeFragmentFactory {

    /**
     * position indexes the configured module list and must lie within that list's range. A null
     * type throws at the string switch.
     */
    public static BaseHomeFragment createModuleFragment(Context context, int position) {
        Module module = ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules().get(position);
        BaseHomeFragment mHomeFragment = null;
        String type = module.getType();
        String tab_name = module.getTab_name();
        // Only the dynamic, find, my, quanzi and cloud branches hand this bundle to their
        // fragment. The other branches build fragments from direct arguments and ignore it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", true);
        bundle.putString("top_tab_name", tab_name);
        bundle.putString("top_tab_type", type);
        bundle.putBoolean("isFromModule", true);

        switch (type) {
            case "category_message_native":
                //分类消息
                mHomeFragment = new ClassifyHomeFragment();
                break;
            case "all_forum":
                //全部论坛
                mHomeFragment = new HomeAllForumFragment();
                break;
            case "forum":
                //单个论坛板块
                mHomeFragment = ForumPlateFragment.newInstance(module.getForum_id(), true, "");
                break;
            case "channel":
                //单个频道
                mHomeFragment = ChannelFragment.newInstanceForChannel(module.getChannel_id(), true, "", false);
                break;
            case "define":
            case "shop":
                // Only direct type 1 opens the configured URL in a web view fragment. Any other
                // value leaves the fragment null, so the method returns null for that tab.
                if (module.getDefine_direct_type() == 1) {
                    mHomeFragment = SystemWebViewFragment.newInstance(module.getDefine_direct_url(), "", true, false);
                }
                break;
            case "publish":
                // 发布入口不创建页面
                mHomeFragment = null;
                break;
            case "message":
                //消息
                mHomeFragment = ChatFragment.newInstance(1, "");
                break;
            case "dynamic":
                //动态
                bundle.putString("cid", "0");
                mHomeFragment = ChannelFragment.newInstanceFromBundle(bundle, false);
                break;
            case "find":
                //发现
                bundle.putString("cid", "2");
                mHomeFragment = ChannelFragment.newInstanceFromBundle(bundle, false);
                break;
            case "tribe":
                //部落
                if (!UserManager.getInstance().isBranchMember()) {
                    mHomeFragment = ZhiBuListFragment.newInstance(true);
                } else {
                    mHomeFragment = DangZhiBuFragment.newInstance(true);
                }
                break;
            case "paihot":
                //热拍
                mHomeFragment = Pai_WeekorMonthHotWithChooseFragment.newInstance(2, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB);
                break;
            case "my":
                //自己
                bundle.putString("cid", "4");
                mHomeFragment=ChannelFragment.newInstanceFromBundle(bundle,false);
                break;
            case "quanzi":
                bundle.putString("cid", "1");
                mHomeFragment = ChannelFragment.newInstanceFromBundle(bundle, false);
                break;
            case "video":
                // 付费视频
                mHomeFragment = new HomeContentPayVideoListOutFragment();
                break;
            case "tiny_video":
                //短视频
                mHomeFragment = ShortVideoFragment.newInstance(StaticUtil.ShortVideoFragment.TYPE.HOME_TAB);
                break;
            case "make_friend":
                // 交友
                mHomeFragment = new PaiFriendFragment();
                break;
            case "cloud":
                // 聚合内容
                bundle.putInt("target_id", module.getCloud().getTarget_id());
                bundle.putInt("content_type", module.getCloud().getContent_type());
                bundle.putInt("show_nav", module.getShow_nav());
                mHomeFragment = BottomNovelOrVideoFragment.newInstance(bundle);
                break;
            default:
                // Unlisted types get a web view fragment with an empty URL rather than null, so
                // they still yield a tab page.
                mHomeFragment = SystemWebViewFragment.newInstance("", "", true, false);
                break;
        }

        // publish, and define or shop without direct type 1, leave the fragment null; those cases
        // return null with no module attached.
        if (mHomeFragment != null) {
            if ("category_message_native".equals(type)) {
                // Clears the module's float entrance before attaching it, so the classified-info
                // tab receives the module with no float entrance.
                module.setFloat_entrance(null);
            }
            mHomeFragment.setModule(module);
        }
        return mHomeFragment;
    }
}
