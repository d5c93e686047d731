/*
 * The code is fixed at construction; data stays null unless setData is called.
 */
package com.garnotia.kankan.base;

import com.garnotia.kankan.commen.BusEventCode;

/**
 * EventBus 事件：类型 + 可选数据。
 */
public class BaseBusEvent {

    private BusEventCode code;
    private Object data;

    public BaseBusEvent(BusEventCode code) {
        this.code = code;
    }

    public BusEventCode getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
