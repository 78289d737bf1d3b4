/*
 * Event object holding a name string; the no-arg constructor leaves it null.
 */
package com.example.commonapp.event;

public class MyInfoEvent {
    private String name;

    public String getName() {
        return name;
    }

    public MyInfoEvent() {
    }

    public MyInfoEvent(String name) {
        this.name = name;
    }
}
