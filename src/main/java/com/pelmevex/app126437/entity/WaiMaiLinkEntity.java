/*
 * Public-field model that pairs an h5 string with a nested wechat bean of appid, gid, qrcode, page
 * and mini_direct strings.
 */
package com.pelmevex.app126437.entity;

public class WaiMaiLinkEntity {

    public WechatBean wechat;
    public String h5;

    public static class WechatBean {

        public String appid;
        public String gid;
        public String qrcode;
        public String page;
        public String mini_direct;
    }
}
