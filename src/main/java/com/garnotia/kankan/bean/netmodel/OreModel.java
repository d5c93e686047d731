/*
 * A coin reply read through getData. coinRadix is an int and coin a double, so coin can hold
 * fractions. gatherDate is the String as sent, not parsed as a date.
 */
package com.garnotia.kankan.bean.netmodel;

/**
 * 金币成长：{code, data:{coinRadix, coin, gatherDate}}。
 */
public class OreModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int coinRadix;
        private double coin;
        private String gatherDate;

        public int getCoinRadix() {
            return coinRadix;
        }

        public double getCoin() {
            return coin;
        }

        public String getGatherDate() {
            return gatherDate;
        }
    }
}
