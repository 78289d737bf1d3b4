/*
 * Gson-mapped user entry with avatar, key and nickname, plus a list of localTime strings that
 * starts empty instead of null.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class BgHisBean {

    @Expose
    public String userAccountAvatar;
    @Expose
    public String userPk;
    @Expose
    public String userNickName;
    @Expose
    public List<String> localTime = new ArrayList<>();
}
