/*
 * Static launchers for app screens, each started straight from the given Context. The two
 * profileActivity overloads share profileIntent, so both send the same six extras under the same
 * literal keys, and the longer overload adds type and gameId on top. Any screen that reads these
 * extras must use the same key strings.
 */
package com.garnotia.kankan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnotia.kankan.activity.BindPhoneActivity;
import com.garnotia.kankan.activity.ProfileActivity;
import com.garnotia.kankan.activity.SeriesDetailActivity;
import com.garnotia.kankan.bean.IntentToGameBean;

import java.util.ArrayList;

/**
 * 页面跳转，参数都作为 extra 传递。
 */
public class Intents {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void seriesDetailActivity(Activity activity, IntentToGameBean bean) {
        Intent intent = new Intent(activity, SeriesDetailActivity.class);
        // putExtra accepts the bean only as a Serializable or Parcelable, and sends it under the
        // key "bean" in that form.
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    public static void bindPhone(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    /**
     * 个人主页。tab：0 作品，1 关注，2 粉丝；userType："1" 普通，"2" 认证。
     */
    public static void profileActivity(Context context, String userId, ArrayList<Integer> funcCodeList,
                                       String avatar, String nickname, String userType, int tab) {
        // userType travels as a String, while UserInfoBean holds it as an int, so callers convert
        // it, for example 2 becomes "2".
        context.startActivity(profileIntent(context, userId, funcCodeList, avatar, nickname, userType, tab));
    }

    public static void profileActivity(Context context, String userId, ArrayList<Integer> funcCodeList,
                                       String avatar, String nickname, String userType, int tab,
                                       String type, String gameId) {
        Intent intent = profileIntent(context, userId, funcCodeList, avatar, nickname, userType, tab);
        // These two keys are added after the shared extras; with the shorter overload they are
        // absent from the intent.
        intent.putExtra("type", type);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    private static Intent profileIntent(Context context, String userId, ArrayList<Integer> funcCodeList,
                                        String avatar, String nickname, String userType, int tab) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("userId", userId);
        // Sent as an Integer ArrayList extra, which the receiver reads with
        // getIntegerArrayListExtra.
        intent.putIntegerArrayListExtra("funcCodeList", funcCodeList);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("userType", userType);
        intent.putExtra("tab", tab);
        return intent;
    }
}
