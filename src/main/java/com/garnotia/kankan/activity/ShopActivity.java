/*
 * Titled 商城; it has only a back button.
 */
package com.garnotia.kankan.activity;

import com.garnotia.kankan.base.PlainActivity;

public class ShopActivity extends PlainActivity {
    public ShopActivity() {
        super("商城");
    }
}
