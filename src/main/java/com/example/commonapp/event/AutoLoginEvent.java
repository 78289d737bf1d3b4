/*
 * Event object wrapping a secverify VerifyResult; the no-arg constructor leaves it null.
 */
package com.example.commonapp.event;

import com.mob.secverify.datatype.VerifyResult;

public class AutoLoginEvent {
    private VerifyResult data;

    public VerifyResult getData() {
        return data;
    }

    public AutoLoginEvent() {
    }

    public AutoLoginEvent(VerifyResult data) {
        this.data = data;
    }
}
