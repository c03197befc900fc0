package com.pelmevex.app126437.entity.gift;

import java.io.Serializable;

/**
 * A gift that can be sent: id (gid), name, picture, price (type 0 free, 1 paid in gold, 2 paid in cash) and the popularity (hot) it gives.
 */
public class GiftDialogEntity implements Serializable {
    private int gid;
    private String name;
    private String cover;
    private int type;
    private int gold;
    private String cash;
    private int hot;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }
}
