/*
 * Feedback screen: a PlainActivity that supplies only its title text.
 */
package com.garnotia.kankan.business.setting;

import com.garnotia.kankan.base.PlainActivity;

public class FeedbackActivity extends PlainActivity {
    public FeedbackActivity() {
        super("意见反馈");
    }
}
