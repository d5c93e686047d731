package com.garnotia.kankan.commen;

/**
 * sdk 配置
 */
public class SdkConfig {
    /********** Tencent sdk 配置信息 ***********/
    public static final String MTAAPPID = "YOUR_MTA_APP_ID";   // MTA 中 配置的 app id
    /**
     * Must come from the same MTA registration as MTAAPPID.
     */
    public static final String MTAAPPKEY = "YOUR_MTA_APP_KEY";   // MTA 中 配置的 app key

}
