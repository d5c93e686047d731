/*
 * Nested Gson shapes for ending-list data; each EndEntity carries an int obtain and an image
 * string, read through getters.
 */
package com.garnotia.kankan.bean.netmodel;

/**
 * 结局列表。
 */
public class VideoEndModel {

    public static class DataEntity {

        public static class EndEntity {
            private int obtain;
            private String img;

            public int getObtain() {
                return obtain;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
