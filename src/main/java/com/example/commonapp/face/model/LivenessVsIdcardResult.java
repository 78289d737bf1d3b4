/*
 * Immutable result holding one similarity score between the face and the ID photo.
 */
package com.example.commonapp.face.model;

/**
 * 公安验证结果：人脸与身份证照片的相似度分数（0-100）
 */
public class LivenessVsIdcardResult {

    private final double score;

    public LivenessVsIdcardResult(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }
}
