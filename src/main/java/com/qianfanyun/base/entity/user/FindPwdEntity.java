package com.qianfanyun.base.entity.user;

/**
 * The site's account-help texts; login_tip is shown under the register and bind-phone forms.
 */
public class FindPwdEntity {

    public String login_tip;

    public String getLogin_tip() {
        return login_tip;
    }

    public void setLogin_tip(String login_tip) {
        this.login_tip = login_tip;
    }
}
