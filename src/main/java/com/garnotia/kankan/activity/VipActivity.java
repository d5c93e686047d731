/*
 * Titled 闪剧会员; it has only a back button.
 */
package com.garnotia.kankan.activity;

import com.garnotia.kankan.base.PlainActivity;

public class VipActivity extends PlainActivity {
    public VipActivity() {
        super("闪剧会员");
    }
}
