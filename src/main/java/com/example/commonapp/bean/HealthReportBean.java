/*
 * Carries one health report record that Gson parses or writes as JSON, with readings such as
 * steps, heart rate, blood oxygen, sleep and temperature all held as strings. Reports nest:
 * children holds further reports of the same type, so a report can be a node in a tree, while
 * tempDataList holds TempBean entries. A Gson built with excludeFieldsWithoutExposeAnnotation
 * reads and writes only the fields marked @Expose.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康报告
 */
public class HealthReportBean {

    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String recordPk;
    @Expose
    public String userPk;
    @Expose
    public String parentId;
    @Expose
    public String isChecked;
    @Expose
    public String title;
    @Expose
    public String remark;
    @Expose
    public String remarkStatus;
    @Expose
    public String stepNumber;//步数
    @Expose
    public String activityTime;//活动时间
    @Expose
    public String sedentaryTime;//久坐时间
    @Expose
    public String heartTate;
    @Expose
    public String bloodOxygen;
    @Expose
    public String sleepTime;
    @Expose
    public String age;
    @Expose
    public String bloodGlucose;
    @Expose
    public String bodyFat;
    @Expose
    public String bloodFat;
    @Expose
    public String bmi;
    @Expose
    public String bmiType;
    @Expose
    public String notAvailable;
    @Expose
    public String temperature;
    @Expose
    public String userNickName;
    @Expose
    public String userRealName;
    @Expose
    public String userGender;
    @Expose
    public String images;
    @Expose
    public String lithicAcid;
    @Expose
    public String cholesterol;
    @Expose
    public String hypertension;
    @Expose
    public String hypotension;
    @Expose
    public String uploadTime;
    @Expose
    public String updateTime;
    @Expose
    public String multipleChoice;
    @Expose
    public String whetherMultilayer;
    @Expose
    public String whetherSelected;
    @Expose
    public String userWeight;
    @Expose
    public String userStature;
    @Expose
    public String userAccountAvatar;
    /**
     * Both exposed lists start empty rather than null, so callers can iterate over them or add to
     * them before any data arrives or when the JSON omits the key.
     */
    @Expose
    public List<TempBean> tempDataList=new ArrayList<>();
    @Expose
    public List<HealthReportBean> children=new ArrayList<>();

    public String isFriend;
    public List<HealthSubmitBean> popList=new ArrayList<>();

    @Expose
    public String highestTemperature;

}
