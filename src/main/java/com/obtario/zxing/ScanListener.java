/*
 * Reports scan outcomes: a zxing Result plus Bundle, or the thrown Exception.
 */
package com.obtario.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {

    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
