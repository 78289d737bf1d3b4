/*
 * Event object holding an int position; the no-arg constructor leaves it 0.
 */
package com.example.commonapp.event;

public class HealthPopEvent {
    private int position;

    public HealthPopEvent(int position) {
        this.position = position;
    }

    public HealthPopEvent() {
    }

    public int getPosition() {
        return position;
    }
}
