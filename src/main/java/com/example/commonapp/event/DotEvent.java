/*
 * Event object holding an int position; the no-arg constructor leaves it 0.
 */
package com.example.commonapp.event;

public class DotEvent {
    private int position;

    public DotEvent(int position) {
        this.position = position;
    }

    public DotEvent() {
    }

    public int getPosition() {
        return position;
    }
}
