/*
 * Titled 绑定手机; it has only a back button.
 */
package com.garnotia.kankan.activity;

import com.garnotia.kankan.base.PlainActivity;

public class BindPhoneActivity extends PlainActivity {
    public BindPhoneActivity() {
        super("绑定手机");
    }
}
