// Stand-in for MobTech MobPush (not served by any registry): called members only.
package com.mob.pushsdk;

import java.util.HashMap;
import java.util.Map;

public class MobPushNotifyMessage {
    private final String title;
    private final String content;
    private final HashMap<String, String> extrasMap = new HashMap<>();

    public MobPushNotifyMessage(String title, String content, Map<String, String> extras) {
        this.title = title;
        this.content = content;
        if (extras != null) {
            extrasMap.putAll(extras);
        }
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{title=" + title + ", content=" + content + ", extras=" + extrasMap + "}";
    }
}
