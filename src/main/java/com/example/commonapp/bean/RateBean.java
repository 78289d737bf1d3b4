/*
 * Holds reporting-rate settings as strings: a status, an acquiesce flag, a frequency and its send
 * form, create and update times, and a report time id.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class RateBean {
    @Expose
    public String animalHeatStatus;
    @Expose
    public String acquiesce;
    @Expose
    public String twbFrequency;
    @Expose
    public String twbFrequencySend;

    @Expose
    public String createTime;
    @Expose
    public String updateTime;
    @Expose
    public String reportTimeId;
    
}
