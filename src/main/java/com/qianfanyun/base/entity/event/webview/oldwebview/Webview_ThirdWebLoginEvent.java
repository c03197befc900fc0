package com.qianfanyun.base.entity.event.webview.oldwebview;

/**
 * Posted when a third-party sign-in finished: which platform, the ids it returned and the
 * nickname. fromType tells who asked for it ("from_login" for the login page, "from_bind" for the
 * account settings).
 */
public class Webview_ThirdWebLoginEvent {

    public String fromType;
    public String thirdLoginPlatType;
    public String thirdLoginOpenId;
    public String thirdLoginUnionId;
    public String username;

    public Webview_ThirdWebLoginEvent() {
    }

    public Webview_ThirdWebLoginEvent(String fromType, String thirdLoginPlatType, String thirdLoginOpenId, String thirdLoginUnionId, String username) {
        this.fromType = fromType;
        this.thirdLoginPlatType = thirdLoginPlatType;
        this.thirdLoginOpenId = thirdLoginOpenId;
        this.thirdLoginUnionId = thirdLoginUnionId;
        this.username = username;
    }

    public String getFromType() {
        return fromType;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public String getUsername() {
        return username;
    }
}
