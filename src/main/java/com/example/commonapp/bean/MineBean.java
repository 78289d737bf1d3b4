/*
 * Holds per-user counts and push settings for a profile summary, with every count kept as a
 * string. moduleName starts with a fixed label that stays unless the parsed JSON supplies its own,
 * and izNewComment defaults to false.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class MineBean {
    @Expose
    public String moduleName="我的...";
    @Expose
    public String numberOfCreations;//创建数
    @Expose
    public String topicNum;//话题数量
    @Expose
    public String numberOfParticipation;//参与的数量
    @Expose
    public String numberOfFriendsInAddressBook;//通讯录好友数量
    @Expose
    public String activityNum;//活动数
    @Expose
    public String healthInformationPush;//健康信息推送
    @Expose
    public String equipmentPush;//设备推送
    @Expose
    public boolean izNewComment;//是否有新评论
}
