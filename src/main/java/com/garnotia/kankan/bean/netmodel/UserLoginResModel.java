/*
 * Holds the login reply's data object as Gson fills it: a token plus a nested user record with
 * profile fields, a phone object and three binding flags. UserState parses the JSON stored under
 * USERINFO into DataBean and treats a non-empty token as signed in. Private fields have only
 * getters, so their values come from parsing alone. A key missing from the JSON leaves its field
 * at null, 0 or false.
 */
package com.garnotia.kankan.bean.netmodel;

import java.util.ArrayList;

/**
 * 登录结果：data 即本地保存在 "USERINFO" 下的 {token, userInfo{...}}。
 */
public class UserLoginResModel {

    public static class DataBean {
        /**
         * Empty or absent means logged out, as UserState.getLoginStatus checks with
         * TextUtils.isEmpty.
         */
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            /** 2 为认证用户 */
            public int userType;
            public ArrayList<Integer> funcCodeList;
            /** 注册时间，毫秒 */
            public long createdAt;
            private String id;
            private String avatar;
            private String nickname;
            /**
             * Null when the JSON has no phone object, so getPhone().getNumber() needs a null check
             * first.
             */
            private PhoneBean phone;
            private boolean isWechatBind;
            private boolean isQQBind;
            private boolean isWeiboBind;
            private long pid;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public PhoneBean getPhone() {
                return phone;
            }

            public boolean isIsWechatBind() {
                return isWechatBind;
            }

            public boolean isIsQQBind() {
                return isQQBind;
            }

            public boolean isIsWeiboBind() {
                return isWeiboBind;
            }

            public long getPid() {
                return pid;
            }

            public static class PhoneBean {
                private String number;

                public String getNumber() {
                    return number;
                }
            }
        }
    }
}
