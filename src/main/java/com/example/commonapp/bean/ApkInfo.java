/*
 * Gson-mapped release record: an integer and a display version, a forced-update flag kept as a
 * string, a download URL and imprint text.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

public class ApkInfo {

    @Expose
    public String imprint;
    @Expose
    public int appVersionNumber;
    @Expose
    public String versionNumberName;
    @Expose
    public String forcedUpdating;
    @Expose
    public String downloadUrl;

}
