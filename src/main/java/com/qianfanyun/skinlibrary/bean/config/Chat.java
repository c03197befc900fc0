package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * The chat icons of the skin config: say_hi is 1 when profiles offer "say hi".
 */
public class Chat implements Serializable {

    private int say_hi;

    public int getSay_hi() {
        return say_hi;
    }

    public void setSay_hi(int say_hi) {
        this.say_hi = say_hi;
    }
}
