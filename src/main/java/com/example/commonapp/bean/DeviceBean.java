/*
 * Gson-mapped device and user record. Every field is a string, including battery level, count and
 * timestamps. Two static JSON arrays hold sample data.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class DeviceBean {
    @Expose
    public String userPk;
    @Expose
    public String userType;
    @Expose
    public String userNickName;
    @Expose
    public String userRealName;
    @Expose
    public String equipmentGroupingPk;

    @Expose
    public String createTime;
    @Expose
    public String lastCommunicationTime;
    @Expose
    public String batteryLevel;
    @Expose
    public String equipmentImei;
    @Expose
    public String count;
    /**
     * Three sample entries that use only the name and deviceNumber keys. No DeviceBean field
     * matches either key, so parsing them leaves every field null.
     */
    public static String json2 =
            "[{\"name\":\"我的惕温宝\"," +
                    "\"deviceNumber\":\"TNM78-FJKXR-P26YV-GP8MB\"}," +
                    "{\"name\":\"伊布拉希维奇的惕温宝\"," +
                    "\"deviceNumber\":\"TNM78-FJKXR-P26YV-GP8MB\"},{\"name\":\"儿子的惕温宝\"," +
                    "\"deviceNumber\":\"TNM78-FJKXR-P26YV-GP8MB\"}]";

    /**
     * If parsed into DeviceBean, only count gets set, because Gson reads the numbers 36, 12 and 7
     * into the String field as text.
     */
    public static String json = "[{\"name\":\"惕温宝\",\"count\":36},{\"name\":\"血压宝\",\"count\":12},{\"name\":\"体重宝\",\"count\":7}]";
}
