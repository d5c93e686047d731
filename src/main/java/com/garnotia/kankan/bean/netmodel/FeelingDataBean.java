/*
 * The outer class has no fields; DataEntity holds an image and a number, both kept as Strings.
 */
package com.garnotia.kankan.bean.netmodel;

/**
 * 播放页感受列表。
 */
public class FeelingDataBean {

    public static class DataEntity {
        private String img;
        private String number;

        public String getImg() {
            return img;
        }

        public String getNumber() {
            return number;
        }
    }
}
