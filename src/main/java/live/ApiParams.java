/*
 * Each method returns one fixed relative path under "live/", written without a leading slash;
 * nothing is computed or read from any state.
 */
package live;

/**
 * The site paths of the live requests ({@link com.qianfanyun.base.apiservice.LiveApi}).
 */
public final class ApiParams {
    /**
     * The private constructor leaves the static methods as the only way in.
     */
    private ApiParams() {
    }

    public static String createLive() {
        return "live/create";
    }

    public static String updateLive() {
        return "live/update";
    }

    public static String refreshPushStream() {
        return "live/push-stream";
    }

    public static String addGoods() {
        return "live/add-goods";
    }

    public static String closeLive() {
        return "live/close";
    }

    public static String liveDetail() {
        return "live/detail";
    }

    public static String bullets() {
        return "live/bullets";
    }
}
