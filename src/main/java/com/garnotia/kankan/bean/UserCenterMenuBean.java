/*
 * A single public field that defaults to 0 until assigned.
 */
package com.garnotia.kankan.bean;

/**
 * 个人中心菜单项，position 取 0–5。
 */
public class UserCenterMenuBean {
    public int position;
}
