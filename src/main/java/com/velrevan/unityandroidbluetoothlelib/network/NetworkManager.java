/*
 * Holds one process-wide TCP connection to the server in static state and routes its traffic. init
 * builds the TcpClient with a callback, then starts it and a reconnect timer; on each connect the
 * callback sends the gzip handshake model and starts a heartbeat timer. Incoming payloads are
 * split on ';' and each message is dispatched by its first letter into the shared networkData
 * object, the online user list and the competition or training controllers. The reconnect timer
 * calls client.run() again after more than 5 seconds without a message, and dispose stops the
 * client and both timers so init can start over.
 */
package com.velrevan.unityandroidbluetoothlelib.network;

import android.util.Log;

import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.controller.CompetitionController;
import com.velrevan.unityandroidbluetoothlelib.controller.TrainingController;
import com.velrevan.unityandroidbluetoothlelib.model.CompetitionCommand;
import com.velrevan.unityandroidbluetoothlelib.model.GzipMsgModel;
import com.velrevan.unityandroidbluetoothlelib.model.NetworkData;
import com.velrevan.unityandroidbluetoothlelib.model.NetworkDataType;
import com.velrevan.unityandroidbluetoothlelib.model.RealTimeCompetitionModel;
import com.velrevan.unityandroidbluetoothlelib.model.RuntimeData;
import com.velrevan.unityandroidbluetoothlelib.model.TcpClientCallback;
import com.velrevan.unityandroidbluetoothlelib.model.TrainingCommand;
import com.velrevan.unityandroidbluetoothlelib.model.TrainingModel;
import com.velrevan.unityandroidbluetoothlelib.model.UserContext;
import com.velrevan.unityandroidbluetoothlelib.utils.Timer;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class NetworkManager {

    /**
     * Users currently seen online, merged from each runtime update by setOnlineUsers; users absent
     * from an update are kept.
     */
    public static List<RuntimeData> onlineUsers = new ArrayList<>();

    /**
     * One object reused for every incoming message, so after a payload it reflects the last
     * message handled.
     */
    public static NetworkData networkData = new NetworkData();

    private static TcpClient client;

    private static UserContext _context;

    private static Timer reconnectTimer;
    private static Timer heartbeatTimer;

    // 客户端最后活动时间
    private static LocalDateTime _lastActiveTime;
    /**
     * Cleared by dispose so that a reconnect tick still scheduled does nothing.
     */
    private static boolean initialized = false;

    private static String heartbeatMsg;

    /**
     * Only the first call, or the first after dispose, creates and starts the client; _context is
     * replaced on every call, so later calls change the ids used by sendGzip and sendHeartbeat but
     * not the server address.
     */
    public static void init(UserContext context, TcpClientCallback mClientCallback){
        _context = context;
        if(client == null) {
            client = new TcpClient(_context.Ip, _context.Port, new TcpClientCallback() {
                @Override
                public void onConnected() {
                    // The gzip handshake goes out before the heartbeat timer starts, so it is the
                    // first message on each new connection.
                    sendGzip();
                    createHeartbeatTimer();
                    if (mClientCallback != null) {
                        mClientCallback.onConnected();
                    }
                }

                @Override
                public void onDisconnected() {
                    // The reconnect timer keeps calling client.run() until the server answers.
                    if (mClientCallback != null) {
                        mClientCallback.onDisconnected();
                    }
                    Log.d("NetworkManager", "onDisconnected");
                }

                @Override
                public void onMessageReceived(String payload) {
                    try {
                        // Any payload counts as activity and holds off the reconnect timer.
                        _lastActiveTime = LocalDateTime.now();

                        if (mClientCallback != null){
                            mClientCallback.onMessageReceived(payload);
                        }

                        String[] msgArray = payload.split(";");

                        // Each message is matched by its first character, so at most one branch
                        // below applies to it; an exception in any branch skips the rest of the
                        // payload.
                        for(String msg : msgArray){

                            //l:runtime
                            if (msg.indexOf('l') == 0) {

                                // 接收 l[xxx|xxx]
                                networkData.DataType = NetworkDataType.RuntimeData;
                                // For "l[a|b]" this gives "a|b]", the trailing bracket is then
                                // cut, and the split yields "a" and "b"; entries for which
                                // RuntimeData.parse returns null are left out.
                                networkData.RawText = msg.replace("l[", "").trim();
                                networkData.RawText = networkData.RawText.replaceAll("]$", "");
                                networkData.RuntimeDataList.clear();

                                String[] array = networkData.RawText.split("\\|");

                                for(String body : array){

                                    RuntimeData runtimeData = RuntimeData.parse(body);
                                    if(runtimeData != null) {
                                        networkData.RuntimeDataList.add(runtimeData);
                                    }

                                }

                                setOnlineUsers(networkData.RuntimeDataList);
                            }
                            

                            //e:error
                            if (msg.indexOf("e") == 0) {

                                networkData.DataType = NetworkDataType.ErrorMsg;
                                // For "e{Logout}" both replacements leave "Logout", which matches
                                // the check below.
                                networkData.RawText = msg.replace("e{", "");
                                networkData.RawText = networkData.RawText.replace("}", "");
                                networkData.ErrorMsg = networkData.RawText;

                                if (networkData.ErrorMsg.contains("Logout")) {

                                    // dispose stops the client and both timers, so no reconnect
                                    // follows a logout.
                                    NetworkManager.dispose();
                                }
                            }

                            //c:competition
                            if (msg.indexOf("c") == 0) {

                                networkData.DataType = NetworkDataType.Competition;
                                // Only the leading letter is dropped; the rest goes to
                                // RealTimeCompetitionModel.parse unchanged.
                                networkData.RawText = msg.substring(1);
                                networkData.Competition = RealTimeCompetitionModel.parse(networkData.RawText);

                                CompetitionController.updateData(networkData);
                            }

                            //t:training
                            if (msg.indexOf("t") == 0) {

                                networkData.DataType = NetworkDataType.Training;
                                networkData.RawText = msg.replace("t{", "");
                                networkData.RawText = networkData.RawText.replace("}", "");
                                networkData.Training = TrainingModel.parse(networkData.RawText);

                                TrainingController.updateData(networkData);
                            }

                            //q:competitionList
                            if (msg.indexOf("q") == 0) {

                                networkData.DataType = NetworkDataType.CompetitionList;
                                // For "q2[a|b]" the steps give "2[a|b ", and the split on '['
                                // gives "2" as Total and "a|b " as body, whose parts "a" and "b "
                                // are parsed after blank ones are skipped. Without a '[',
                                // segments[1] throws and the payload's remaining messages are
                                // skipped.
                                networkData.RawText = msg.replace("q", "");
                                networkData.RawText = networkData.RawText.replace("]", " ");

                                String[] segments = networkData.RawText.split("\\[");
                                networkData.Total = Integer.parseInt(segments[0]);
                                networkData.RealTimeCompetitionList = new ArrayList<>();

                                String body = segments[1];

                                String[] competitionList = body.split("\\|");
                                for (String competitionText : competitionList){

                                    if(competitionText.trim().isEmpty()){
                                        continue;
                                    }

                                    RealTimeCompetitionModel model = RealTimeCompetitionModel.parse(competitionText);
                                    networkData.RealTimeCompetitionList.add(model);
                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            initialized = true;
            client.run();
            createReconnectTimer();
        }
    }


    public static void createReconnectTimer(){

        // Starts the inactivity window now so the first tick does not reconnect at once.
        _lastActiveTime = LocalDateTime.now();

        reconnectTimer = new Timer();
        reconnectTimer.interval = 2;

        reconnectTimer.start(new Runnable() {
            @Override
            public void run() {

                // Ticks can still arrive after dispose has nulled the client or cleared
                // initialized; these checks make them no-ops.
                if(client == null) return;
                if(!initialized) return;

                LocalDateTime currentTime = LocalDateTime.now();

                // getSeconds truncates, so 5.9 s counts as 5 and a reconnect fires only after at
                // least 6 whole seconds; resetting the time first gives the new attempt a fresh
                // window.
                long offset = Duration.between(_lastActiveTime, currentTime).getSeconds();
                if(offset > 5){
                    _lastActiveTime = LocalDateTime.now();
                    client.run();
                }

            }
        });

    }


    /**
     * Sends command type 10 with sub type 0, version 2 and Force set from the argument, for the
     * user in Bridge.option; requires init to have created the client.
     */
    public void sendQuitTrainingCommand(boolean isOpenCompetition){

        TrainingCommand model = new TrainingCommand();
        model.UserId = Bridge.option.userId;
        model.CommandType = 10;
        model.SubType = 0;
        model.V = 2;
        model.Force = isOpenCompetition;

        client.sendObject(model);
    }

    public static void sendJoinTrainingCommand(){

        // The training id serves only as a gate; joinTraining sends the user id alone.
        if(Bridge.option.trainingId == null || Bridge.option.trainingId.isEmpty()){
            return;
        }
        joinTraining(Bridge.option.userId);
    }

    /**
     * Merges a runtime update into onlineUsers: existing entries are replaced by the incoming
     * record with the same userId, unknown users are appended unless flagged exit or exitCycling,
     * and then every entry flagged exit or exitCycling is removed. For online [1, 2] and update [2
     * with exit, 3], user 2 is replaced then removed and 3 is added, giving [1, 3]. An empty
     * update changes nothing, and errors are only logged.
     */
    public static void setOnlineUsers(List<RuntimeData> runtimeDataList){

        try {

            if(runtimeDataList.isEmpty()){
                return;
            }

            List<Integer> userIds = onlineUsers.stream()
                    .map(m -> m.userId)
                    .collect(Collectors.toList());

            List<RuntimeData> newUsers = runtimeDataList.stream()
                    .filter(m -> !userIds.contains(m.userId) && !m.exitCycling)
                    .collect(Collectors.toList());

            List<Integer> leaveUserIds = runtimeDataList.stream()
                    .filter(m -> m.exitCycling || m.exit)
                    .map(m -> m.userId)
                    .collect(Collectors.toList());

            newUsers = newUsers.stream()
                    .filter(m -> !leaveUserIds.contains(m.userId))
                    .collect(Collectors.toList());

            // set replaces an element without changing the list's size, so calling it while
            // iterating does not trip the for-each iterator.
            for(RuntimeData user : onlineUsers){

                RuntimeData newUser = runtimeDataList.stream()
                        .filter(m -> m.userId == user.userId).findFirst().orElse(null);

                if(newUser != null){
                    int index = onlineUsers.indexOf(user);
                    onlineUsers.set(index, newUser);
                }

            }

            if(!newUsers.isEmpty()) {
                onlineUsers.addAll(newUsers);
            }

            List<RuntimeData> leaveUsers = onlineUsers.stream()
                    .filter(m -> m.exit || m.exitCycling)
                    .collect(Collectors.toList());

            if(!leaveUsers.isEmpty()) {
                onlineUsers.removeAll(leaveUsers);
            }
            
        }catch (Exception e){
            Log.d("NetworkManager", e.toString());
        }
    }

    /**
     * memberId is assigned from the enclosing class; commandType and client are never set here, so
     * they stay 0 and null.
     */
    public static class HeartbeatModel{
        private int memberId;
        private int commandType;
        private String client;
    }

    public static void sendGzip(){

        GzipMsgModel model = new GzipMsgModel();
        model.V = 2;
        model.MemberId = _context.UserId;
        model.CommandType = 2;
        model.Encoding = "gzip";
        // The client label from the context gets " native" appended.
        model.Client = _context.Client + " native";

        client.sendObject(model);
    }

    public static void sendHeartbeat(){
        HeartbeatModel model = new HeartbeatModel();
        model.memberId = _context.UserId;
        client.sendObject(model);
    }

    public static void send(String content){

        // Unlike the other senders, this one is a no-op before init or after dispose.
        if(client == null){
            return;
        }
        client.send(content);
    }

    public static void sendRuntimeData(RuntimeData data){

        // Stamps command type 1 and version 2 onto the caller's object before sending.
        data.CommandType = 1;
        data.V = 2;
        client.sendObject(data);
    }

    public static void dispose(){

        // Cleared first so a reconnect tick that runs now returns without calling client.run().
        initialized = false;

        if(client != null){

            client.disconnect();
            client.dispose();
            // Nulling the client lets a later init create a new one.
            client = null;
        }

        if(heartbeatTimer != null){

            heartbeatTimer.stop();
            heartbeatTimer.dispose();
            heartbeatTimer = null;
        }

        disposeReconnectTimer();
    }



    /**
     * Resets _lastActiveTime so the reconnect check starts a fresh 5-second window, then sends a
     * heartbeat on every tick. The timer of an earlier connection is stopped first.
     */
    private static void createHeartbeatTimer(){

        _lastActiveTime = LocalDateTime.now();

        if(heartbeatTimer != null){
            heartbeatTimer.stop();
        }

        heartbeatTimer = new Timer();
        heartbeatTimer.interval = 2;

        heartbeatTimer.start(new Runnable() {
            @Override public void run() {

                NetworkManager.sendHeartbeat();
            }
        });
    }


    /**
     * Stops and releases the reconnect timer, and does nothing when none exists.
     */
    private static void disposeReconnectTimer(){
        if(reconnectTimer != null){
            reconnectTimer.stop();
            reconnectTimer.dispose();
            reconnectTimer = null;
        }
    }

    /**
     * The three competition commands differ only in SubType: 5 here, 2 for join and 3 for quit.
     */
    public static void completeCompetition(String competitionId, int userId){

        CompetitionCommand model = new CompetitionCommand();
        model.CompetitionId = competitionId;
        model.UserId = userId;
        model.SubType = 5;

        client.sendObject(model);
    }

    public static void joinCompetition(String competitionId, int userId){
        CompetitionCommand model = new CompetitionCommand();
        model.CompetitionId = competitionId;
        model.UserId = userId;
        model.SubType = 2;

        client.sendObject(model);
    }

    public static void quitCompetition(String competitionId, int userId){
        CompetitionCommand model = new CompetitionCommand();
        model.CompetitionId = competitionId;
        model.UserId = userId;
        model.SubType = 3;

        client.sendObject(model);
    }

    /**
     * joinTraining and quitTraining set only UserId and SubType (0 and 1), leaving the other
     * TrainingCommand fields at their defaults, unlike sendQuitTrainingCommand.
     */
    public static void joinTraining(int userId){
        TrainingCommand model = new TrainingCommand();
        model.UserId = userId;
        model.SubType = 0;

        client.sendObject(model);
    }

    public static void quitTraining(int userId){
        TrainingCommand model = new TrainingCommand();
        model.UserId = userId;
        model.SubType = 1;

        client.sendObject(model);
    }
}
