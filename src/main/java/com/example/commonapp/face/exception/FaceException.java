/*
 * Checked exception for face-service failures, pairing a numeric error code with its message.
 */
package com.example.commonapp.face.exception;

/**
 * 人脸服务调用失败：错误码加说明。
 */
public class FaceException extends Exception {

    private final int errorCode;

    public FaceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
