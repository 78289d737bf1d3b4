/*
 * Event object holding a count as a string rather than a number.
 */
package com.example.commonapp.event;

/**
 * 对话数
 */
public class MsgCountEvent {
    private String count;

    public String getCount() {
        return count;
    }

    public MsgCountEvent(String entity) {
        this.count = entity;
    }
}
