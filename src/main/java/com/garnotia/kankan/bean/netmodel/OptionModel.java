/*
 * A single option: a text and an rstr object whose qty is an int that defaults to 0.
 */
package com.garnotia.kankan.bean.netmodel;

/**
 * 播放页选项：{text, rstr{qty}}。
 */
public class OptionModel {

    private String text;
    private Rstr rstr;

    public String getText() {
        return text;
    }

    public Rstr getRstr() {
        return rstr;
    }

    public static class Rstr {
        private int qty;

        public int getQty() {
            return qty;
        }
    }
}
