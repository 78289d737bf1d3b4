/*
 * Callback for asynchronous work that yields either a result or a FaceException.
 */
package com.example.commonapp.face;

import com.example.commonapp.face.exception.FaceException;

/**
 * 回调监听接口
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(FaceException error);

}
