/*
 * Connects NetworkManager, via Bridge.initialized, to a LocalRideServer on loopback and checks
 * traffic both ways. Outgoing, it covers the hello, the heartbeats and the competition and
 * training commands. Incoming, server lines either reach Unity through the log or update
 * NetworkManager's static state (training, competition lists, online riders, the current
 * competition), and e{Logout} ends the session. That state is static, so @Before resets it and
 * @After disposes the manager before closing the server.
 */
package com.velrevan.unityandroidbluetoothlelib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.LocalRideServer;
import com.velrevan.unityandroidbluetoothlelib.Rides;
import com.velrevan.unityandroidbluetoothlelib.controller.TrainingController;
import com.velrevan.unityandroidbluetoothlelib.model.NetworkData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    LocalRideServer server;
    /**
     * Holds the first line the client sends after connecting.
     */
    String hello;
    /**
     * Heartbeat lines are recognised by this opening JSON key.
     */
    static final String heartbeat = "{\"memberId\"";

    @Before
    public void connect() throws Exception {
        Bridge.PushData(Rides.options(""));
        NetworkManager.onlineUsers.clear();
        // Fresh static state is needed, because values left by an earlier test could satisfy the
        // awaits below.
        NetworkManager.networkData = new NetworkData();
        server = new LocalRideServer();
        Bridge.initialized(server.userContext(7));
        server.accept();
        hello = server.readLine(); // sent once the client is ready to send
        // Reading up to a heartbeat shows its timer is running, so dispose in @After has a timer
        // to stop.
        readLineWith(server, heartbeat); // the heartbeat timer runs, so dispose can stop it
    }

    @After
    public void close() throws Exception {
        NetworkManager.dispose();
        server.close();
    }

    /** Whether Unity got the message through TcpNativeBridge's method (the ride server's by default). */
    static boolean unityGot(String method, String message) {
        // ShadowLog holds what was logged under the UnityPlayer tag. A message counts only if it
        // matches "TcpNativeBridge.<method>: <message>" exactly.
        return ShadowLog.getLogsForTag("UnityPlayer").stream()
                .anyMatch(log -> log.msg.equals("TcpNativeBridge." + method + ": " + message));
    }

    static boolean unityGot(String message) {
        return unityGot("OnNetworkMessage", message);
    }

    /**
     * Skips lines until one contains the text. It returns null if the stream ends first, which
     * shows the client closed its end.
     */
    static String readLineWith(LocalRideServer server, String text) throws Exception {
        String line;
        do {
            line = server.readLine();
        } while (line != null && !line.contains(text));
        return line;
    }

    @Test
    public void helloThenMessagesBothWays() throws Exception {
        assertTrue(hello, hello.contains("\"Encoding\":\"gzip\"") && hello.contains("\"MemberId\":7") && hello.contains("\"Client\":\"test native\""));

        // The plain e{Busy} sent after the broken frame still reaches Unity, so one bad frame does
        // not stop the reading.
        server.sendFrame("H4sIAAAAAAAA#"); // gzip's header cut short: only this message is lost
        server.send("e{Busy}");
        assertTrue(LocalRideServer.await(() -> unityGot("e{Busy}")));

        Bridge.sendMessage("hello server");
        // The outgoing message arrives as its own line. The heartbeat spells its key memberId,
        // where the hello used MemberId.
        assertEquals("hello server", readLineWith(server, "hello server"));
        assertTrue(readLineWith(server, heartbeat).contains("\"memberId\":7"));
    }

    @Test
    public void aDroppedConnectionIsReportedThenRestoredWithOneHeartbeat() throws Exception {
        // drop cuts the connection from the server side.
        server.drop();
        assertTrue(LocalRideServer.await(() -> unityGot("onDisconnected")));
        server.serverSocket.setSoTimeout(15000); // the client comes back after 5 s of silence
        server.accept();
        assertTrue(readLineWith(server, "gzip").contains("\"MemberId\":7"));
        long helloAt = System.currentTimeMillis();
        // the old timer may still tick once around the hello, so time the heartbeats after it:
        // one timer sends every 2 s, two timers in step send theirs at once
        long first;
        // Example: with the hello at 0 ms, a stale tick at 300 ms is skipped and a heartbeat at
        // 2000 ms starts the timing. One timer puts the next heartbeat near 4000 ms. A second
        // timer in step would send one near 2000 ms and fail the 1000 ms check.
        do {
            readLineWith(server, heartbeat);
            first = System.currentTimeMillis();
        } while (first - helloAt < 1000);
        readLineWith(server, heartbeat);
        assertTrue(System.currentTimeMillis() - first > 1000);
    }

    @Test
    public void competitionAndTrainingCommandsReachTheServer() throws Exception {
        // Each command is a JSON line told apart by SubType. Joining, quitting and completing a
        // competition use 2, 3 and 5; joining and quitting a training use 0 and 1.
        NetworkManager.joinCompetition("cid", 7);
        assertTrue(readLineWith(server, "CompetitionId").contains("\"SubType\":2"));
        NetworkManager.quitCompetition("cid", 7);
        assertTrue(readLineWith(server, "CompetitionId").contains("\"SubType\":3"));
        NetworkManager.completeCompetition("cid", 7);
        assertTrue(readLineWith(server, "CompetitionId").contains("\"SubType\":5"));
        NetworkManager.joinTraining(7);
        assertTrue(readLineWith(server, "\"UserId\":7").contains("\"SubType\":0"));
        NetworkManager.quitTraining(7);
        assertTrue(readLineWith(server, "\"UserId\":7").contains("\"SubType\":1"));
    }

    @Test
    public void logoutErrorEndsTheSession() throws Exception {
        server.send("e{Logout}");
        // This read returns null only once the client has closed the connection after the logout
        // error.
        assertNull(readLineWith(server, "no such line"));
        // the client is gone, and so is the reconnect timer, which dispose drops last
        Field client = NetworkManager.class.getDeclaredField("client");
        Field reconnectTimer = NetworkManager.class.getDeclaredField("reconnectTimer");
        client.setAccessible(true);
        reconnectTimer.setAccessible(true);
        // Both private static fields are read by reflection and polled until each is null.
        assertTrue(LocalRideServer.await(() -> {
            try {
                return client.get(null) == null && reconnectTimer.get(null) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void trainingMessageSetsTheTrainingAndCompetitionListIsParsed() throws Exception {
        // Two messages go in one send, separated by ';'. substring(1) drops the competition's
        // leading c, the second copy swaps cid for cid2, and q2 is expected to give a Total of 2.
        server.send("t{tr1,3,1500.5,s,e,1,7|8};q2[" + competition.substring(1) + "|" + competition.substring(1).replace("cid", "cid2") + "]");
        assertTrue(LocalRideServer.await(() -> NetworkManager.networkData.RealTimeCompetitionList != null
                && NetworkManager.networkData.RealTimeCompetitionList.size() == 2));
        // 1500.5 is the third field of the t message.
        assertEquals(1500.5, TrainingController.trainingModel.currentDistance, 0);
        assertEquals(2, NetworkManager.networkData.Total);
        // The id is trimmed before it is compared.
        assertEquals("cid2", NetworkManager.networkData.RealTimeCompetitionList.get(1).id.trim());
    }

    /**
     * Builds a full online-rider record with userId first, endDistance fifth and trainingId tr1
     * last.
     */
    static String rider(int userId, double endDistance) {
        return userId + ",false,20.5,0," + endDistance + ",2.5,1,180,120,85,60,30,2026-12-16 10:00:00,2026-12-16 10:00:00,"
                + "avatar,CN,Rider,30,1,A,250,false,0.0,0.0,0,0.0,false,1.0,1.0,Area,1,rc1,tr1";
    }

    /**
     * A competition record with a leading c. Its user ids 7-8 include member 7, the user this
     * client connected as.
     */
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
        // Both times must match what the same pattern parses in the default time zone.
        assertEquals(format.parse("2026-12-16 10:00:00"), NetworkManager.networkData.Competition.startTime);
        assertEquals(format.parse("2026-12-16 11:00:00"), NetworkManager.networkData.Competition.endTime);
    }

    @Test
    public void eachRidersOnlineMessageStandsAlone() throws Exception {
        server.send("l[" + rider(9, 100) + "]");
        assertTrue(LocalRideServer.await(() -> NetworkManager.onlineUsers.size() == 1));
        // A second message for rider 9 replaces the first rather than adding one. The await waits
        // until endDistance changes.
        server.send("l[" + rider(9, 200) + "]");
        assertTrue(LocalRideServer.await(() -> NetworkManager.onlineUsers.get(0).endDistance != 100));
        assertEquals(1, NetworkManager.onlineUsers.size());
        assertEquals(200, NetworkManager.onlineUsers.get(0).endDistance, 0);
    }
}
