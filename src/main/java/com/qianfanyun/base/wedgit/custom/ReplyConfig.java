package com.qianfanyun.base.wedgit.custom;

import com.qianfanyun.base.entity.forum.CheckAnonymous;

/**
 * How the reply input (JsReplyView) shows: its title (page_title_pre + page_title_after), the hint,
 * whether one may reply anonymously (hideUser: 0 no, 1 always anonymous, 2 the user picks), and which
 * tools it offers (emoticon, at, attach with attach_options as JSON); callBackName: the web page's
 * function told the reply instead of sending it, when the page sends it itself.
 */
public class ReplyConfig {

    public String page_title_pre = "";
    public String page_title_after = "";
    public String contentPlaceholder = "";
    public int hideUser;
    public int login;
    public int content = 1;
    public int style;
    public int emoticon;
    public int at;
    public int attach;
    public int filter_type;
    public String callBackName = "";
    public String attach_options = "";
    public int position;

    private CheckAnonymous checkAnonymous;

    /** The plate's anonymous-reply setting the page asked the site for. */
    public void setCheckAnonymous(CheckAnonymous checkAnonymous) {
        this.checkAnonymous = checkAnonymous;
    }
}
