/*
 * One settings node reused at every level: a top entry holds timeList, weekList and
 * sedentaryTimeList of the same type, while each entry carries a name and start and end times.
 * weekSend and sedentaryTimeSend pair with weekReveal and sedentaryTimeShow as send and display
 * forms of the same values.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SitSetBean {
    @Expose
    public String name;//名称
    @Expose
    public String startingTime;//开始时间
    @Expose
    public String endTime;//结束时间
    @Expose
    public List<SitSetBean> timeList=new ArrayList<>();//时间列表
    @Expose
    public List<SitSetBean> weekList=new ArrayList<>();//周一到周末列表
    @Expose
    public List<SitSetBean> sedentaryTimeList=new ArrayList<>();//久坐列表
    
    //发送给设备的周时间
    @Expose
    public String weekSend;

    //周时间
    @Expose
    public String weekReveal;

    @Expose
    public String acquiesce;

    @Expose
    public String sedentaryTimeSend;

    @Expose
    public String sedentaryTimeShow;

    
}
