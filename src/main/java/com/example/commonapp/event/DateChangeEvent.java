/*
 * Event object holding one date string, set once by the constructor.
 */
package com.example.commonapp.event;

public class DateChangeEvent {
    private String date;

    public String getDate() {
        return date;
    }

    public DateChangeEvent(String date) {
        this.date = date;
    }
}
