package com.obtario.subscribers;

import com.obtario.constants.TypeState;

public interface OnProSubListener<T> extends AbsSubListener<T> {


    /**
     * Product action result: whether it succeeded, and the reply's message.
     */
    void onOpreate(TypeState.ClickProType type, boolean isSuccess, String msg);
}
