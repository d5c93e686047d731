package com.garnotia.kankan.bean;

import java.util.List;

/**
 * 作品（草稿 / 预告 / 上线）列表中的一项。
 */
public class WorksDataBean {
    public String id;
    public String title;
    public String cover;
    /** 上线时间，毫秒 */
    public long createdAt;
    /** 订阅数 */
    public int subNum;
    /** "on" 表示预告 */
    public String isTrailer;
    /** in_creation / under_review / published / refused */
    public String process;
    public List<String> opMaterialIds;
}
