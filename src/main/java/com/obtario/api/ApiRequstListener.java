/*
 * Callback pair: onNext receives the parsed body, and onError receives an error code and message.
 */
package com.obtario.api;

/**
 * http 请求回调
 */

public interface ApiRequstListener<T>{
    void onNext(T responseBody);
    void onError(int code,String message);
}
