/*
 * Public-field model in which bind is an Integer, so it stays null rather than 0 when it is never
 * set.
 */
package com.pelmevex.app126437.entity;

public class WaiMaiAuthorizationEntity {

    public Integer bind;
    public AuthUrlBean auth_url;
    public String elm_url;

    public static class AuthUrlBean {

        public String mobile_url;
        public String url;
    }
}
