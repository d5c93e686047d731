/*
 * H5Activity: a PlainActivity that supplies only the 制作中心 title text.
 */
package com.garnotia.kankan.business.userCenter;

import com.garnotia.kankan.base.PlainActivity;

public class H5Activity extends PlainActivity {
    public H5Activity() {
        super("制作中心");
    }
}
