/*
 * Creates one static AndroidBus when the class loads and returns it from getInstance; the private
 * constructor prevents instantiation.
 */
package com.example.commonapp.event.bus;

public class BusProvider {
    private BusProvider() {
    }

    private static final AndroidBus bus = new AndroidBus();

    public static AndroidBus getInstance() {
        return bus;
    }
}
