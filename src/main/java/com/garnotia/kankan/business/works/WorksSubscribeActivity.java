/*
 * Gives WorksListActivity the 潜在订阅 title, the subscribe-list reply code and the subscribe-list
 * endpoint; paging and display are inherited.
 */
package com.garnotia.kankan.business.works;

import com.garnotia.kankan.commen.ConstantValue;

/**
 * 潜在订阅: the user's trailer works.
 */
public class WorksSubscribeActivity extends WorksListActivity {
    public WorksSubscribeActivity() {
        super("潜在订阅", ConstantValue.WORKS_SUBSCRIBE_LIST_RESULT, ConstantValue.WORKS_SUBSCRIBE_LIST);
    }
}
