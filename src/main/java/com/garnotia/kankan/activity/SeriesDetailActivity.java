/*
 * Titled 剧集; it has only a back button.
 */
package com.garnotia.kankan.activity;

import com.garnotia.kankan.base.PlainActivity;

public class SeriesDetailActivity extends PlainActivity {
    public SeriesDetailActivity() {
        super("剧集");
    }
}
