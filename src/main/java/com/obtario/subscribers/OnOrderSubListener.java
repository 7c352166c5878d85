package com.obtario.subscribers;

import com.obtario.constants.TypeState;

public interface OnOrderSubListener<T> extends AbsSubListener<T> {


    /**
     * Order action result: whether it succeeded, and the reply's message.
     */
    void onOpreate(TypeState.OrderClickType type, boolean isSuccess, String msg);
}
