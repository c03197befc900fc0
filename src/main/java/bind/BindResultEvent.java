package bind;

/**
 * Posted on the bus when a third-party account was bound on another screen, with the account's nickname.
 */
public class BindResultEvent {

    public String nickname;

    public BindResultEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    /** The platform bound: "qq", "wechat" or "sinaweibo"; null when the poster didn't say. */
    public String platform;

    public BindResultEvent(String platform, String nickname) {
        this.platform = platform;
        this.nickname = nickname;
    }

    public String getPlatform() {
        return platform;
    }
}
