/*
 * Wraps a response made of a ret code, a text message and one PaiChatData record. Most string
 * getters of the nested record, and getText here, replace null with "". The image and icon values
 * also pass through UrlUtils.toAbsoluteUrl when read, while the raw fields keep whatever was set.
 */
package com.pelmevex.app126437.entity.pai;

import com.qianfanyun.base.util.UrlUtils;

public class PaiChatEntity {
    public static class PaiChatData {
        public String image;
        public String distance;
        /**
         * uid is an int, so an absent value reads as 0.
         */
        public int uid;
        public String age;
        public String message;
        public String height;
        public String u_name;
        public String u_icon;
        /**
         * say_hi_alert has no getter or setter and is reached only through the public field, so it
         * stays null instead of getting the "" fallback the other strings have.
         */
        public String say_hi_alert;

        public String getAge() {
            return age != null ? age : "";
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDistance() {
            return distance != null ? distance : "";
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getHeight() {
            return height != null ? height : "";
        }

        public void setHeight(String height) {
            this.height = height;
        }

        /**
         * Only a non-null image goes through UrlUtils.toAbsoluteUrl; null returns "" without the call. The setter
         * stores the raw value, so the field and the getter result can differ. u_icon works the
         * same way.
         */
        public String getImage() {
            return image != null ? UrlUtils.toAbsoluteUrl(image) : "";
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMessage() {
            return message != null ? message : "";
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getU_icon() {
            return u_icon != null ? UrlUtils.toAbsoluteUrl(u_icon) : "";
        }

        public void setU_icon(String u_icon) {
            this.u_icon = u_icon;
        }

        public String getU_name() {
            return u_name != null ? u_name : "";
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }


    /**
     * getData returns this field as it is, so a response without data yields null, and callers
     * must check for that before using the record.
     */
    public PaiChatData data;
    public String text;
    public int ret;

    public PaiChatData getData() {
        return data;
    }

    public void setData(PaiChatData data) {
        this.data = data;
    }

    public String getText() {
        return text != null ? text : "";
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
