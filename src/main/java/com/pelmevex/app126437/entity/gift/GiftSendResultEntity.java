package com.pelmevex.app126437.entity.gift;

import java.io.Serializable;

/**
 * A gift sent: its order, and what the sender has left (gold, and the cash balance).
 */
public class GiftSendResultEntity implements Serializable {
    private int order_id;
    private int gold;
    private String cash;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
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
}
