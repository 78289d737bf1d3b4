/*
 * Carries a user's temperature warning thresholds and reporting frequencies for one device, and is
 * sent back to the server under the same field names. Each frequency comes in two forms: the text
 * that is shown, and a *Send code such as 0060.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 体温预警值与上报频率设置，同名字段原样提交回服务端。
 */
public class TempSetBean implements Serializable {

    @Expose
    public String userHistoricalData;
    @Expose
    public String equipmentImei;
    @Expose
    public String userPk;
    @Expose
    public String equipmentBindingStatus;
    @Expose
    public String equipmentGroupingPk;
    @Expose
    public String userTemperatureZero;//预警温度
    @Expose
    public String userTemperatureWarningZero;//高温温度
    @Expose
    public String normalFrequency;//正常频率，如 1小时
    @Expose
    public String warningFrequency;
    @Expose
    public String hyperthermyFrequency;
    /**
     * Code form of normalFrequency that goes to the server, while normalFrequency holds the text
     * that is shown.
     */
    @Expose
    public String normalFrequencySend;//如 0060
    @Expose
    public String warningFrequencySend;
    @Expose
    public String hyperthermyFrequencySend;
    @Expose
    public String createTime;
}
