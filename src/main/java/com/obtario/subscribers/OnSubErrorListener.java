/*
 * Error-only callback with the same onError signature as the base listener.
 */
package com.obtario.subscribers;

/**
 * error
 */
public interface OnSubErrorListener {

    int EMPTY_ERROR=-70;

    void onError(int errorCode,String msg);
}
