/*
 * Search screen: a PlainActivity that supplies only its title text.
 */
package com.garnotia.kankan.business.search;

import com.garnotia.kankan.base.PlainActivity;

public class SearchActivity extends PlainActivity {
    public SearchActivity() {
        super("搜索");
    }
}
