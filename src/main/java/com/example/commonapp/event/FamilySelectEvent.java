/*
 * Event object pairing an int type with a ContactBean; both are set only by the constructor and
 * are read through getters.
 */
package com.example.commonapp.event;

import com.example.commonapp.bean.ContactBean;

public class FamilySelectEvent {
    private int type;
    private ContactBean bean;

    public FamilySelectEvent(int type, ContactBean bean) {
        this.type = type;
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public ContactBean getBean() {
        return bean;
    }
}
