/*
 * Event object holding toast text; the static time constant is shared by every instance.
 */
package com.example.commonapp.event;

public class ToastEvent {
    private String content;
    public static final int time = 500;

    public String getContent() {
        return content;
    }

    public ToastEvent(String content) {
        this.content = content;
    }
}
