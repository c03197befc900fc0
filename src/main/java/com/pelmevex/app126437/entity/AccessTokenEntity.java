/*
 * Serializable bean carrying a token string and an integer expire value; the public fields and the
 * accessors read and write the same state.
 */
package com.pelmevex.app126437.entity;

import java.io.Serializable;

public class AccessTokenEntity implements Serializable {

    public String token;
    /**
     * Starts at 0 until set; this class fixes no unit for it.
     */
    public int expire;

    public int getExpire() {
        return expire;
    }

    public String getToken() {
        return token;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "AccessTokenEntity{" +
                "token='" + token + '\'' +
                ", expire=" + expire +
                '}';
    }
}
