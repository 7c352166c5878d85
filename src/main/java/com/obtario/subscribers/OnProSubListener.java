package com.obtario.subscribers;

import com.obtario.constants.TypeState;

public interface OnProSubListener<T> extends AbsSubListener<T> {


    /**
     * Product action result; yorn tells whether the action succeeded, with optional data.
     */
    void onOpreate(TypeState.ClickProType type, boolean yorn, String data);
}
