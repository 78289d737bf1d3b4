/*
 * Gson-mapped health reading. Temperature, heartTate, blood oxygen, hypotension, hypertension,
 * steps, activity and sleep values are all strings, alongside an uploadTime.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class HealthRecord {

    @Expose
    public String temperature;
    public String deepSleepTime;
    @Expose
    public String sedentaryTime;
    @Expose
    public String stepNumber;
    public String lightSleepTime;
    @Expose
    public String sleepTime;
    @Expose
    public String uploadTime;
    @Expose
    public String heartTate;
    @Expose
    public String activityTime;
    @Expose
    public String bloodOxygen;
    @Expose
    public String hypotension;
    @Expose
    public String hypertension;

}
