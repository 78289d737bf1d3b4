/*
 * Describes an organization or family the user belongs to, with exposed fields for company,
 * department, post or family name, member count and QR code. isSelect lacks @Expose and holds
 * selection state only. The class implements Serializable, and its two static strings are sample
 * lists.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrgBean implements Serializable {
    /**
     * Five sample entries with name and type keys, type 1 on the first and 2 on the rest; json and
     * json2 are not final, so any code can reassign them.
     */
    public static String json = "[ " +
            "{\"name\":\"做个假装热爱生活的人\",\"type\":1}," +
            "{\"name\":\"长安区第二人民医院\",\"type\":2}, " +
            "{\"name\":\"样例公司\",\"type\":2}," +
            "{\"name\":\"长安区第二人民医院2\",\"type\":2} "
            +",{\"name\":\"长安区第二人民医院3\",\"type\":2} "
            +"]";
    public static String json2 = "[ {\"name\":\"我的家\",\"type\":1}, {\"name\":\"大西洋沿岸的家\",\"type\":2}]";

    @Expose
    public boolean created;
    
    @Expose
    public String userRealName;
    @Expose
    public String userPhoneNumber;
    @Expose
    public String avatar;
    @Expose
    public String companyName;//名称
    @Expose
    public String familyName;//家庭名称
    @Expose
    public String userAccountPk;//用户账号
    @Expose
    public String postId;//岗位id
    @Expose
    public String postName;//岗位名称
    @Expose
    public String deptName;//部门名称
    @Expose
    public String comId;//公司id

    @Expose
    public int type;

    @Expose
    public String familyComments;//备注

    @Expose
    public String familyPersonSum;//成员人数
    
    @Expose
    public String id;

    public boolean isSelect;
    
    @Expose
    public String familyPk;

    @Expose
    public String organizationQrcode;
    @Expose
    public String remark;
    
    @Expose
    public String organizationNum;
    
}
