package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.List;
import java.util.Map;

/**
 * Lets the base library reach the app's emoji rules, which the app hands in at its start.
 */
public final class DisplayRulesProxy {
    private static DisplayRulesProxyListener listener;

    private DisplayRulesProxy() {
    }

    public static void setListener(DisplayRulesProxyListener proxyListener) {
        listener = proxyListener;
    }

    public interface DisplayRulesProxyListener {
        List<Emojicon> getAllByType(int type);

        Emojicon getEmojiFromName(String name);

        Map<String, Integer> getMapAll();

        String getPicPathFromName(String name);
    }
}
