/*
 * Derives the login state from the single JSON string kept under USERINFO in AppSharedPreferences.
 * Every call reads and parses that string again and caches nothing, so a new value stored under
 * the key shows up on the next call.
 */
package com.garnotia.kankan.commen;

import android.text.TextUtils;

import com.garnotia.kankan.bean.netmodel.UserLoginResModel;
import com.garnotia.kankan.db.AppSharedPreferences;
import com.google.gson.Gson;

/**
 * 登录状态：登录信息以 UserLoginResModel.DataBean 的 JSON 保存在 "USERINFO" 下。
 */
public class UserState {

    private static final String USERINFO = "USERINFO";

    /**
     * 登录信息 JSON（UserLoginResModel.DataBean），未登录时为空字符串。
     */
    public static String getUserInfo() {
        return AppSharedPreferences.getString(USERINFO, "");
    }

    /**
     * 用户信息 JSON（UserLoginResModel.DataBean.UserInfoBean），未登录时为 null。
     */
    public static String getUserCenterInfo() {
        Gson gson = new Gson();
        // Gson turns the empty default string into null, which the check below maps to a null
        // result.
        UserLoginResModel.DataBean dataBean = gson.fromJson(getUserInfo(), UserLoginResModel.DataBean.class);
        if (dataBean == null || dataBean.getUserInfo() == null) {
            return null;
        }
        // Serialising again, instead of returning the stored text, keeps only the userInfo object
        // and leaves out the token.
        return gson.toJson(dataBean.getUserInfo());
    }

    /**
     * 已保存 token 即为已登录。
     */
    public static boolean getLoginStatus() {
        UserLoginResModel.DataBean dataBean = new Gson().fromJson(getUserInfo(), UserLoginResModel.DataBean.class);
        // A stored record whose token is empty or missing counts as logged out.
        return dataBean != null && !TextUtils.isEmpty(dataBean.getToken());
    }
}
