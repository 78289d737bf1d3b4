/*
 * Gson-mapped, Serializable record that covers family, company, group and member data, with
 * members in userListInfo and userList. isSelect has no @Expose, so a Gson that excludes unexposed
 * fields leaves it at false for the UI to toggle. The static json is sample data.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyBean implements Serializable {
    public boolean isSelect;
    @Expose
    public String name;
    @Expose
    public String phoneNumber;
    @Expose
    public String organizationNum;
    @Expose
    public String remark;
    @Expose
    public String comId;
    @Expose
    public String companyName;
    @Expose
    public String familyPk;
    @Expose
    public String familyName;
    @Expose
    public String familyAvatar;
    @Expose
    public String familyRemarks;
    @Expose
    public String familyComments;
    @Expose
    public String familyCode;
    @Expose
    public String familyPersonSum;
    @Expose
    public String createTime;
    @Expose
    public String accountNickName;
    @Expose
    public String avatar;
    @Expose
    public String userAccountPk;
    @Expose
    public String joinTime;
    /**
     * type is an int code. In the sample json, one entry has 0, one has 2 and four have 1.
     */
    @Expose
    public int type;
    @Expose
    public String groupId;
    @Expose
    public String groupImage;
    @Expose
    public String groupName;
    @Expose
    public String groupRemark;

    /**
     * Both member lists start empty, so they can be iterated when the keys are absent from the
     * JSON.
     */
    @Expose
    public List<MembersBean> userListInfo = new ArrayList<>();
    @Expose
    public List<MembersBean> userList = new ArrayList<>();
    /**
     * The sample carries only name and type, so every other field keeps its default after parsing.
     */
    public static String json = "[ {\"name\":\"大西洋沿岸的家\",\"type\":0}, {\"name\":\"奋斗的小青年\",\"type\":2},{\"name\":\"张三的家\",\"type\":1},{\"name\":\"李四的家\",\"type\":1}, {\"name\":\"外婆的家\",\"type\":1} ,{\"name\":\"王五的家\",\"type\":1} ]";

    @Expose
    public String imgUrl;
    @Expose
    public boolean groupCreated;
    @Expose
    public String groupType;
    @Expose
    public boolean created;
}
