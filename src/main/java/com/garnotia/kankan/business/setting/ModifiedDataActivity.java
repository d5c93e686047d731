/*
 * Profile editing screen: a PlainActivity that supplies only its title text.
 */
package com.garnotia.kankan.business.setting;

import com.garnotia.kankan.base.PlainActivity;

public class ModifiedDataActivity extends PlainActivity {
    public ModifiedDataActivity() {
        super("编辑资料");
    }
}
