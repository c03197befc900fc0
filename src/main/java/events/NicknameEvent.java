package events;

/** Posted when the current user's nickname changed. */
public class NicknameEvent {
    private final String nickname;

    public NicknameEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
