/*
 * Event object holding an int type, fixed at construction.
 */
package com.example.commonapp.event;

public class ContactInfoEvent {
    private int type;

    public int getType() {
        return type;
    }

    public ContactInfoEvent(int type) {
        this.type = type;
    }
}
