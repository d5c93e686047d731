/*
 * Formats the time in the device's default time zone, using a fresh formatter on each call so
 * nothing is shared between threads.
 */
package com.garnotia.kankan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。
 */
public class DateFormatterTool {

    /**
     * 毫秒时间 → "yyyy-MM-dd"。
     */
    public static String getDateToString2(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
