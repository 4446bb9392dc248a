/*
 * Runs a task repeatedly on its own scheduler thread, waiting interval seconds before the first
 * run and between the end of one run and the start of the next.
 */
package com.velrevan.unityandroidbluetoothlelib.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Timer {
    public int interval = 1;
    private ScheduledExecutorService scheduler;
    public void start(Runnable task) {
        // Each call creates a new scheduler; stop shuts down only the latest one.
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.scheduler.scheduleWithFixedDelay(task, this.interval, this.interval, TimeUnit.SECONDS);
    }

    public void stop(){
        // shutdownNow interrupts a run in progress, and start must have been called first.
        this.scheduler.shutdownNow();
    }

    public void dispose() {
        this.scheduler = null;
    }
}
