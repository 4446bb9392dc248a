package com.velrevan.unityandroidbluetoothlelib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.LocalRideServer;
import com.velrevan.unityandroidbluetoothlelib.Rides;
import com.velrevan.unityandroidbluetoothlelib.model.NetworkData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    LocalRideServer server;

    @Before
    public void connect() throws Exception {
        Bridge.PushData(Rides.options(""));
        NetworkManager.onlineUsers.clear();
        NetworkManager.networkData = new NetworkData();
        server = new LocalRideServer();
        Bridge.initialized(server.userContext(7));
        server.accept();
    }

    @After
    public void close() throws Exception {
        NetworkManager.dispose();
        server.close();
    }

    static String rider(int userId, double endDistance) {
        return userId + ",false,20.5,0," + endDistance + ",2.5,1,180,120,85,60,30,2026-12-16 10:00:00,2026-12-16 10:00:00,"
                + "avatar,CN,Rider,30,1,A,250,false,0.0,0.0,0,0.0,false,1.0,1.0,Area,1,rc1,tr1";
    }

    static final String competition = "c12,Race,Host,avatar,2,1,10.0,0,1000.0,2026-12-16 10:00:00,2026-12-16 11:00:00,5,7-8,cid,false";

    @Test
    public void competitionOfThisRiderAtStatus2CompletesTheRide() throws Exception {
        server.send(competition);
        assertTrue(LocalRideServer.await(() -> Bridge.option.isCompleted));
    }

    @Test
    public void competitionTimesAreParsed() throws Exception {
        server.send(competition);
        assertTrue(LocalRideServer.await(() -> NetworkManager.networkData.Competition != null));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(format.parse("2026-12-16 10:00:00"), NetworkManager.networkData.Competition.startTime);
        assertEquals(format.parse("2026-12-16 11:00:00"), NetworkManager.networkData.Competition.endTime);
    }

    @Test
    public void eachRidersOnlineMessageStandsAlone() throws Exception {
        server.send("l[" + rider(9, 100) + "]");
        assertTrue(LocalRideServer.await(() -> NetworkManager.onlineUsers.size() == 1));
        server.send("l[" + rider(9, 200) + "]");
        assertTrue(LocalRideServer.await(() -> NetworkManager.onlineUsers.get(0).endDistance != 100));
        assertEquals(1, NetworkManager.onlineUsers.size());
        assertEquals(200, NetworkManager.onlineUsers.get(0).endDistance, 0);
    }
}
