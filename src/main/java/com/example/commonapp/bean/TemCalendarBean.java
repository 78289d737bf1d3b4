/*
 * One day cell of the temperature calendar, with its status and remark.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 体温日历：每天一个状态。没有日期的占位格用无参构造。
 */
public class TemCalendarBean {

    @Expose
    public String dateTime;//yyyy-MM-dd
    @Expose
    public String temperatureStatus;
    @Expose
    public String remark;
    @Expose
    public String value;
    /**
     * Starts empty, so a bean from the no-argument constructor, or parsed without this key, can be
     * looped over without a null check.
     */
    @Expose
    public List<TemCalendarBean> temperatureStatusList = new ArrayList<>();
}
