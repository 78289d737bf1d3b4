// Stand-in for MobTech MobPush (not served by any registry): called members only.
package com.mob.pushsdk;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobPushUtils {
    /** The offline-push payload: one object holding the intent's extras as strings; empty when there are none. */
    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        JSONArray array = new JSONArray();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return array;
        }
        JSONObject object = new JSONObject();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            try {
                object.put(key, value == null ? JSONObject.NULL : String.valueOf(value));
            } catch (JSONException e) {
                // a null key cannot occur in a Bundle
            }
        }
        array.put(object);
        return array;
    }
}
