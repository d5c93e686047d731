/*
 * Certification screen: a PlainActivity that supplies only its title text.
 */
package com.garnotia.kankan.business.setting;

import com.garnotia.kankan.base.PlainActivity;

public class CertificationActivity extends PlainActivity {
    public CertificationActivity() {
        super("认证");
    }
}
