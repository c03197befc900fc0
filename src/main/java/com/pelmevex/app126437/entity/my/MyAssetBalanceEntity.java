package com.pelmevex.app126437.entity.my;

import java.io.Serializable;

/**
 * One record of the user's asset balance: what it was, the amount (negative when spent), the balance after it,
 * when, and a note. A positive id has a detail page.
 */
public class MyAssetBalanceEntity {

    public static class MyAssetBalanceData implements Serializable {
        public int id;
        public String title;
        public String amount;
        public String balance;
        public String date;
        public String tips;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
