/*
 * Event object wrapping a HealthReportBean; the no-arg constructor leaves it null, so readers of
 * getBean must allow for null.
 */
package com.example.commonapp.event;

import com.example.commonapp.bean.HealthReportBean;

public class HealthSubmitAddEvent {
    private HealthReportBean bean;

    public HealthSubmitAddEvent(HealthReportBean bean) {
        this.bean = bean;
    }

    public HealthSubmitAddEvent() {
    }

    public HealthReportBean getBean() {
        return bean;
    }
}
