/*
 * One day in the date strip, with its weekday label and selection flag.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 日期条上的一天。
 */
public class TemDate {

    @Expose
    public String date;
    @Expose
    public String week;
    @Expose
    public boolean isSelect;
    @Expose
    public List<TemDate> pastWeek;
}
