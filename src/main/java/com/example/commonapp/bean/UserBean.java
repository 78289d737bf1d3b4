/*
 * Plain Gson model of a user's profile and account state, with no logic. Every field carries
 * @Expose, so a Gson built to honour that annotation reads and writes all of them. Statuses such
 * as status, userAccountType and checkTrack stay strings and are compared as text.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class UserBean {

    @Expose
    public String token;
    @Expose
    public String userRealName;
    @Expose
    public String userGender;
    @Expose
    public String userPhoneNumber;
    @Expose
    public String detailedAddress;
    @Expose
    public String userIdentityCard;
    @Expose
    public String emergencyContact;
    @Expose
    public String emergencyContactPhone;
    @Expose
    public String accountAvatar;
    @Expose
    public boolean response;
    @Expose
    public String accountNickName;
    @Expose
    public String userPk;
    @Expose
    public String status;
    @Expose
    public String userAccountPk;
    /**
     * A boolean missing from the JSON stays false, so an absent flag reads as not authenticated.
     */
    @Expose
    public boolean userAuthenticationStatus;//true是认证
    @Expose
    public String userQrCode;
    @Expose
    public String localProvince;//所在城市
    @Expose
    public boolean wechatBindStatus;//是否绑定微信  true已经绑定
    @Expose
    public String userAccountType;//是否绑定设备  9初始状态未绑定任何设备

    //微信实名认证 状态 ，2拒绝，1待审核，0审核中
    @Expose
    public String checkTrack;//审核进度 待审核  未通过  微信审核通过
    @Expose
    public String reasonContent;//未通过原因
    @Expose
    public String msg;//未通过原因
}
