/*
 * Holds static state shared by the Unity calls and BackgroundService: the activity, the ride
 * options, the device TCP client and the orbit controller. Unity calls initialized to set up
 * NetworkManager, whose events are forwarded to the TcpNativeBridge object. StartService parses
 * the options and starts the foreground service. StopService stops it and returns the options as
 * JSON. The class also keeps string and int preferences and a separate device TCP connection whose
 * events go to Unity with the device name as a prefix.
 */
package com.velrevan.unityandroidbluetoothlelib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.velrevan.unityandroidbluetoothlelib.controller.OrbitController;
import com.velrevan.unityandroidbluetoothlelib.model.BridgeOption;
import com.velrevan.unityandroidbluetoothlelib.model.TcpClientCallback;
import com.velrevan.unityandroidbluetoothlelib.model.UserContext;
import com.velrevan.unityandroidbluetoothlelib.network.DeviceTcpClient;
import com.velrevan.unityandroidbluetoothlelib.network.NetworkManager;
import com.unity3d.player.UnityPlayer;

public class Bridge extends Application {
    /**
     * Must be set through ReceiveActivityInstance before StopService or the preference methods are
     * called; StartService skips starting the service while it is null.
     */
    protected static Activity myActivity;
    /**
     * Set to true by PushData and back to false by SyncData.
     */
    public static boolean runInBackground = false;
    /**
     * Replaced by PushData, read and updated by BackgroundService, and serialized by SyncData.
     */
    public static BridgeOption option;
    public static DeviceTcpClient deviceTcpClient;
    public static OrbitController orbitController;


    /**
     * The preferences file name is the package name followed by this suffix.
     */
    private static String suffix = ".v2.playerprefs";

    public static void ReceiveActivityInstance(Activity activity) {
        myActivity = activity;
    }

    public static void initialized(String jsonContext) {
        // Connection events reach Unity as the literal strings "onConnected" and "onDisconnected";
        // received messages are passed on unchanged, all through the same Unity method.
        UserContext context = new Gson().fromJson(jsonContext, UserContext.class);
        NetworkManager.init(context, new TcpClientCallback() {
            @Override
            public void onConnected() {
                UnitySendMessage("onConnected");
            }

            @Override
            public void onDisconnected() {
                UnitySendMessage("onDisconnected");
            }

            @Override
            public void onMessageReceived(String message) {
                UnitySendMessage(message);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetworkManager.dispose();
        Log.i("Bridge", "onTerminate");
    }

    public static void sendMessage(String message) {
        NetworkManager.send(message);
    }

    private static void UnitySendMessage(String message) {
        UnityPlayer.UnitySendMessage("TcpNativeBridge", "OnNetworkMessage", message);
    }

    private static void UnitySendTcpDeviceMessage(String message) {
        UnityPlayer.UnitySendMessage("TcpNativeBridge", "OnTcpDeviceNetworkMessage", message);
    }

    public static void StartService(String json) {
        try {
            // PushData catches its own exceptions, so the service is still started after invalid
            // JSON.
            Bridge.PushData(json);
            if (myActivity != null) {
                Bridge.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The returned JSON comes from SyncData, which also clears runInBackground.
     */
    public static String StopService() {
        Intent serviceIntent = new Intent(myActivity, BackgroundService.class);
        myActivity.stopService(serviceIntent);
        return SyncData();
    }

    private static void start() {
        Intent serviceIntent = new Intent(myActivity, BackgroundService.class);
        // startForegroundService requires the service to call startForeground soon after;
        // BackgroundService does so in onCreate through startNotification.
        myActivity.startForegroundService(serviceIntent);
    }

    public static void PushData(String json) {
        try {
            runInBackground = true;
            // If parsing throws, option keeps its earlier value even though runInBackground is
            // already true.
            option = new Gson().fromJson(json, BridgeOption.class);
            orbitController = new OrbitController();
            orbitController.Initialize(option.orbits);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns "" if serialization throws.
     */
    public static String SyncData() {
        runInBackground = false;
        try {
            return new Gson().toJson(option, BridgeOption.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static void SetString(String key, String value) {
        // All three accessors use the same private file; apply writes it asynchronously.
        SharedPreferences sp = myActivity.getSharedPreferences(myActivity.getPackageName() + suffix, Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putString(key, value);
        spEditor.apply();
    }

    public static void SetInt(String key, int value) {
        SharedPreferences sp = myActivity.getSharedPreferences(myActivity.getPackageName() + suffix, Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putInt(key, value);
        spEditor.apply();
    }

    public static String GetString(String key) {
        SharedPreferences sp = myActivity.getSharedPreferences(myActivity.getPackageName() + suffix, Context.MODE_PRIVATE);
        // A missing key yields "".
        return sp.getString(key, "");
    }

    /**
     * Device events are prefixed with the client's deviceName and "~", for example
     * "name~onConnected". The callbacks read the static field, so they use the client stored there
     * when the event fires. A client connected before is disconnected first.
     */
    public static void ConnectDeviceTcp(String deviceName, String serverIp, int serverPort) {
        DisconnectDeviceTcp();
        deviceTcpClient = new DeviceTcpClient(deviceName, serverIp, serverPort, new TcpClientCallback() {
            @Override
            public void onConnected() {
                UnitySendTcpDeviceMessage(deviceTcpClient.deviceName + "~onConnected");
            }

            @Override
            public void onDisconnected() {
                UnitySendTcpDeviceMessage(deviceTcpClient.deviceName + "~onDisconnected");
            }

            @Override
            public void onMessageReceived(String message) {
                UnitySendTcpDeviceMessage(deviceTcpClient.deviceName + "~" + message);
            }
        });
        // Connection starts only after the callbacks are built and the client is stored in the
        // field they read.
        deviceTcpClient.connect();
    }

    public static void DisconnectDeviceTcp() {
        if (deviceTcpClient != null) {
            deviceTcpClient.disconnect();
            deviceTcpClient = null;

        }
    }

    public static void SendMessageDeviceTcp(String message) {
        // With no client the message is dropped without notice.
        if (deviceTcpClient != null) {
            deviceTcpClient.SendMessage(message);
        }
    }
}
