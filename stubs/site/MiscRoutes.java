/*
 * Stand-in for the site API server (see SiteServer): the misc paths. The 15-day weather forecast
 * of a city (weather/15day) and one page of a tribe (党支部) tab's info flow (tribe/tab-data).
 * The seed: the forecasts of the site's own city (合肥, asked for with an empty name) and of 北京
 * and 上海, fifteen days each, dated from the server's today; tribe 1 with its tabs 1 (动态) and
 * 2 (活动), twelve posts each; the tabs of a tribe (tribe/tabs; without a tribe, the member's own). The start and the tests may change both through the public fields.
 * The classified ads (分类信息): the categories, the entries (newest operated first; each with its
 * owner's uid and its category), an entry's page (wap/classify/info, which its row opens), the search of
 * entries by a keyword counted per category, the owner's refresh of an entry (it goes back to the top;
 * FREE_REFRESHES for each owner, each one a line of the owner's consumption list) and that consumption list.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class MiscRoutes implements SiteServer.Routes {

    public static final int RET_NO_CITY = 1;
    public static final int RET_NO_TRIBE = 404;
    static final int PAGE_SIZE = 10;
    static final int FORECAST_DAYS = 15;

    /** The city a forecast is given for when the app sends no city. */
    public String siteCity = "合肥";
    /**
     * city -> its forecast, one day after the other from today: each day's weather, weather_pic,
     * temperature_low, temperature_high and wind (the date and the day of the week are added when
     * it is sent).
     */
    public final Map<String, JSONArray> forecasts = new LinkedHashMap<>();
    /** tribe id -> tab id -> the tab's posts (id, title, desc, direct), newest first. */
    public final Map<Integer, Map<Integer, List<JSONObject>>> tribes = new LinkedHashMap<>();

    MiscRoutes() {
        forecasts.put("合肥", forecast(new String[]{"晴", "多云", "多云", "小雨", "中雨", "阴", "多云", "晴", "晴", "多云", "阵雨", "阴", "多云", "晴", "晴"},
                new int[]{12, 13, 14, 11, 9, 10, 12, 13, 15, 14, 11, 10, 12, 14, 15},
                new int[]{22, 23, 21, 17, 14, 16, 19, 22, 24, 23, 18, 17, 20, 23, 25}, "东风"));
        forecasts.put("北京", forecast(new String[]{"晴", "晴", "多云", "阴", "小雪", "阴", "晴", "晴", "多云", "多云", "晴", "阴", "多云", "晴", "晴"},
                new int[]{-3, -2, -1, -4, -6, -5, -3, -2, -1, -2, -3, -4, -2, -1, 0},
                new int[]{7, 8, 6, 3, 0, 2, 5, 7, 8, 6, 5, 3, 6, 8, 9}, "北风"));
        forecasts.put("上海", forecast(new String[]{"多云", "小雨", "小雨", "阴", "多云", "晴", "晴", "多云", "阵雨", "中雨", "阴", "多云", "晴", "多云", "小雨"},
                new int[]{14, 13, 12, 13, 14, 15, 16, 15, 14, 12, 13, 14, 15, 15, 13},
                new int[]{21, 18, 17, 19, 21, 23, 24, 22, 19, 16, 18, 20, 22, 21, 18}, "东南风"));
        Map<Integer, List<JSONObject>> tabs = new LinkedHashMap<>();
        tabs.put(1, tribePosts(1, 1, "动态"));
        tabs.put(2, tribePosts(1, 2, "活动"));
        tribes.put(1, tabs);
        Map<Integer, String> tabNames = new LinkedHashMap<>();
        tabNames.put(1, "动态");
        tabNames.put(2, "活动");
        tribeTabNames.put(1, tabNames);
        categories.add(category(1, "家政"));
        categories.add(category(2, "招聘"));
        categories.add(category(3, "二手房"));
    }

    @Override
    public synchronized MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "weather/15day":
                return weather15Day(params);
            case "tribe/tab-data":
                return tribeTabData(params);
            case "tribe/tabs":
                return tribeTabs(params, site);
            case "classify/home":
                return classifyHome(params);
            case "classify/search":
                return classifySearch(params);
            case "classify/refresh":
                return classifyRefresh(params, site);
            case "classify/consume":
                return classifyConsume(params, site);
            case "wap/classify/info":
                return classifyInfo(params);
            default:
                return null;
        }
    }

    // ---- weather

    private MockResponse weather15Day(Map<String, String> params) {
        String city = params.get("city_name");
        if (city == null || city.trim().isEmpty()) {
            city = siteCity;
        }
        JSONArray days = forecasts.get(city.trim());
        if (days == null) {
            return SiteServer.fail(RET_NO_CITY, "暂无" + city + "的天气");
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        JSONArray data = new JSONArray();
        for (int i = 0; i < days.size(); i++) {
            JSONObject day = new JSONObject(true);
            day.put("date", String.format(Locale.CHINA, "%02d/%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            day.put("week", i == 0 ? "今天" : WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            day.putAll(days.getJSONObject(i));
            data.add(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return SiteServer.ok(data);
    }

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static JSONArray forecast(String[] weathers, int[] lows, int[] highs, String windDirection) {
        JSONArray days = new JSONArray();
        for (int i = 0; i < FORECAST_DAYS; i++) {
            JSONObject day = new JSONObject(true);
            day.put("weather", weathers[i]);
            day.put("weather_pic", "");
            day.put("temperature_low", lows[i]);
            day.put("temperature_high", highs[i]);
            day.put("wind", windDirection + (2 + i % 3) + "级");
            days.add(day);
        }
        return days;
    }

    // ---- tribe

    /** The tabs of a tribe: each tab's id and name. */
    public final Map<Integer, Map<Integer, String>> tribeTabNames = new LinkedHashMap<>();

    /** uid -> the tribe the user is a member of (the tribe of a tribe page opened without one). */
    public final Map<Integer, Integer> members = new LinkedHashMap<>();

    private MockResponse tribeTabs(Map<String, String> params, SiteServer site) {
        int tribeId = toInt(params.get("tribe_id"));
        if (tribeId == 0) {
            LoginRoutes login = site.routes(LoginRoutes.class);
            Integer own = members.get(login == null ? 0 : login.uidOfToken(params.get("authorization")));
            tribeId = own == null ? 0 : own;
        }
        Map<Integer, String> names = tribeTabNames.get(tribeId);
        if (names == null) {
            return SiteServer.fail(RET_NO_TRIBE, "支部不存在");
        }
        JSONArray tabs = new JSONArray();
        for (Map.Entry<Integer, String> tab : names.entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put("tribe_id", tribeId);
            item.put("id", tab.getKey());
            item.put("name", tab.getValue());
            tabs.add(item);
        }
        return SiteServer.ok(tabs);
    }

    private MockResponse tribeTabData(Map<String, String> params) {
        int tribeId = toInt(params.get("tribe_id"));
        Map<Integer, List<JSONObject>> tabs = tribes.get(tribeId);
        if (tabs == null) {
            return SiteServer.fail(RET_NO_TRIBE, "支部不存在");
        }
        List<JSONObject> posts = tabs.get(toInt(params.get("tab_id")));
        if (posts == null) {
            posts = new ArrayList<>();
        }
        int start = Math.max(0, toInt(params.get("cursor")));
        int end = Math.min(posts.size(), start + PAGE_SIZE);
        JSONArray feed = new JSONArray();
        for (int i = start; i < end; i++) {
            feed.add(postModule(posts.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("top", new JSONArray());
        data.put("head", new JSONArray());
        data.put("feed", feed);
        data.put("cursors", String.valueOf(end));
        data.put("ext", new JSONObject(true));
        return SiteServer.ok(data);
    }

    private static List<JSONObject> tribePosts(int tribeId, int tabId, String tabName) {
        List<JSONObject> posts = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            JSONObject post = new JSONObject(true);
            post.put("id", tribeId * 10000 + tabId * 100 + i);
            post.put("title", "支部" + tabName + "第" + i + "条");
            post.put("desc", tabName);
            post.put("direct", "");
            post.put("need_login", 0);
            posts.add(post);
        }
        return posts;
    }

    /** A post as a text-grid module (type 2106) of one entry, as the home columns send theirs. */
    private static JSONObject postModule(JSONObject post) {
        JSONObject data = new JSONObject(true);
        data.put("title", post.getString("title"));
        data.put("show_title", 1);
        data.put("desc_status", 0);
        data.put("item_per_row", 1);
        JSONArray items = new JSONArray();
        items.add(post);
        data.put("items", items);
        JSONObject module = new JSONObject(true);
        module.put("type", 2106);
        module.put("line", 1);
        module.put("data", data);
        return module;
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- classified ads

    public static final int RET_NOT_LOGGED_IN = 1001;
    public static final int RET_NO_ENTRY = 1002;
    public static final int RET_NOT_OWNER = 1003;
    public static final int RET_NO_REFRESH_LEFT = 1004;
    public static final int FREE_REFRESHES = 3;

    /** The categories: id, name, logo. */
    public final List<JSONObject> categories = new ArrayList<>();
    /** The entries, newest operated first: the fields of a classify entry, with uid and category_id. */
    public final List<JSONObject> entries = new ArrayList<>();
    /** uid -> the lines of its consumption list (title, time, cost, info_id, direct), newest first. */
    public final Map<Integer, List<JSONObject>> consumption = new LinkedHashMap<>();
    private int nextInfoId = 1;

    private static JSONObject category(int id, String name) {
        JSONObject category = new JSONObject(true);
        category.put("id", id);
        category.put("name", name);
        category.put("logo", "");
        return category;
    }

    /**
     * Adds an entry of the owner (uid) in the category, at the top; fields: the entry's shown fields
     * (title, address, mobile, position, payment, company, price; images and tags: comma-separated),
     * each sent as {val}. Returns its id.
     */
    public synchronized int addEntry(int uid, int categoryId, SiteServer site, String... fields) {
        JSONObject entry = new JSONObject(true);
        int id = nextInfoId++;
        entry.put("info_id", id);
        entry.put("uid", uid);
        entry.put("category_id", categoryId);
        entry.put("link", "wap/classify/info?info_id=" + id);
        entry.put("direct", site.url() + "wap/classify/info?info_id=" + id);
        entry.put("operate_time", "刚刚");
        entry.put("top_effective", false);
        entry.put("done", 0);
        for (JSONObject category : categories) {
            if (category.getIntValue("id") == categoryId) {
                entry.put("category", category);
            }
        }
        JSONObject varInList = new JSONObject(true);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            JSONObject value = new JSONObject(true);
            if (fields[i].equals("images") || fields[i].equals("tags")) {
                JSONArray list = new JSONArray();
                for (String item : fields[i + 1].split(",")) {
                    if (fields[i].equals("images")) {
                        JSONObject image = new JSONObject(true);
                        image.put("url", item);
                        list.add(image);
                    } else {
                        list.add(item);
                    }
                }
                value.put("val", list);
            } else {
                value.put("val", fields[i + 1]);
            }
            varInList.put(fields[i], value);
        }
        entry.put("varInList", varInList);
        entries.add(0, entry);
        return id;
    }

    private static boolean matches(JSONObject entry, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        JSONObject varInList = entry.getJSONObject("varInList");
        for (String key : varInList.keySet()) {
            JSONObject value = varInList.getJSONObject(key);
            if (value != null && value.getString("val") != null && value.getString("val").contains(keyword.trim())) {
                return true;
            }
        }
        return false;
    }

    private MockResponse classifyHome(Map<String, String> params) {
        int categoryId = toInt(params.get("category_id"));
        String keyword = params.get("keyword");
        String area = params.get("area");
        JSONArray list = new JSONArray();
        List<String> areas = new ArrayList<>();
        areas.add("全部");
        for (JSONObject entry : entries) {
            JSONObject address = entry.getJSONObject("varInList").getJSONObject("address");
            if (address != null && address.getString("val") != null && !areas.contains(address.getString("val"))) {
                areas.add(address.getString("val"));
            }
            if ((categoryId == 0 || entry.getIntValue("category_id") == categoryId) && matches(entry, keyword)
                    && (area == null || area.isEmpty() || "全部".equals(area) || (address != null && area.equals(address.getString("val"))))) {
                list.add(entry);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("categories", categories);
        data.put("areas", areas);
        data.put("list", list);
        return SiteServer.ok(data);
    }

    /** An entry's web page: its category, and its text fields (title, address, position ...) a paragraph each. */
    private MockResponse classifyInfo(Map<String, String> params) {
        int infoId = toInt(params.get("info_id"));
        for (JSONObject entry : entries) {
            if (entry.getIntValue("info_id") == infoId) {
                JSONObject category = entry.getJSONObject("category");
                String name = category == null ? "分类信息" : category.getString("name");
                StringBuilder html = new StringBuilder();
                JSONObject varInList = entry.getJSONObject("varInList");
                for (String key : varInList.keySet()) {
                    Object value = varInList.getJSONObject(key).get("val");
                    if (value instanceof String) {
                        html.append("<p class=\"").append(key).append("\">").append(SiteServer.escape((String) value)).append("</p>");
                    }
                }
                return SiteServer.page(name, html.toString());
            }
        }
        return SiteServer.fail(RET_NO_ENTRY, "信息不存在").setResponseCode(404);
    }

    private MockResponse classifySearch(Map<String, String> params) {
        String keyword = params.get("keyword");
        JSONArray found = new JSONArray();
        for (JSONObject category : categories) {
            int total = 0;
            for (JSONObject entry : entries) {
                if (entry.getIntValue("category_id") == category.getIntValue("id") && matches(entry, keyword)) {
                    total++;
                }
            }
            if (total > 0) {
                JSONObject item = new JSONObject(true);
                item.put("id", category.getIntValue("id"));
                item.put("name", category.getString("name"));
                item.put("total", total);
                found.add(item);
            }
        }
        return SiteServer.ok(found);
    }

    private MockResponse classifyRefresh(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        int uid = login == null ? 0 : login.uidOfToken(params.get("authorization"));
        if (uid == 0) {
            return SiteServer.fail(RET_NOT_LOGGED_IN, "请先登录");
        }
        int infoId = toInt(params.get("info_id"));
        JSONObject entry = null;
        for (JSONObject e : entries) {
            if (e.getIntValue("info_id") == infoId) {
                entry = e;
            }
        }
        if (entry == null) {
            return SiteServer.fail(RET_NO_ENTRY, "信息不存在");
        }
        if (entry.getIntValue("uid") != uid) {
            return SiteServer.fail(RET_NOT_OWNER, "只能刷新自己发布的信息");
        }
        List<JSONObject> lines = consumption.get(uid);
        if (lines == null) {
            lines = new ArrayList<>();
            consumption.put(uid, lines);
        }
        if (lines.size() >= FREE_REFRESHES) {
            return SiteServer.fail(RET_NO_REFRESH_LEFT, "免费刷新次数已用完");
        }
        entries.remove(entry);
        entry.put("operate_time", "刚刚");
        entries.add(0, entry);
        JSONObject line = new JSONObject(true);
        JSONObject varInList = entry.getJSONObject("varInList");
        JSONObject title = varInList.containsKey("title") ? varInList.getJSONObject("title") : varInList.getJSONObject("position");
        line.put("title", "刷新：" + (title == null ? "" : title.getString("val")));
        line.put("time", "刚刚");
        line.put("cost", "免费刷新 " + (lines.size() + 1) + "/" + FREE_REFRESHES);
        line.put("info_id", infoId);
        line.put("direct", entry.getString("direct"));
        lines.add(0, line);
        return SiteServer.ok(new JSONObject(true));
    }

    private MockResponse classifyConsume(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        int uid = login == null ? 0 : login.uidOfToken(params.get("authorization"));
        if (uid == 0) {
            return SiteServer.fail(RET_NOT_LOGGED_IN, "请先登录");
        }
        List<JSONObject> lines = consumption.get(uid);
        JSONObject data = new JSONObject(true);
        data.put("cursor", lines == null ? 0 : lines.size());
        data.put("feed", lines == null ? new ArrayList<JSONObject>() : lines);
        return SiteServer.ok(data);
    }
}
