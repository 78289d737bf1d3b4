// Stand-in for the Baidu OCR Android SDK (not served by any registry): called members only.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final Word name;
    private final Word idNumber;
    private final int direction;
    private final String imageStatus;

    public IDCardResult(Word name, Word idNumber, int direction, String imageStatus) {
        this.name = name;
        this.idNumber = idNumber;
        this.direction = direction;
        this.imageStatus = imageStatus;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public int getDirection() {
        return direction;
    }

    public String getImageStatus() {
        return imageStatus;
    }
}
