/*
 * Titled 续看记录; it has only a back button.
 */
package com.garnotia.kankan.Fragment;

import com.garnotia.kankan.base.PlainActivity;

public class HistoryVideoActivity extends PlainActivity {
    public HistoryVideoActivity() {
        super("续看记录");
    }
}
