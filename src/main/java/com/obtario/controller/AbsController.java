/*
 * Holds a stop flag for a controller's request. start clears the flag; stop sets it and returns
 * the value read back.
 */
package com.obtario.controller;

import java.util.concurrent.atomic.AtomicBoolean;

public class AbsController {
    protected AtomicBoolean isStop = new AtomicBoolean(false);

    public void start() {
        isStop.set(false);
    }

    public boolean stop() {
        isStop.set(true);
        return isStop.get();
    }
}
