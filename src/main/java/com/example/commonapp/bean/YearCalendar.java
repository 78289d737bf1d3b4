/*
 * Gson model for one calendar cell that can nest its own months list and carries a display date,
 * fetched data and isEnable/isSelect flags; only yearMonth lacks @Expose.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class YearCalendar {
    //显示在界面上的日期
    @Expose
    public String date;
    @Expose
    public List<YearCalendar> months = new ArrayList<>();
    //判断是不是数据
    @Expose
    public boolean isData;
    //执行获取到的数据
    @Expose
    public String data;
    //请求到的月份
    public String yearMonth;
    //是否可以操作日期
    @Expose
    public boolean isEnable = true;
    //是否被选中
    @Expose
    public boolean isSelect;
}
