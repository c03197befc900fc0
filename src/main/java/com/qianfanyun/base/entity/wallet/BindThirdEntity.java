/*
 * The outer class declares no fields; all state lives in instances of the static nested
 * BindThirdData, which can be created without an outer instance.
 */
package com.qianfanyun.base.entity.wallet;

/**
 * Which third-party sign-ins the user's account is bound to: 1 bound, 0 not.
 */
public class BindThirdEntity {

    public static class BindThirdData {
        /**
         * The fields are public, so the setters are optional; an unset flag reads 0, the not-bound
         * value.
         */
        public int qq;
        public int wechat;
        public int weibo;

        public int getQq() {
            return qq;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public int getWechat() {
            return wechat;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }

        public int getWeibo() {
            return weibo;
        }

        public void setWeibo(int weibo) {
            this.weibo = weibo;
        }
    }
}
