/*
 * One income record with a description, a time and an amount, bound from JSON with unknown keys
 * skipped.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//收益
@JsonIgnoreProperties(ignoreUnknown = true)
public class InComeListInfo {
    private String describe;
    /**
     * Held as a long so large numeric time values fit, while money is an int and can only hold
     * whole units.
     */
    private long time;
    private int money;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
