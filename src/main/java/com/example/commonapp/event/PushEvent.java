/*
 * Event object wrapping a raw HashMap; getPushEvent returns that same map, with no copy and no
 * type checks.
 */
package com.example.commonapp.event;

import java.util.HashMap;

public class PushEvent {
    private HashMap hashMap;

    public HashMap getPushEvent() {
        return hashMap;
    }

    public PushEvent(HashMap hashMap) {

        this.hashMap = hashMap;
    }
}
