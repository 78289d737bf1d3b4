// Stand-in for MobTech SecVerify one-tap sign-in (not served by any registry): called members only.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(int code, String message) {
        super(code + ": " + message);
    }
}
