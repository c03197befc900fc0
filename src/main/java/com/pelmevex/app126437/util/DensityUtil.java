/*
 * Turns a numeric column type from channel data into a ready fragment for that column, so callers
 * can show a column without knowing its fragment class. createColumnFragment switches on the type
 * and hands the id, style, column flag and auth entity to each fragment's factory.
 * createColumnArguments builds the argument Bundle, and only the channel case uses it. The class
 * keeps no state, so calls can come in any order.
 */
package com.pelmevex.app126437.util;

import android.os.Bundle;

import com.pelmevex.app126437.fragment.DefaultFragment;
import com.pelmevex.app126437.fragment.TopJiaoYouFragment;
import com.pelmevex.app126437.fragment.channel.ChannelFragment;
import com.pelmevex.app126437.fragment.home.CommonChannelChildFragment;
import com.pelmevex.app126437.fragment.home.FollowInfoFlowFragment;
import com.pelmevex.app126437.fragment.home.HomeForumFragment;
import com.pelmevex.app126437.fragment.home.HomeForumHotFragment;
import com.pelmevex.app126437.fragment.home.HomeInfoFlowFragment;
import com.pelmevex.app126437.fragment.home.HomeMainFragment;
import com.pelmevex.app126437.fragment.home.HomePaiFragment;
import com.pelmevex.app126437.fragment.home.HomeSpecialTopicFragment;
import com.pelmevex.app126437.fragment.home.HomeTopicFragment;
import com.pelmevex.app126437.fragment.home.MultiHomeActivityFragment;
import com.pelmevex.app126437.fragment.pangolin.TopNovelOrVideoFragment;
import com.pelmevex.app126437.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

public class DensityUtil {
    /**
     * Makes a new Bundle on each call, with cid fixed to "0", isFromModule to false and pagettitle
     * to an empty string. Only col_id, the two flags and the auth entity vary, and a null entity
     * is stored as given.
     */
    public static Bundle createColumnArguments(int col_id, boolean isColumn, boolean isInChannel,
                                               ChannelAuthEntity channelAuthEntity) {
        Bundle args = new Bundle();
        args.putString("cid", "0");
        args.putInt("col_id", col_id);
        args.putBoolean("isFromModule", false);
        args.putString("pagettitle", "");
        args.putBoolean("isColumn", isColumn);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuthEntity);
        return args;
    }

    /**
     * Returns one fragment per call and never returns null. col_url and title are read only by
     * type 8, and taskUrl only by type 21.
     */
    public static BaseColumnFragment createColumnFragment(int col_type, int col_id, String col_url, String title, int style, boolean isColumn, ChannelAuthEntity channelAuthEntity,String taskUrl) {
        switch (col_type) {
            case 1:
                return HomeMainFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 2:
                return HomeInfoFlowFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 3:
                return HomeForumFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 4:
                return HomeTopicFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 5:
                return HomePaiFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 6:
                return HomeForumHotFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 7:
                // Unlike its neighbours, this factory takes an extra 0 between style and isColumn.
                return HomeSpecialTopicFragment.newInstance(col_id, style,0,isColumn,channelAuthEntity);
            case 8:
                // As a column, the web view gets the id, style and auth entity. Standalone, it
                // gets the title instead and no style or auth entity.
                if (isColumn) {
                    return SystemWebViewFragment.newColumnInstance(col_id, col_url, style, isColumn, false, false, true, channelAuthEntity);
                } else {
                    return SystemWebViewFragment.newInstance(title, col_url, col_id, false, true);
                }
            case 9:
                // The trailing "", 1 and "0" are fixed for every call of this type.
                return MultiHomeActivityFragment.newInstance(col_id, style, isColumn,"",1,"0",channelAuthEntity);
            case 13:
                // inside a channel the fragment keeps the auth entity, as a standalone column it does not
                if (isColumn) {
                    // The Bundle flags are the reverse of the caller's: isColumn true here stores
                    // isColumn false and is_in_channel true, and isColumn false stores isColumn
                    // true and is_in_channel false.
                    return ChannelFragment.newInstanceFromBundle(createColumnArguments(col_id, false, true, channelAuthEntity), true);
                } else {
                    return ChannelFragment.newInstanceFromBundle(createColumnArguments(col_id, true, false, null), true);
                }
            case 14:
                return FollowInfoFlowFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 15:
                return CommonChannelChildFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 16:
                return TopNovelOrVideoFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            // Type 17 builds the same fragment as type 2, with the same arguments.
            case 17:
                return HomeInfoFlowFragment.newInstance(col_id, style, isColumn, channelAuthEntity);
            case 21:
                return TopJiaoYouFragment.newInstance(col_id, style, isColumn, channelAuthEntity,taskUrl);
            // Any type not listed above, such as 0, 10 or 18, gets a DefaultFragment built from
            // two empty strings.
            default:
               return DefaultFragment.newInstance("","");
        }
    }
}
