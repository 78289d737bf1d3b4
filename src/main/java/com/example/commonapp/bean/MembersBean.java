/*
 * Describes one member or contact row from JSON, with profile text fields plus boolean flags for
 * self, joined, friend, binding, device and online state, which stay false when the JSON omits
 * them. It implements Serializable, so a whole member can pass through Java serialization, and it
 * serves as a multi-item list entry.
 */
package com.example.commonapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MembersBean  implements MultiItemEntity , Serializable{
    public boolean isSelect;
    @Expose
    public String userPk;
    @Expose
    public String localProvince;
    @Expose
    public String userName;
    @Expose
    public String userRealName;
    @Expose
    public String userNickName;
    @Expose
    public String userGender;
    @Expose
    public String userPhoneNumber;
    @Expose
    public String userType;
    @Expose
    public String phone;
    @Expose
    public String photo;
    @Expose
    public String type;
    @Expose
    public String name;
    @Expose
    public String phoneNumber;
    @Expose
    public String userAvatar;
    @Expose
    public String userAccountAvatar;
    @Expose
    public String temperature;
    @Expose
    public String twbTemperature;
    @Expose
    public String izFriend;

    /**是否是自己*/
    @Expose
    public boolean isSelf;
    /**是否已经是家庭成员*/
    @Expose
    public boolean hasJoined;
    /**用户关系*/
    @Expose
    public boolean friendRelationship;
    /**绑定状态*/
    @Expose
    public boolean bindingStatus;
    @Expose
    public boolean addfriendSend;
    /**是否绑定设备*/
    @Expose
    public boolean izBindEquipment;
    /**在离线状态*/
    @Expose
    public boolean onlineStatus;
    @Expose
    public String userComments;

    /**
     * Returns itemType, which defaults to 1; a multi-item adapter reads it to pick the row's view
     * type, so changing itemType changes the layout used.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int itemType=1;
}
