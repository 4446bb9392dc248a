/*
 * Supplies the Nordic DFU base service with TestMainActivity as the notification target and keeps
 * its debug logging off.
 */
package com.sylevan.otamaster.Ble.DFU;

import android.app.Activity;

import com.weldetec.imageselector.TestMainActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Service used for performing a DFU.
 */
public class DfuService extends DfuBaseService {


    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return TestMainActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return false;
    }
}
