/*
 * Holds a help entry's title and url, while list nests further entries of the same type, forming a
 * tree.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterBean {
    @Expose
    public String title;
    @Expose
    public String url;

    @Expose
    public List<HelpCenterBean> list=new ArrayList<>();

    @Expose
    public String typeCount;
}
