package com.garnotia.kankan.business.works;

import com.garnotia.kankan.commen.ConstantValue;

/**
 * 初审上线: the user's works that passed the first review.
 */
public class WorksOnlineActivity extends WorksListActivity {
    public WorksOnlineActivity() {
        super("初审上线", ConstantValue.WORKS_ONLINE_LIST_RESULT, ConstantValue.WORKS_ONLINE_LIST);
    }
}
