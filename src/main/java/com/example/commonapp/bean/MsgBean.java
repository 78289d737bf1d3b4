/*
 * Represents one message, with its category, content, status, type and the inviter or applicant
 * details, as parsed by Gson from exposed fields. Two int counters sit beside the string fields.
 * The static json string is sample data kept in the class; this class does not parse it into its
 * own fields.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class MsgBean {
    /**
     * A JSON array of six sample messages, each with content, name, status, time and type keys;
     * type is 1, 2, 3 or 5, and status is either empty or a short label. These keys are not the
     * names of this class's fields.
     */
    public static final String json = "[{\n" +
            "\t\"content\": \"全新功能已上线，个人电子档案给您全面保障\",\n" +
            "\t\"name\": \"\",\n" +
            "\t\"status\": \"\",\n" +
            "\t\"time\": \"1小时前\",\n" +
            "\t\"type\": 1\n" +
            "}, {\n" +
            "\t\"content\": \"张三已拒绝你的家庭申请\",\n" +
            "\t\"name\": \"\",\n" +
            "\t\"status\": \"\",\n" +
            "\t\"time\": \"5小时前\",\n" +
            "\t\"type\": 2\n" +
            "}, {\n" +
            "\t\"content\": \"张三申请加入你的家庭\",\n" +
            "\t\"name\": \"\",\n" +
            "\t\"status\": \"已添加\",\n" +
            "\t\"time\": \"10小时前\",\n" +
            "\t\"type\": 2\n" +
            "}, {\n" +
            "\t\"content\": \" 张三申请加入【样例公司日常体温圈】近14天最高体温：37.1°c【预警】\",\n" +
            "\t\"name\": \"\",\n" +
            "\t\"status\": \"\",\n" +
            "\t\"time\": \"2小时前\",\n" +
            "\t\"type\": 3\n" +
            "}, {\n" +
            "\t\"content\": \"王五申请加入你的家庭\",\n" +
            "\t\"name\": \"\",\n" +
            "\t\"status\": \"已拒绝\",\n" +
            "\t\"time\": \"1小时前\",\n" +
            "\t\"type\": 2\n" +
            "}, {\n" +
            "\t\"content\": \" 张三申请添加您为好友\",\n" +
            "\t\"name\": \"\",\n" +
            "\t\"status\": \"\",\n" +
            "\t\"time\": \"2小时前\",\n" +
            "\t\"type\": 5\n" +
            "}]";

    @Expose
    public String id;

    @Expose
    public String messageAlternateParameters;//通知替换参数

    @Expose
    public String messageCategory;//消息类别

    @Expose
    public String messageContent;//消息内容

    @Expose
    public String messageName;//消息名称

    @Expose
    public String messageParameter;//消息参数

    @Expose
    public String messageStatus;//消息状态

    @Expose
    public String messageType;//消息类型

    @Expose
    public String createTime;//创建时间

    @Expose
    public String updateTime;//修改时间

    /**
     * systemMsg and applicationMsg are ints rather than strings, so they read as 0 when the JSON
     * lacks them.
     */
    @Expose
    public int systemMsg;

    @Expose
    public int applicationMsg;

    @Expose
    public String uploadTime;

    @Expose
    public String unreadQuantity;

    @Expose
    public String applicantInformation;

    @Expose
    public String proposerPk;//申请人Pk

    @Expose
    public String userNickName;//邀请人名称

    @Expose
    public String userAccountPk;//邀请人Pk

    @Expose
    public String userAccountAvatar;//邀请人头像

    @Expose
    public String informationOfApplicant;

}
