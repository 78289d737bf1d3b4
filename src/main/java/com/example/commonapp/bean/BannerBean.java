/*
 * Gson-mapped banner entry carrying two URL strings, bannerUrl and quoteUrl.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class BannerBean {

    @Expose
    public String bannerUrl;
    @Expose
    public String quoteUrl;
}
