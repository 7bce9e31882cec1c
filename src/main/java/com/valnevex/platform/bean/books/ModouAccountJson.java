/*
 * Holds an account snapshot: a status string and three int counters (frozen, coin and remaining
 * daily coin limit), each stored and returned unchanged by plain accessors. Nothing here checks
 * one counter against another or rejects negative values.
 */
package com.valnevex.platform.bean.books;

public class ModouAccountJson {
    private String status;
    private int frozen;
    private int coin;
    private int coinDailyLimitRemain;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getFrozen() {
        return frozen;
    }

    public void setFrozen(int frozen) {
        this.frozen = frozen;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCoinDailyLimitRemain() {
        return coinDailyLimitRemain;
    }

    public void setCoinDailyLimitRemain(int coinDailyLimitRemain) {
        this.coinDailyLimitRemain = coinDailyLimitRemain;
    }
}
