/*
 * Pairs a historicalConditionsId with a remark; the only constructor sets both, and
 * HealthReportBean.popList keeps a list of these.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class HealthSubmitBean {
    public HealthSubmitBean(String historicalConditionsId, String remark) {
        this.historicalConditionsId = historicalConditionsId;
        this.remark = remark;
    }

    @Expose
    public String historicalConditionsId;
    @Expose
    public String remark;
}
