package com.pelmevex.app126437.entity.chat;

import java.io.Serializable;

/** A link inside a system chat message: the words that link (redirect_name) and where they go (redirct_url). */
public class ChatAdminDirectEntity implements Serializable {

    private String redirect_name;
    private String redirct_url;

    public String getRedirect_name() {
        return redirect_name;
    }

    public void setRedirect_name(String redirect_name) {
        this.redirect_name = redirect_name;
    }

    public String getRedirct_url() {
        return redirct_url;
    }

    public void setRedirct_url(String redirct_url) {
        this.redirct_url = redirct_url;
    }
}
