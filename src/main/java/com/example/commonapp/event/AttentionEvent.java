/*
 * Event object holding an int type; the no-arg constructor leaves it 0.
 */
package com.example.commonapp.event;

public class AttentionEvent {
    private int type;

    public AttentionEvent(int type) {
        this.type = type;
    }

    public AttentionEvent() {
    }

    public int getType() {
        return type;
    }
}
