/*
 * Holds an at-name string with its int user_id; the only constructor takes both, and the setters
 * can replace either one later.
 */
package com.pelmevex.app126437.entity;

public class NewAtInfo {
    private String atName;
    private int user_id;

    public NewAtInfo(String atName,int user_id){
        this.atName = atName;
        this.user_id = user_id;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAtName() {
        return atName;
    }

    public int getUser_id() {
        return user_id;
    }
}
