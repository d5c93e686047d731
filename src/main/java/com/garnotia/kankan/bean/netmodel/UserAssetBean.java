/*
 * An asset list reply. Each entry has an int quantity and a long seconds value; getData is null if
 * the array is missing.
 */
package com.garnotia.kankan.bean.netmodel;

import java.util.List;

/**
 * 用户资产：{code, data:[{quantity, seconds}]}，下标 1 为体力，2 为宝石。
 */
public class UserAssetBean extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int quantity;
        private long seconds;

        public int getQuantity() {
            return quantity;
        }

        public long getSeconds() {
            return seconds;
        }
    }
}
