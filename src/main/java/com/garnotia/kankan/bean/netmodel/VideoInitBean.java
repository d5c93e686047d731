/*
 * Nested Gson shapes for episode setup data; each FeelsEntity holds three strings, name, number
 * and img. number is text, so any arithmetic on it needs parsing first.
 */
package com.garnotia.kankan.bean.netmodel;

/**
 * 剧集初始化数据。
 */
public class VideoInitBean {

    public static class DataEntity {

        public static class FeelsEntity {
            private String name;
            private String number;
            private String img;

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
