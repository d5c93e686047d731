/*
 * Holds one final string key, and storage matches on its value, not its name.
 */
package com.garnotia.kankan.commen;

/**
 * sharePreferences保存的值的key的集合
 */
public class KeyValue {

    public static final String ACCESS_ACTIVITY_DATA_KEY = "access_page_data_key"; // 启动主页需要用到的接口数据

}
