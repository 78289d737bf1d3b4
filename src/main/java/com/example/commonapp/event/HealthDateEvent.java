/*
 * Event object pairing an int type with a HealthDetailBean; the type is fixed at construction, but
 * setBean can replace the bean later.
 */
package com.example.commonapp.event;

import com.example.commonapp.bean.HealthDetailBean;

public class HealthDateEvent {
    private int type;
    private HealthDetailBean bean;

    public HealthDetailBean getBean() {
        return bean;
    }

    public void setBean(HealthDetailBean bean) {
        this.bean = bean;
    }

    public HealthDateEvent(int type, HealthDetailBean resBean) {
        this.type = type;
        this.bean = resBean;
    }

    public int getType() {
        return type;
    }
}
