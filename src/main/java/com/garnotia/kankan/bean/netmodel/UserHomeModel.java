/*
 * Profile summary read through getData. level, coinPlus and expPlus are kept as Strings, while vip
 * is an int and vipExpire a long. Missing numbers default to 0 and missing Strings to null.
 */
package com.garnotia.kankan.bean.netmodel;

/**
 * 个人主页信息：{code, data:{level, coinPlus, expPlus, vip, vipExpire}}。
 */
public class UserHomeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String level;
        private String coinPlus;
        private String expPlus;
        private int vip;
        /** 会员到期时间，毫秒 */
        private long vipExpire;

        public String getLevel() {
            return level;
        }

        public String getCoinPlus() {
            return coinPlus;
        }

        public String getExpPlus() {
            return expPlus;
        }

        public int getVip() {
            return vip;
        }

        public long getVipExpire() {
            return vipExpire;
        }
    }
}
