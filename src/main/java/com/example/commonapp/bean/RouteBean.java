/*
 * One route point with location, temperature, status and times; list nests further points of the
 * same type, and timeStamp is an int rather than a string.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class RouteBean {
    @Expose
    public String location;
    @Expose
    public String temperature;
    @Expose
    public String localTime;
    
    @Expose
    public String uploadTime;
    @Expose
    public int timeStamp;
    @Expose
    public List<RouteBean> list=new ArrayList<>();
    @Expose
    public String temperatureStatus;

}
