/*
 * The list of channels, each with a tabCode and a title; ChannelPagerAdapter uses the titles.
 */
package com.garnotia.kankan.bean.netmodel;

import java.util.List;

/**
 * 发现页频道：{code, data:[{tabCode, title}]}。
 */
public class Channel extends BaseModel {

    /**
     * Null when the reply has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tabCode;
        private String title;

        public String getTabCode() {
            return tabCode;
        }

        public String getTitle() {
            return title;
        }
    }
}
