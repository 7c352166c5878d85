/*
 * Adds two list callbacks, each passing an ArrayList and an isMore flag.
 */
package com.obtario.subscribers;

import java.util.ArrayList;

public interface OnSubCommListListener<T> extends AbsSubListener<T> {

    void onNext(ArrayList<T> list, boolean isMore);

    void appendNext(ArrayList<T> list, boolean isMore);
}
