/*
 * Event object holding a name string; the no-arg constructor leaves it null.
 */
package com.example.commonapp.event;

public class FamilyInfoEvent {
    private String name;

    public String getName() {
        return name;
    }

    public FamilyInfoEvent() {
    }

    public FamilyInfoEvent(String name) {
        this.name = name;
    }
}
