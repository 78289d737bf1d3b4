/*
 * Carries one push message: an int pushType, a temperature, the title and body text, the battery
 * power, and a user name and archive id, and it implements Serializable.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PushBean implements Serializable {
    @Expose
    public int pushType;
    @Expose
    public String temperature;
    @Expose
    public String twbPushMsgTitle;
    @Expose
    public String twbPushMsgBody;
    /**电量*/
    @Expose
    public String power;
    @Expose
    public String userName;
    @Expose
    public String userPersonnelArchivesId;
}
