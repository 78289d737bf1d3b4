/*
 * Event object holding an int type, fixed at construction.
 */
package com.example.commonapp.event;

public class DutieEvent {
    private int type;

    public int getType() {
        return type;
    }

    public DutieEvent(int type) {
        this.type = type;
    }
}
