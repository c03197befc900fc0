/*
 * Holds the withdrawal screen's data as plain values: the outer class only wraps the static,
 * Serializable MyWithdrawalData, whose public fields each have a getter and a setter that pass the
 * value through unchanged.
 */
package com.qianfanyun.base.entity.wallet;

import java.io.Serializable;

/**
 * What the withdrawal screen loads: the balance, the single withdrawal limits (min, max), the fee in percent with
 * its lower and upper bounds, whether a pay password (pwd) and a phone are set (1 = yes), the open ways
 * (is_wx, is_ali) and the bound WeChat nickname and Alipay account.
 */
public class MyWithdrawalEntity {

    public static class MyWithdrawalData implements Serializable {
        /**
         * balance and max are Strings while min is a double, so comparing an amount against both
         * bounds needs max and balance parsed first, for example "5000" to 5000.0.
         */
        public String balance;
        public double min;
        public String max;
        /**
         * fee, fee_min and fee_max are separate doubles stored as set; an unset one reads 0.0, and
         * no relation between them is enforced here.
         */
        public double fee;
        public double fee_min;
        public double fee_max;
        /**
         * pwd, phone, is_wx and is_ali are int flags; an unset one reads 0, the not-set value, so
         * only an explicit 1 counts as yes.
         */
        public int pwd;
        public int phone;
        public int is_wx;
        public int is_ali;
        /**
         * nickname, account and ali_nickname stay null until set, so callers must handle a missing
         * WeChat nickname or Alipay account.
         */
        public String nickname;
        public String account;
        public String ali_nickname;
        public String tips;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public double getFee_min() {
            return fee_min;
        }

        public void setFee_min(double fee_min) {
            this.fee_min = fee_min;
        }

        public double getFee_max() {
            return fee_max;
        }

        public void setFee_max(double fee_max) {
            this.fee_max = fee_max;
        }

        public int getPwd() {
            return pwd;
        }

        public void setPwd(int pwd) {
            this.pwd = pwd;
        }

        public int getPhone() {
            return phone;
        }

        public void setPhone(int phone) {
            this.phone = phone;
        }

        public int getIs_wx() {
            return is_wx;
        }

        public void setIs_wx(int is_wx) {
            this.is_wx = is_wx;
        }

        public int getIs_ali() {
            return is_ali;
        }

        public void setIs_ali(int is_ali) {
            this.is_ali = is_ali;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAli_nickname() {
            return ali_nickname;
        }

        public void setAli_nickname(String ali_nickname) {
            this.ali_nickname = ali_nickname;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
