/*
 * Base of the reply models that are parsed through turn.
 */
package com.garnotia.kankan.bean.netmodel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 接口返回模型的基类：turn 把 JSON 解析成指定类型，JSON 无效时返回 null。
 */
public class BaseModel {

    /**
     * The result is an Object, so callers cast it to the class they passed in. JsonParseException
     * also covers Gson's syntax errors; a null json gives null without an exception.
     */
    public static Object turn(String json, Class<?> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
