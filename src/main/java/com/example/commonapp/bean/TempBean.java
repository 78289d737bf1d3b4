package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 体温数据：首页健康档案、体温列表、折线图的点，以及体温预警设置列表共用。
 * Every value is kept as a String (except timeStamp), so numeric parsing is left to the reader.
 */
public class TempBean {

    //图表上的一个点
    @Expose
    public String temp;//体温
    @Expose
    public String status;//状态 0正常 1预警 2高温 3低温 NO_TEMP无数据
    @Expose
    public String time;//时间戳(毫秒)
    @Expose
    public String data;
    @Expose
    public String twbTemperature;//预警设置温度

    @Expose
    public List<TempBean> tempDataList;
    @Expose
    public List<TempBean> dataList;

    //首页健康档案
    @Expose
    public String temperature;
    @Expose
    public String temperatureStatus;
    @Expose
    public String uploadTime;
    @Expose
    public String userPk;
    @Expose
    public String wearState;//佩戴状态 0 1 2
    @Expose
    public String batteryLevel;//电量
    @Expose
    public String greetings;
    @Expose
    public String stepNumber;//步数
    @Expose
    public String sleepTime;//睡眠时间
    @Expose
    public String sedentaryTime;//久坐时间
    @Expose
    public String activityTime;//活动时间
    @Expose
    public HealthReportBean userPhysicalData;

    //体温宝
    @Expose
    public String localTemp;
    @Expose
    public String localTempStatus;
    @Expose
    public String localBatteryLevel;
    @Expose
    public String localTime;
    @Expose
    public String lowestTemperature;//最低体温
    @Expose
    public String maximumTemperature;//最高体温
    @Expose
    public int timeStamp;//天数偏移
}
