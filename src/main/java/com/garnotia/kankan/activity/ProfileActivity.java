/*
 * Titled 个人主页; it has only a back button.
 */
package com.garnotia.kankan.activity;

import com.garnotia.kankan.base.PlainActivity;

public class ProfileActivity extends PlainActivity {
    public ProfileActivity() {
        super("个人主页");
    }
}
