package com.weldetec.imageselector;

import android.app.Activity;

/**
 * Opened by a tap on the firmware update (DFU) notification.
 */
public class TestMainActivity extends Activity {
}
