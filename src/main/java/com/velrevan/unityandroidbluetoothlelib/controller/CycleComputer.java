/*
 * Turns Bluetooth notifications into live ride state held in the shared Bridge.option fields.
 * handleDeviceMessage decodes each message and routes its bytes by characteristic id to the power,
 * Tacx, FTMS, heart-rate or speed/cadence parser. update then reads their latest values, derives
 * speed, starts, pauses and resumes the ride and, while riding, records a sample and refreshes
 * elevation, power peaks, totals, laps, uploads and finish checks. Each update adds the current
 * metres-per-second speed to distance, treating one call as one second. Register OnPowerChanged
 * before power messages arrive, or that call throws and the rest of the message's routing is
 * skipped.
 */
package com.velrevan.unityandroidbluetoothlelib.controller;

import android.util.Base64;

import com.velrevan.unityandroidbluetoothlelib.BitConvertHelper;
import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.device.CyclingPower;
import com.velrevan.unityandroidbluetoothlelib.device.Ftms;
import com.velrevan.unityandroidbluetoothlelib.device.HeartRateData;
import com.velrevan.unityandroidbluetoothlelib.device.SpeedCadence;
import com.velrevan.unityandroidbluetoothlelib.device.Tacx;
import com.velrevan.unityandroidbluetoothlelib.model.OnPowerChangedCallback;
import com.velrevan.unityandroidbluetoothlelib.model.RuntimeData;
import com.velrevan.unityandroidbluetoothlelib.model.ServiceUuids;
import com.velrevan.unityandroidbluetoothlelib.model.TargetData;
import com.velrevan.unityandroidbluetoothlelib.network.HttpClient;
import com.velrevan.unityandroidbluetoothlelib.network.NetworkManager;
import com.velrevan.unityandroidbluetoothlelib.utils.Mathf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CycleComputer {

    /**
     * Set through OnPowerChanged and invoked with cyclingPower.Power after every cycling-power
     * measurement is parsed.
     */
    private OnPowerChangedCallback onPowerChangedCallback;


    /**
     * Characteristic ids that, besides TacxFecRead, are handed to the Tacx parser in
     * handleDeviceMessage.
     */
    private final String[] otherGuids = new String[]{"0000fff0-0000-1000-8000-00805f9b34fb",
            "0000180a-0000-1000-8000-00805f9b34fb",
            "00001826-0000-1000-8000-00805f9b34fb",
            "c1fe406e-a3b5-93f3-e0a9-e50e24dcca9e"};
    CyclingPower cyclingPower = new CyclingPower();
    HttpClient client = new HttpClient();
    Tacx tacx = new Tacx();
    Ftms ftms = new Ftms();
    HeartRateData hr = new HeartRateData();
    /**
     * Created lazily by initSpeedCadence or by the first CSC measurement; while it is null,
     * calculateRuntimeData takes cadence from the trainer parsers instead.
     */
    SpeedCadence speedCadence = null;
    List<String> otherGuidsList = Arrays.asList(otherGuids);

    /**
     * Pattern shared by startTime and lastStartTime; collectRecord parses startTime with the same
     * pattern through DateTimeFormatter, so the two patterns must stay identical.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");


    public void OnPowerChanged(OnPowerChangedCallback onPowerChangedCallback) {
        this.onPowerChangedCallback = onPowerChangedCallback;
    }

    /**
     * Creates the speed/cadence parser if needed and passes it an earlier reading through
     * UpdatePreData; once it exists, calculateRuntimeData takes cadence from it.
     */
    public void initSpeedCadence(int[] rawDataByte) {
        if (speedCadence == null) {
            speedCadence = new SpeedCadence();
        }
        speedCadence.UpdatePreData(rawDataByte);
    }


    //region Ftms Data

    public void HandleFtmsData(int[] rawDataByte) {
        // Feeds bytes straight to the FTMS parser with empty name, address and id strings,
        // skipping the message parsing in handleDeviceMessage.
        ftms.handleAttributeReceived(rawDataByte, "", "", "", "");
    }

    //endregion

    //region Handle Data Received

    // Message format: event~name~address~service guid~characteristic guid~base64 payload
    public void handleDeviceMessage(String rawData) {

        try {
            // Messages with fewer than six fields are dropped silently and fields past the sixth
            // are ignored; a Base64 payload never contains '~', so it cannot break the split.
            String[] deviceData = rawData.split("~");
            if (deviceData.length < 6){
                return;
            }
            if (deviceData[0].equals("DidUpdateValueForCharacteristic")) {
                String deviceName = deviceData[1];
                String address = deviceData[2];
                String serviceGuid = deviceData[3];
                String guid = deviceData[4];
                String payload = deviceData[5];
                // An invalid Base64 payload throws here and is caught below; the decoded bytes are
                // converted by BitConvertHelper into the int array every parser takes.
                byte[] rawDataByte = Base64.decode(payload, Base64.DEFAULT);
                int[] data = BitConvertHelper.convertToUnsignedArray(rawDataByte);

                // The checks are separate ifs rather than else-ifs, so each one is tested against
                // every message.
                if (guid.equals(ServiceUuids.CyclingPowerMeasurement)) {
                    cyclingPower.handleAttributeReceived(data);
                    onPowerChangedCallback.onChanged(cyclingPower.Power);

                }

                // Tacx receives FEC reads plus the ids in otherGuidsList, together with the device
                // name, address and both ids.
                if (guid.equals(ServiceUuids.TacxFecRead) || otherGuidsList.contains(guid)) {
                    tacx.handleAttributeReceived(data, deviceName, address, serviceGuid, guid);
                }

                if (guid.equals(ServiceUuids.IndoorBikeData)) {
                    ftms.handleAttributeReceived(data, deviceName, address, serviceGuid, guid);
                }

                if (guid.equals(ServiceUuids.HrMeasurement)) {
                    hr.HandleAttributeReceived(data);
                }

                // A CSC measurement also creates the parser if needed and stores the raw Base64
                // payload, not the decoded bytes, in Bridge.option.cadenceData.
                if (guid.equals(ServiceUuids.CscMeasurement)) {
                    if (speedCadence == null) {
                        speedCadence = new SpeedCadence();
                    }
                    speedCadence.handleAttributeReceived(data);
                    Bridge.option.cadenceData = payload;
                }


            }

        } catch (Exception e) {
            // Any failure, such as bad Base64 or a missing callback, is printed, and the remaining
            // routing for that message is skipped.
            e.printStackTrace();
        }

    }

    //endregion

    //region start ride

    private void start(){
        // Reached only from calculateRuntimeData. startTime anchors the seconds count in
        // collectRecord, and lastStartTime anchors the paused-time accumulation in onStateChanged.
        Bridge.option.isStart = true;
        Bridge.option.startTime = sdf.format(new Date());
        Bridge.option.lastStartTime = Bridge.option.startTime;
    }

    //endregion



    //region Update cycle computer
    public void update(){
        // Runtime values come first so the pause check and the recording steps see this call's
        // speed and power. Recording runs only after a start, before completion or save, and while
        // not paused, but the snapshot is sent on every call.
        try{
            calculateRuntimeData();
            onStateChanged();
            boolean allowCollectRidingData = !Bridge.option.isCompleted && !Bridge.option.saved;
            if(Bridge.option.isStart && allowCollectRidingData && !Bridge.option.isPause){
                collectRecord();
                calculateElevationSlope();
                calculateNormalizePower();
                calculateSummaryData();
                checkSegments();
                uploadRuntimeDataToCloud();
                checkCourseCompleted();
            }
            sendRuntimeData();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void uploadRuntimeDataToCloud(){
        try{
            // Uploads only the newest CSV row, and only when elapsed seconds are a multiple of
            // five, e.g. 0, 5 or 10; failures are printed and the ride continues.
            if(Bridge.option.seconds%5==0 && !Bridge.option.rideData.isEmpty()){
                String record =  Bridge.option.rideData.get(Bridge.option.rideData.size()-1);
                client.addRealtimeRecord(Bridge.option.host, Bridge.option.cookie, Bridge.option.id, Bridge.option.userId, record, "");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void sendRuntimeData(){

        // Builds a fresh snapshot from Bridge.option on every call, even before the ride starts,
        // and gives it to TrainingController before the network layer.
        RuntimeData data = new RuntimeData();
        data.startTime = Bridge.option.startTime;
        data.userId = Bridge.option.userId;
        data.endDistance = Bridge.option.currentDistance;
        data.totalTicks = Bridge.option.seconds;
        data.heartRate = Bridge.option.currentHeartRate;
        data.power = Bridge.option.currentPower;
        data.speed = Bridge.option.currentSpeed;
        data.cadence = (int)Bridge.option.currentCadence;

        data.weight = Bridge.option.weight;
        data.nickName = Bridge.option.nickName;
        data.avatar = Bridge.option.avatar;
        data.ftp = Bridge.option.ftp;
        data.age = Bridge.option.age;
        data.sex = Bridge.option.sex;
        data.level = Bridge.option.level;

        data.courseId = Bridge.option.courseId;
        data.areaTitle = Bridge.option.areaTitle;

        data.cycleStatus = Bridge.option.cycleStatus;

        // 骑行相关特殊数据
        data.weightKg = Bridge.option.weightKg;
        data.slope = Bridge.option.currentSlope;

        data.elevation = Bridge.option.currentElevation;
        // Drafting factor from getDrafting: 1.0 means no effect, and lower values come from riders
        // just ahead.
        data.draftingF = getDrafting();

        data.trainingId = Bridge.option.trainingId;

        //更新到训练管理
        TrainingController.updateRuntimeData(data);

        NetworkManager.sendRuntimeData(data);
    }

    private void onStateChanged(){
        // A started, running ride whose speed hits zero becomes paused; the wall time since
        // lastStartTime is added to trainingTime in seconds, e.g. 90 500 ms adds 90.5.
        if(Bridge.option.isStart && !Bridge.option.isPause && Bridge.option.currentSpeed == 0){
            Bridge.option.isPause = true;
            // This branch runs only on the transition into pause, so the counter rises once per
            // pause here; resuming resets it to 0.
            Bridge.option.pauseContinueTicks ++;

            /***
             *  经过的总时间
             *  = Now - LastStartTime
             *  = 新的时间-上一次开始时间
             */
            try{
                Date stateChangeTime = sdf.parse(Bridge.option.lastStartTime);
                if(stateChangeTime==null){
                    return;
                }
                Bridge.option.trainingTime += (new Date().getTime()-stateChangeTime.getTime())/1000.0;

            }
            catch (ParseException e){
                e.printStackTrace();
            }
        }
        // Any positive speed resumes the ride, and restarting lastStartTime makes the next pause
        // count only the time from now.
        if(Bridge.option.isPause && Bridge.option.currentSpeed > 0){
            Bridge.option.isPause = false;
            Bridge.option.pauseContinueTicks = 0;
            Bridge.option.pauseInvokeFlag = false;
            Bridge.option.lastStartTime = sdf.format(new Date());
        }
    }

    private void checkCourseCompleted(){
        if (Bridge.option.finishType <= 0){
            return;
        }
        // finish types: 1 = distance, 2 = time, 5 = energy (kJ)
        boolean isDistanceFinish = (Bridge.option.finishType == 1 && Bridge.option.currentDistance>= Bridge.option.finishTypeValue);
        boolean isTimeFinish = (Bridge.option.finishType == 2 && Bridge.option.seconds >= Bridge.option.finishTypeValue);
        boolean isEnergyFinish = (Bridge.option.finishType == 5 && Bridge.option.Kj >= Bridge.option.finishTypeValue);
        // OR-ing in the previous flag keeps completion set once reached. The value that met its
        // target is then clamped to it, e.g. 2003 m against a 2000 m goal is stored as 2000 m.
        Bridge.option.isCompleted = isDistanceFinish || isTimeFinish || isEnergyFinish || Bridge.option.isCompleted;

        if(isTimeFinish){
            // A time finish sets both the tick count and training time to the target as a whole
            // number.
            Bridge.option.seconds = (int) Bridge.option.finishTypeValue;
            Bridge.option.trainingTime = (int) Bridge.option.finishTypeValue;
        }
        if(isDistanceFinish){
            Bridge.option.currentDistance = Bridge.option.finishTypeValue;
        }
        if(isEnergyFinish){
            Bridge.option.Kj = Bridge.option.finishTypeValue;
        }
    }

    private void collectRecord(){

        // Adding the m/s speed on each call treats the call as one second, e.g. 8.5 m/s adds 8.5
        // m.
        Bridge.option.currentDistance += Bridge.option.currentSpeedMS;
        Bridge.option.endDistance = Bridge.option.currentDistance;
        Bridge.option.totalDistance = Bridge.option.endDistance - Bridge.option.startDistance;
        // The lap is the number of whole orbit lengths covered, e.g. 7500 m on a 2000 m orbit
        // gives floor(3.75) = 3.
        Bridge.option.lap = (int) Math.floor(Bridge.option.currentDistance / Bridge.orbitController.getTotalDistance());

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
        // Seconds come from wall-clock time since startTime, not from the number of calls, so they
        // can skip or repeat when calls are irregular.
        LocalDateTime startTime = LocalDateTime.parse(Bridge.option.startTime, formatter);
        LocalDateTime currentTime = LocalDateTime.now();
        Duration duration = Duration.between(startTime, currentTime);
        Bridge.option.seconds = (int) duration.getSeconds();

        // Record 训练记录
        TargetData target = new TargetData();

        target._Power = Bridge.option.currentPower;
        target._Speed = Bridge.option.currentSpeed;
        target._Cadence = Bridge.option.currentCadence;
        target._Distance = Bridge.option.currentDistance;
        target._HeartRate = Bridge.option.currentHeartRate;
        target.Type = Bridge.option.type;
        target.TypeValue = Bridge.option.typeValue;

        // One object goes into records, which holds the whole ride, and into segments, which holds
        // the current lap. Ticks and Bal are set after adding, and both lists see them because
        // they hold the same reference.
        Bridge.option.records.add(target);
        Bridge.option.segments.add(target);



        target.Ticks = Bridge.option.seconds;
        // getBal scans every stored record, this one included, so its cost grows with ride length.
        target.Bal = getBal();

        // Row layout is ticks, power, speed, distance, cadence, heart rate (0 when null) and
        // balance, e.g. "120,250,32.5,1083.4,88,142,0.97".
        Bridge.option.rideData.add(String.format(
                "%s,%s,%s,%s,%s,%s,%s",
                target.Ticks,
                (int)target._Power,
                target._Speed,
                target._Distance,
                (int)target._Cadence,
                target._HeartRate != null ? target._HeartRate : 0,
                target.Bal

        ));
    }

    private void calculateRuntimeData(){
        // Power comes from FTMS when isWifi is set and from the power-meter average otherwise.
        // Cadence prefers the speed/cadence sensor, then Tacx for "fec" devices, else FTMS.
        Bridge.option.currentHeartRate = hr.getSafeHeartRate();
        Bridge.option.currentPower = Bridge.option.isWifi ? ftms.Power : cyclingPower.getAvgPower();
        Bridge.option.currentCadence = speedCadence != null
                ? speedCadence.Cadence
                : Bridge.option.deviceType.equals("fec") ? tacx.Cadence : ftms.Cadence;
        // With isDev, fixed power and cadence replace the sensor values before speed is derived.
        if (Bridge.option.isDev){
            Bridge.option.currentPower = 110;
            Bridge.option.currentCadence = 60.0;
        }
        // Speed is derived from power, previous speed, weight and slope rather than read from a
        // sensor; km/h is m/s × 3.6, e.g. 10 m/s gives 36.0.
        Bridge.option.currentSpeedMS = SpeedCalculator.calculateSpeed(Bridge.option.currentPower,
                Bridge.option.currentSpeedMS, Bridge.option.weight, Bridge.option.currentSlope, 1.0);
        Bridge.option.currentSpeed = Mathf.round(Bridge.option.currentSpeedMS * 3.6, 2);

        // The ride starts with the first positive power reading
        if (Bridge.option.currentDistance == 0.0 && !Bridge.option.isStart && Bridge.option.currentPower > 0){
            start();
        }
    }

    /**
     * A lap closes when distance or seconds reach targetLapValue, an absolute value set by
     * setSegmentMode. Each close starts a new distance lap that ends 2000 m further on.
     */
    private void checkSegments(){
        // lap types: 0 = meters, 1 = seconds
        boolean isMeter = Bridge.option.lapType == 0 && Bridge.option.currentDistance >= Bridge.option.targetLapValue;
        boolean isTime = Bridge.option.lapType == 1 && Bridge.option.seconds >= Bridge.option.targetLapValue;
        // While countDownFlag is on, segmentCountNumber drops by one on each call and stops at
        // zero.
        if(Bridge.option.countDownFlag && Bridge.option.segmentCountNumber>0){
            Bridge.option.segmentCountNumber -= 1;
        }

        if(isMeter || isTime){
            setSegmentMode(0, 2000);

        }

    }

    /**
     * Other riders' distances are folded into a lap with a modulo of targetLapValue and compared
     * with the local rider's endDistance; only riders less than 10 m ahead count. With no other
     * riders the result is 1.0.
     */
    private double getDrafting(){
        List<RuntimeData> onlineUsers = NetworkManager.onlineUsers;
        List<Double> distances = new ArrayList<>();
        List<Double> closeDistances = new ArrayList<>();
        double curDistance = 0.0;
        for (RuntimeData ou: onlineUsers) {
            if (ou.userId == Bridge.option.userId){
                curDistance = ou.endDistance;
            }else {
                distances.add(ou.endDistance % Bridge.option.targetLapValue);
            }
        }

        if(distances.isEmpty()) return 1.0;

        for (double d: distances) {
            if (d > curDistance){
                if (d - curDistance < 10){
                    closeDistances.add(d - curDistance);
                }
            }
        }

        //找到第一个和第二个，使其乘以一个系数
        double res = 1.0;
        double territorialRange = 10.0;
        double territorialCoefficient1 = 0.3;
        double territorialCoefficient2 = 0.1;
        // The nearest rider ahead removes up to 0.3 and the second up to 0.1, scaled by closeness.
        // For example, riders 4 m and 8 m ahead give 1 − 0.18 − 0.02 = 0.80.
        if(closeDistances.size()==1){
            res -= (territorialRange - closeDistances.get(0)) * territorialCoefficient1 / territorialRange;
        }else if (closeDistances.size()>1){
            Collections.sort(closeDistances);
            res -= (territorialRange - closeDistances.get(0)) * territorialCoefficient1 / territorialRange;
            res -= (territorialRange - closeDistances.get(1)) * territorialCoefficient2 / territorialRange;

        }

        return res;
    }

    /**
     * Recomputes a balance fraction over all records on each call. Power above ftp is weighted by
     * e^(j/tau) into Sum, decayed by e^(-j/tau), and taken from initialAllPowerText; with no power
     * above ftp the result is 1.0, and with no records it is 0.0.
     */
    private double getBal(){
        double bal = 0.0;
        double allWPrime = Bridge.option.initialAllPowerText;
        double powerSum = 0;
        int count = 0;
        double Sum = 0;
        for (int j = 0; j < Bridge.option.records.size(); j++) {
            double W = Bridge.option.records.get(j)._Power;
            if (W - Bridge.option.ftp > 0) {
                W = W - Bridge.option.ftp;
            } else {
                W = 0;
            }
            /*
            Sum = [(Σ(P(t) - CP) * e^(t/Tau))]

             累积功率大于0，则累加进去，小于0 则不能累加进去
            */
            if(Bridge.option.records.get(j)._Power < Bridge.option.ftp){
                // Only records below ftp feed the running average that sets tau, so easier riding
                // shapes the decay time.
                powerSum += Bridge.option.records.get(j)._Power;
                count++;
            }

            double tau = calculateTauLive(Bridge.option.ftp, powerSum, count);
            Sum += W * Math.exp(j / tau);
            double DCP = Sum  * Math.exp(-j / tau);
            bal = (allWPrime - DCP)/allWPrime;

        }
        return bal;
    }

    /**
     * tau = 546·e^(-0.01·(CP − average sub-CP power)) + 316, e.g. CP 250 and an average of 150
     * give 546·e^-1 + 316 ≈ 517. With no sub-CP records the average is dropped: 546·e^(-0.01·CP) +
     * 316.
     */
    private double calculateTauLive(double CP, double powerSum, int count){
        double avgPower = powerSum;
        if (count > 0) {
            avgPower /= count;
        }

        double waTemp = (CP - avgPower) * -0.01;
        double tau;
        if (count > 0){
            tau = 546 * Math.exp(waTemp) + 316;
        }else {
            tau = 546 * Math.exp((-0.01 * CP)) + 316;
        }
        return tau;
    }

    private void calculateElevationSlope(){
        // Types other than 0 and 1 leave slope, elevation and trainer resistance unchanged.
        if (Bridge.option.type != 0 && Bridge.option.type != 1){
            return;
        }
        double deltaElevation = 0.0;
        // Orbit
        if(Bridge.option.type == 0 || Bridge.option.type == 2){
            // Type 0 reads slope and elevation from the orbit at the current distance. Rises add
            // to totalClimb, and drops add to totalDecline as positive metres.
            Bridge.option.currentSlope = Bridge.orbitController.getSlopeFromDistance(Bridge.option.currentDistance);
            double nextElevation = Bridge.orbitController.getElevationFromDistance(Bridge.option.currentDistance);
            deltaElevation = nextElevation - Bridge.option.currentElevation;
            if(deltaElevation > 0){
                Bridge.option.totalClimb += deltaElevation;
            }
            if(deltaElevation < 0){
                Bridge.option.totalDecline += deltaElevation * -1;
            }
        }

        if (Bridge.option.type == 1){
            // Type 1 uses typeValue as a fixed slope and asks the orbit for the elevation that
            // slope gives at this distance.
            Bridge.option.currentSlope = Bridge.option.typeValue;
            deltaElevation = Bridge.orbitController.getElevationFromDistanceAndSlope(Bridge.option.currentSlope, Bridge.option.currentDistance) - Bridge.option.currentElevation;

            if (deltaElevation > 0){
                Bridge.option.totalClimb += deltaElevation;
            }
            if (deltaElevation < 0){
                Bridge.option.totalDecline += deltaElevation * -1;
            }
        }

        // currentElevation then equals the new elevation, e.g. moving from 12.0 m to 13.5 m gives
        // a delta of 1.5, which is also added to totalClimb.
        Bridge.option.currentElevation += deltaElevation;


        // Apply the slope as resistance on the trainer
        if (Bridge.option.deviceType.equals("fec")) {
            tacx.SetTrackResistance(Bridge.option.currentSlope);
        }else {
            // FTMS also receives the current speed in m/s along with the slope.
            ftms.SetTrackResistance(Bridge.option.currentSlope, Bridge.option.currentSpeedMS);
        }

    }

    /**
     * Peak averages for windows from 5 s to 60 min come from NormalizedPowerCalculator. IF is NP
     * divided by ftp, e.g. 225 / 250 = 0.9, and 0 when ftp is 0.
     */
    private void calculateNormalizePower(){
        Bridge.option.normalizedPower = NormalizedPowerCalculator.getNp();
        Bridge.option.fiveSecondsMaxAp = NormalizedPowerCalculator.getMaxAP(5);
        Bridge.option.tenSecondsMaxAp = NormalizedPowerCalculator.getMaxAP(10);
        Bridge.option.thirtySecondsMaxAp = NormalizedPowerCalculator.getMaxAP(30);
        Bridge.option.oneMinuteMaxAp = NormalizedPowerCalculator.getMaxAP(60);
        Bridge.option.threeMinuteMaxAp = NormalizedPowerCalculator.getMaxAP(180);
        Bridge.option.fiveMinutesMaxAp = NormalizedPowerCalculator.getMaxAP(300);
        Bridge.option.tenMinutesMaxAp = NormalizedPowerCalculator.getMaxAP(10 * 60);
        Bridge.option.twentyMinutesMaxAp = NormalizedPowerCalculator.getMaxAP(20 * 60);
        Bridge.option.thirtyMinutesMaxAp = NormalizedPowerCalculator.getMaxAP(30 * 60);
        Bridge.option.fortyMinutesMaxAp = NormalizedPowerCalculator.getMaxAP(40 * 60);
        Bridge.option.sixtyMinutesMaxAp = NormalizedPowerCalculator.getMaxAP(60 * 60);
        //表征输出功耐力，推测当前训练的高强度状态
        Bridge.option.IF = Bridge.option.ftp == 0 ? 0 : Bridge.option.normalizedPower / Bridge.option.ftp;
    }

    /**
     * Recomputes every average and maximum from all records on each call rather than updating them
     * incrementally.
     */
    private void calculateSummaryData(){
        int count = Bridge.option.records.size();
        if(count==0){
            return;
        }
        double maxHeartR = 0.0;
        double maxPower = 0.0;
        double maxCadence = 0.0;
        double maxSpeed = 0.0;


        double heartR = 0.0;
        double power = 0.0;
        double cadence = 0.0;
        double speed = 0.0;


        for (int i = 0; i < count; i++) {
            speed += Bridge.option.records.get(i)._Speed;
            power += Bridge.option.records.get(i)._Power;
            cadence += Bridge.option.records.get(i)._Cadence;
            heartR += Bridge.option.records.get(i)._HeartRate;
            maxPower = Math.max(maxPower, Bridge.option.records.get(i)._Power);
            maxSpeed = Math.max(maxSpeed, Bridge.option.records.get(i)._Speed);
            maxHeartR = Math.max(maxHeartR, Bridge.option.records.get(i)._HeartRate);
            maxCadence = Math.max(maxCadence, Bridge.option.records.get(i)._Cadence);
        }


        Bridge.option.maxCadence = maxCadence;
        Bridge.option.maxSpeed = maxSpeed;
        Bridge.option.maxHeartRate = (int)maxHeartR;
        Bridge.option.maxPower = (int)maxPower;

        Bridge.option.avgSpeed = Mathf.round(speed / Bridge.option.records.size(), 2);
        Bridge.option.averagePower = Mathf.round(power / Bridge.option.records.size(), 2);
        Bridge.option.averageCadence = Mathf.round(cadence / Bridge.option.records.size(), 0);
        Bridge.option.averageHeartRate = (int)Mathf.round(heartR / Bridge.option.records.size(), 0);
        // Summing one power sample per record and dividing by 1000 counts each record as one
        // second, so 3600 records at 200 W give 720 kJ.
        Bridge.option.Kj = power  / 1000;
        // TSS = records × NP × IF / (ftp × 3600) × 100, e.g. 3600 records, NP 225 and ftp 250 (IF
        // 0.9) give 81.
        Bridge.option.tss = Bridge.option.ftp == 0 ? 0 : count * Bridge.option.normalizedPower
                * Bridge.option.IF
                / (Bridge.option.ftp * 3600)
                * 100.0;

        Bridge.option.weightKg = Bridge.option.weight == 0 ? 0 : Mathf.round(Bridge.option.averagePower / Bridge.option.weight,2); // 骑行终端要展示的体重功率比，也就是 W/Kg
    }

    /**
     * Closes the current segment first, then turns value into an absolute target. For type 0 at
     * 5000 m, 2000 becomes 7000; for type 1 at 600 s, 2000 becomes 2600.
     */
    private void setSegmentMode(int type, int value){

        //将计算出的前一阶段的指标算出来，存入segmentBuffer
        calculateSegments();

        Bridge.option.lapType = type;
        Bridge.option.targetLapValue = value;
        if (Bridge.option.lapType == 0){
            Bridge.option.targetLapValue = Bridge.option.currentDistance + value;
        }
        if (Bridge.option.lapType == 1){
            Bridge.option.targetLapValue = Bridge.option.seconds + value;
        }

    }

    /**
     * Sums up the open segment as one CSV row: lap type, lapTypeValue, a 1-based index, duration,
     * end distance, average power, heart rate and cadence, segment distance and end ticks. It runs
     * before setSegmentMode changes lapType, so the row carries the type of the lap just closed.
     */
    private void calculateSegments(){
        if(Bridge.option.segments.isEmpty()) return;
        int count = Bridge.option.segments.size();
        TargetData lastRecord = Bridge.option.segments.get(count - 1);
        TargetData firstRecord = Bridge.option.segments.get(0);

        // Duration and distance are last record minus first, e.g. ticks 120 to 240 give 120 s; the
        // averages divide by the record count.
        int segmentDuration = lastRecord.Ticks - firstRecord.Ticks;
        double segmentPowerSum = 0.0;
        double segmentHeartRateSum = 0.0;
        double segmentCadenceSum = 0.0;
        for (int i = 0; i < count; i++) {
            TargetData record = Bridge.option.segments.get(i);
            segmentPowerSum += record._Power;
            segmentHeartRateSum += record._HeartRate;
            segmentCadenceSum += record._Cadence;
        }

        double segmentAvgPower = segmentPowerSum / (double) count;
        double segmentAvgHeartRate = segmentHeartRateSum / (double) count;
        double segmentAvgCadence = segmentCadenceSum / (double) count;

        double segmentDistance = lastRecord._Distance - firstRecord._Distance;
        String segmentData = String.format(
                "%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                Bridge.option.lapType,
                Bridge.option.lapTypeValue,
                Bridge.option.segmentBuffer.size() + 1,
                segmentDuration,
                lastRecord._Distance,
                segmentAvgPower,
                segmentAvgHeartRate,
                segmentAvgCadence,
                segmentDistance,
                lastRecord.Ticks
        );
        Bridge.option.segmentBuffer.add(segmentData);
        // Clearing segments makes the next lap start empty, while records keeps the whole ride.
        Bridge.option.segments.clear();

        // Closing a lap also resets circleIndex to 0 and empties circleNpList.
        Bridge.option.circleIndex = 0;
        Bridge.option.circleNpList.clear();

    }

    //endregion




}
