/*
 * Single no-argument callback; implementations react to cancellation there.
 */
package com.obtario.subscribers;

/**
 * 用户取消的回调
 *
 */
public interface OnCancelListener {

    void onCancel();
}
