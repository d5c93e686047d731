/*
 * Passes the code and layout-inflation constructors straight to TextView, adding no behaviour of
 * its own.
 */
package com.garnotia.kankan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SpecialTextView extends TextView {
    public SpecialTextView(Context context) {
        super(context);
    }

    public SpecialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
