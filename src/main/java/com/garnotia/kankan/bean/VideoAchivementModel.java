/*
 * Gson-filled achievement types. DataEntity, NormalEntity and EndEntity declare no fields of their
 * own, only nested types. ListEntity holds one achievement's fields and exposes them through
 * getters only. The end-achievement type ListEntityX inherits it unchanged.
 */
package com.garnotia.kankan.bean;

/**
 * 成就数据：data.normal.list[] 为普通成就，data.end.list[] 为结局成就。
 */
public class VideoAchivementModel {

    public static class DataEntity {

        public static class NormalEntity {

            /**
             * Gson fills these private fields by reflection; with no setters they change only
             * through parsing.
             */
            public static class ListEntity {
                private String title;
                private String count;
                /**
                 * obtain and tipsStatus are ints and default to 0 when the JSON omits them; the
                 * other fields are Strings and default to null.
                 */
                private int obtain;
                private int tipsStatus;
                private String description;
                private String img;

                public String getTitle() {
                    return title;
                }

                public String getCount() {
                    return count;
                }

                public int getObtain() {
                    return obtain;
                }

                public int getTipsStatus() {
                    return tipsStatus;
                }

                public String getDescription() {
                    return description;
                }

                public String getImg() {
                    return img;
                }
            }
        }

        public static class EndEntity {

            /** Same fields as a normal achievement. */
            public static class ListEntityX extends NormalEntity.ListEntity {
            }
        }
    }
}
