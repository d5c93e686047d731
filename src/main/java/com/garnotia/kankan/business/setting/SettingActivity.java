/*
 * Settings screen: a PlainActivity that supplies only its title text.
 */
package com.garnotia.kankan.business.setting;

import com.garnotia.kankan.base.PlainActivity;

public class SettingActivity extends PlainActivity {
    public SettingActivity() {
        super("设置");
    }
}
