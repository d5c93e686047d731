/*
 * Subscription screen: a PlainActivity that supplies only its title text.
 */
package com.garnotia.kankan.business.userCenter;

import com.garnotia.kankan.base.PlainActivity;

public class SubscribeActivity extends PlainActivity {
    public SubscribeActivity() {
        super("我的订阅");
    }
}
