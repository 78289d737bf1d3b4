/*
 * Display item with a name, a description and an int image value, all set once through the
 * constructor.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class HealthCheckBean {
    @Expose
    public String name;
    @Expose
    public String dec;
    @Expose
    public int img;

    public HealthCheckBean(String name, String dec, int img) {
        this.name = name;
        this.dec = dec;
        this.img = img;
    }
}
