/*
 * Titled 我的技能; it has only a back button.
 */
package com.garnotia.kankan.activity;

import com.garnotia.kankan.base.PlainActivity;

public class MyShopBackPackActivity extends PlainActivity {
    public MyShopBackPackActivity() {
        super("我的技能");
    }
}
