/*
 * Holds one address-book member as read from the server, plus two client-side fields: a
 * first-letter index and a selection flag. It is Serializable, so it can be passed between screens
 * inside an Intent or Bundle.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 通讯录成员（好友、家庭成员、组织成员）。index 是本地算出的首字母，不从服务端取。
 */
public class ContactBean implements Serializable {

    /**
     * Twenty-seven index labels, A to Z and then '#', which are the values the index field may
     * take.
     */
    public static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    @Expose
    public String userPk;
    @Expose
    public String userNickName;
    @Expose
    public String userRealName;
    @Expose
    public String userComments;//备注
    @Expose
    public String userAccountAvatar;
    @Expose
    public String userPhoneNumber;
    @Expose
    public String userGender;//1男
    @Expose
    public String userType;//1添加的人 2好友
    @Expose
    public String localProvince;
    @Expose
    public String remark;
    @Expose
    public String deptName;
    @Expose
    public String comId;
    @Expose
    public String izFriend;
    @Expose
    public String familyCount;
    @Expose
    public String userChronicDiseaseHistory;//慢性病史
    @Expose
    public String userExistingMedicalHistory;//现病史
    @Expose
    public boolean hasJoined;
    @Expose
    public boolean addfriendSend;

    //首字母索引 A-Z 或 #
    public String index;
    //是否被选中
    public boolean isSelect;
}
