/*
 * Immutable holder of the access token string handed back by the face service.
 */
package com.example.commonapp.face.model;

/**
 * 人脸服务的 access_token
 */
public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
