package com.qianfan.qfim.core;

import com.alibaba.fastjson.JSONArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The "@name" mentions of a group chat text. */
public final class GroupAtUtils {

    private static final Pattern MENTION = Pattern.compile("@([^\\s@]+)");

    private GroupAtUtils() {
    }

    /** The names mentioned in the text, in order, each once. */
    public static JSONArray getGroupAt(String text) {
        JSONArray names = new JSONArray();
        if (text == null) {
            return names;
        }
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            String name = matcher.group(1);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
