package com.garnotia.kankan.view;

import android.content.Context;
import android.view.View;

/**
 * Only the type of an unused field of the draft list; the lists load more silently.
 */
public class CustomLoadMoreView extends View {
    public CustomLoadMoreView(Context context) {
        super(context);
    }
}
