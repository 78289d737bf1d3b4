// Stand-in for CheckVersionLib 2.x (com.allenliu.versionchecklib, not served by any registry): called members only.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String url) {
        downloadUrl = url;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
