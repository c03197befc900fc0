package com.pelmevex.app126437.entity.gift;

import java.io.Serializable;
import java.util.List;

/**
 * The gift panel's list: the gifts of one kind, and what the signed-in user has to pay with (gold, and the cash balance).
 */
public class GiftDialogApiEntity implements Serializable {
    private List<GiftDialogEntity> gifts;
    private int gold;
    private String cash;

    public List<GiftDialogEntity> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftDialogEntity> gifts) {
        this.gifts = gifts;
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
