/*
 * Gson-mapped person or department entry that can serve both as a picker item and as a
 * Serializable extra. The nested MiddleBean nodes form a department tree through their own
 * children lists.
 */
package com.example.commonapp.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class AddUserBean implements IPickerViewData, Serializable {
    @Expose
    public String id;
    @Expose
    public String deptId;
    @Expose
    public String deptName;
    @Expose
    public String name;
    @Expose
    public String postName;

    public AddUserBean(String name) {
        this.name = name;
    }

    public AddUserBean() {
    }

    @Expose
    public ArrayList<MiddleBean> room = new ArrayList();
    @Expose
    public ArrayList<MiddleBean> children = new ArrayList();

    public static class MiddleBean implements IPickerViewData, Serializable {

        @Expose
        public String id;
        @Expose
        public String deptId;
        @Expose
        public String deptName;
        @Expose
        public String name;
        @Expose
        public ArrayList<MiddleBean> children = new ArrayList();

        @Override
        public String getPickerViewText() {
            // The picker shows the department name here, whereas the outer bean shows the person's
            // name.
            return deptName;
        }
    }

    public String bindStatus;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
