package com.velrevan.unityandroidbluetoothlelib;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Queues GATT descriptor writes and retries them every 50 ms on the Timer thread until each write
 * is accepted. Queueing and a pass hold the same lock, so an item queued while a pass ends is
 * written.
 */
public class MyTimerTask {
    Timer timer = new Timer();
    Queue<BLEQueueItem> descriptorsQueue = new LinkedList<BLEQueueItem>();
    Boolean isStart = false;

    synchronized void runFunc ()
    {
        List<BLEQueueItem> failedItems= new LinkedList<BLEQueueItem>();
        // Each pass tries every queued item once. writeDescriptor can return false while another
        // GATT operation is pending, so rejected items are requeued for the next pass.
        while (!descriptorsQueue.isEmpty())
        {
            BLEQueueItem item = descriptorsQueue.poll();
            if (item != null &&
                    !item.gatt.writeDescriptor(item.desc)) {
                failedItems.add(item);
            }
        }
        if (!failedItems.isEmpty()){
            descriptorsQueue.addAll(failedItems);
            SetDelayRun ();
        }else
        {
            // Cleared only when a pass ends with nothing rejected. The next queued item then
            // schedules a new pass.
            isStart = false;
        }
    }

    public synchronized void SetDelayRun(BluetoothGattDescriptor desc, BluetoothGatt gatt) {
        descriptorsQueue.add(new BLEQueueItem(desc, gatt));
        // Only the first item arms the timer. Later items join the queue for the pass already
        // scheduled.
        if (!isStart) {
            isStart = true;
            SetDelayRun ();
        }
    }

    void SetDelayRun ()
    {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runFunc();
                }
            }, 50);
        }catch (Exception ex) {
            Log.i("error", ex.getMessage());
        }
    }
}
