/*
 * Titled 任务; it has only a back button.
 */
package com.garnotia.kankan.activity;

import com.garnotia.kankan.base.PlainActivity;

public class TalentGrowUpActivity extends PlainActivity {
    public TalentGrowUpActivity() {
        super("任务");
    }
}
