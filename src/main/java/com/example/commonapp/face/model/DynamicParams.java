/*
 * Collects the identity-check request parameters as string key-value pairs. The typed setters
 * store under fixed keys (image_type, image, quality_control, liveness_control), and putParam adds
 * any other key.
 */
package com.example.commonapp.face.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 公安验证请求参数：图片（类型与内容）、质量/活体控制和其他键值（name、id_card_number）。
 */
public class DynamicParams {

    /**
     * A HashMap, so a second put under the same key replaces the first value, and getParam returns
     * null for a key that is absent.
     */
    private final Map<String, String> params = new HashMap<>();

    public void setImgType(String imgType) {
        params.put("image_type", imgType);
    }

    public void setBase64Img(String base64Img) {
        params.put("image", base64Img);
    }

    public void setQualityControl(String qualityControl) {
        params.put("quality_control", qualityControl);
    }

    public void setLivenessControl(String livenessControl) {
        params.put("liveness_control", livenessControl);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }
}
