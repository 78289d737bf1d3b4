/*
 * Holds what a share needs: a title, a target url and an image url.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class SharePojo {
    @Expose
    public String title;
    @Expose
    public String url;
    @Expose
    public String imgUrl;
}
