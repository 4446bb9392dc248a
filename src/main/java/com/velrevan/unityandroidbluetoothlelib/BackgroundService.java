/*
 * Runs a ride in a foreground service, feeding device data into a CycleComputer and refreshing its
 * notification about once a second. onStartCommand reads Bridge.option, which Bridge.PushData must
 * already have set. From it, onStartCommand seeds cadence and training state and routes Wi-Fi FTMS
 * data and BLE messages into the cycle computer. It then schedules doRecord, which updates the
 * computer and rewrites the notification text from the same shared option. onDestroy stops the
 * schedule, hands BLE messages back to Unity and removes the notification.
 */
package com.velrevan.unityandroidbluetoothlelib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velrevan.unityandroidbluetoothlelib.controller.CycleComputer;
import com.velrevan.unityandroidbluetoothlelib.controller.TrainingController;
import com.velrevan.unityandroidbluetoothlelib.model.HandleFtmsData;
import com.velrevan.unityandroidbluetoothlelib.model.TrainingModel;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BackgroundService extends Service {
    /**
     * The same id is used by startForeground and every notify call, so each update replaces the
     * one notification.
     */
    int notificationId = 113;
    String TAG = "BackgroundService";
    String NotificationChannelId = TAG;
    String NotificationChannelName = "weride_service_channel";
    /**
     * Receives data from both the TCP device client and the BLE message handler.
     */
    CycleComputer cycleComputer = new CycleComputer();
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * A single thread, so runs of doRecord never overlap.
     */
    private ScheduledExecutorService recordScheduledExecutorService;
    private ScheduledFuture<?> recordTask;
    private ScheduledExecutorService notifyScheduledExecutorService;


    public BackgroundService() {
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate: CREATED");
        // The channel must exist before startNotification builds a notification on its id, and it
        // also sets notificationManager, which that method uses.
        createNotificationChannel();
        startNotification();
        recordScheduledExecutorService = Executors.newScheduledThreadPool(1);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Only the notification is removed here; the record task is not stopped in this method.
        if (notificationManager != null) {
            notificationManager.cancelAll();//disappear
            notificationManager = null;
        }
        Log.i(TAG, "onTaskRemoved: REMOVED");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: STARTED");
        // Without options there is nothing to record, so no task is scheduled, and
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        if (Bridge.option == null) {
            return START_NOT_STICKY;
        }
        // The Base64 text is decoded to bytes and widened to values 0..255, so a byte of -1
        // arrives as 255.
        if (Bridge.option.cadenceData != null && !Bridge.option.cadenceData.isEmpty()) {
            byte[] temp = Base64.decode(Bridge.option.cadenceData, Base64.DEFAULT);
            cycleComputer.initSpeedCadence(BitConvertHelper.convertToUnsignedArray(temp));
        }
        // Training state is kept in static TrainingController fields, replaced on each start
        // command that carries a non-empty id.
        if (Bridge.option.trainingId != null && !Bridge.option.trainingId.isEmpty()) {
            TrainingController.trainingModel = new TrainingModel();
            TrainingController.trainingModel.id = Bridge.option.trainingId;
            TrainingController.trainingModel.currentDistance = Bridge.option.trainingDistance;
            TrainingController.startDistance = Bridge.option.trainingStartDistance;
        }

        // Wi-Fi mode expects Bridge.deviceTcpClient to have been set by ConnectDeviceTcp before
        // the service starts.
        if(Bridge.option.isWifi) {
            Bridge.deviceTcpClient.SetHandleFtmsData(new HandleFtmsData() {
                @Override
                public void onChanged(int[] data) {
                    cycleComputer.HandleFtmsData(data);
                }
            });
        }

        // The first record is taken after 1 s, then 1 s after each run ends, so a slow run delays
        // the next one instead of bunching them. A later start command keeps the task it scheduled.
        if (recordTask == null) {
            recordTask = recordScheduledExecutorService.scheduleWithFixedDelay(
                    doRecord,
                    1L,
                    1L,
                    TimeUnit.SECONDS);
        }
        // From here until onDestroy, BLE messages go to the cycle computer instead of Unity.
        UnityBluetoothLE.OnMessageHandler = new UnityBluetoothLE.UnityBluetoothLECallBack() {
            @Override
            public void OnMessage(String message) {
                cycleComputer.handleDeviceMessage(message);
            }
        };
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy:Destroy");
        super.onDestroy();
        // shutdownNow interrupts any run in progress and cancels later ones.
        if (recordScheduledExecutorService != null) {
            recordScheduledExecutorService.shutdownNow();
            recordScheduledExecutorService = null;
        }
        // BLE messages go back to Unity.
        UnityBluetoothLE.OnMessageHandler = UnityBluetoothLE.SendToUnity;
        if (notifyScheduledExecutorService != null) {
            notifyScheduledExecutorService.shutdownNow();
            notifyScheduledExecutorService = null;
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();//disappear
            notificationManager = null;
        }
        Log.i(TAG, "onDestroy: DESTROYED");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The channel has lights, vibration and sound turned off. It is registered only on the first
     * call, while notificationManager is still null.
     */
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(
                NotificationChannelId,
                NotificationChannelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(this);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void startNotification() {
        // Without a stored activity there is no class for the notification to open, so none is
        // posted.
        if (Bridge.myActivity == null) {
            return;
        }
        PendingIntent pendingIntent;
        Intent appIntent = new Intent(this, Bridge.myActivity.getClass());
        // From Android 12 (S) a PendingIntent must state its mutability; older versions use
        // FLAG_ONE_SHOT, so the intent can be sent only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        builder = new NotificationCompat.Builder(this, NotificationChannelId)
                .setContentTitle("微骑")
                .setContentText("开始骑行")
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentIntent(pendingIntent);
        // Posted as the foreground notification and then through the manager under the same id.
        startForeground(notificationId, builder.build());
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Runs on the record thread. The exception is caught because, with scheduleWithFixedDelay, an
     * exception leaving run would cancel every later run.
     */
    private final Runnable doRecord = new Runnable() {
        @Override
        public void run() {
            try {
                cycleComputer.update();
                // notificationManager is null after onTaskRemoved, so the text stops updating
                // while the computer keeps updating. The record count is shown as seconds,
                // distance is truncated to whole metres, and power is shown as is.
                if (notificationManager != null) {
                    String value = String.format(Locale.US,
                            "时间: %s s 里程：%d m 功率：%d w ",
                            Bridge.option.records.size(),
                            (int) Bridge.option.currentDistance,
                            Bridge.option.currentPower);
                    builder.setContentText(value);
                    notificationManager.notify(notificationId, builder.build());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
