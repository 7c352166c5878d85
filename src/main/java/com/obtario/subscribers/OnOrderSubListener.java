package com.obtario.subscribers;

import com.obtario.constants.TypeState;

public interface OnOrderSubListener<T> extends AbsSubListener<T> {


    /**
     * Order action result; yorn tells whether the action succeeded, with optional data.
     */
    void onOpreate(TypeState.OrderClickType type, boolean yorn, String data);
}
