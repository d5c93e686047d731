/*
 * Holds a works list reply: code, the list of entries and a message.
 */
package com.garnotia.kankan.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 作品列表接口返回：{code, data:[...], message}。
 */
public class WorksListBean {
    public int code;
    public List<WorksDataBean> data;
    public String message;

    /**
     * A null json gives null. Malformed JSON makes Gson throw here, unlike BaseModel.turn, which
     * returns null instead.
     */
    public static WorksListBean getBean(String json) {
        return new Gson().fromJson(json, WorksListBean.class);
    }
}
