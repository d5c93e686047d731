/*
 * Nested Gson shapes for episode fragment data, down to each option, which carries only its word
 * text.
 */
package com.garnotia.kankan.bean.netmodel;

/**
 * 剧集片段数据。
 */
public class VideoModel {

    public static class DataEntity {

        public static class FragmentEntity {

            public static class OptionsEntity {
                private String word;

                public String getWord() {
                    return word;
                }
            }
        }
    }
}
