package com.velrevan.unityandroidbluetoothlelib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.velrevan.unityandroidbluetoothlelib.controller.CycleComputer;
import com.velrevan.unityandroidbluetoothlelib.model.ServiceUuids;
import com.weldetec.wechatshare.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Test helper: the ride options Unity pushes (Bridge.StartService / PushData), the service started
 * with them, and the power meter notifications that reach the CycleComputer.
 */
public class Rides {
    public static final String CyclingPowerService = "00001818-0000-1000-8000-00805f9b34fb";

    /**
     * A type-0 ride of user 7 on a 1000 m orbit that climbs 10 m, no lap or finish target, the
     * lists empty as Unity sends them; extra JSON members (",type:1") override these.
     */
    public static String options(String extra) {
        return "{userId:7,ftp:250,weight:70,initialAllPowerText:20000,type:0,typeValue:0,deviceType:'ble',"
                + "courseId:1,finishType:0,lapType:1,targetLapValue:100000,"
                + "orbits:[{Distance:0,Elevation:0,Slope:0,Point:{x:0,y:0}},{Distance:1000,Elevation:10,Slope:1,Point:{x:0,y:1000}}],"
                + "records:[],rideData:[],nps:[],segments:[],segmentBuffer:[],circleNpList:[]" + extra + "}";
    }

    /** Unity starts the service with these options; Android builds it from the recorded intent. */
    public static ServiceController<BackgroundService> startService(String options) {
        Bridge.ReceiveActivityInstance(Robolectric.setupActivity(MainActivity.class));
        Bridge.StartService(options);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(BackgroundService.class, intent).create().startCommand(0, 1);
    }

    public static String powerMessage(int watts) {
        byte[] value = {0, 0, (byte) watts, (byte) (watts >> 8)};
        return "DidUpdateValueForCharacteristic~Power~00:11:22:33:44:55~" + CyclingPowerService + "~"
                + ServiceUuids.CyclingPowerMeasurement + "~" + Base64.encodeToString(value, Base64.NO_WRAP);
    }

    /** Rides for the given number of updates (seconds of the service), one power reading each. */
    public static void ride(CycleComputer computer, int watts, int seconds) {
        for (int i = 0; i < seconds; i++) {
            computer.handleDeviceMessage(powerMessage(watts));
            computer.update();
        }
    }
}
