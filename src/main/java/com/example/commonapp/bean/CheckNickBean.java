/*
 * Gson-mapped result of a nickname check, reduced to one integer conclusionType.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class CheckNickBean {

    @Expose
    public int conclusionType;
}
