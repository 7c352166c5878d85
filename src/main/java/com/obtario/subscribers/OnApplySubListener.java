/*
 * Extends the base callback with step-advance and apply-detail notifications.
 */
package com.obtario.subscribers;

import com.obtario.entity.SellerApplyInfo;

public interface OnApplySubListener<T> extends AbsSubListener<T> {


    void onStepNext();

    void onDetial(SellerApplyInfo sellerApplyInfo);

}
