/*
 * Checks that one ride step, with a host, cookie and ride id set, posts a ride line to
 * /record/addRealTimeRecord on an OkHttp MockWebServer. The JSON body is read back with Gson into
 * HttpClient.RealtimeRecord.
 */
package com.velrevan.unityandroidbluetoothlelib.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.Rides;
import com.velrevan.unityandroidbluetoothlelib.controller.CycleComputer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Test
    public void theNewestRideLineIsUploadedWithTheCookie() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // One success reply is queued for the request the ride step makes.
            server.enqueue(new MockResponse().setBody("{\"success\":true}"));
            // server.url("/") gives the mock server's base URL, which the options pass as the
            // host.
            Bridge.PushData(Rides.options(",host:'" + server.url("/") + "',cookie:'abc',id:'ride1'"));

            Rides.ride(new CycleComputer(), 200, 1);

            // Waits up to 5 s for the upload to arrive.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            assertEquals("/record/addRealTimeRecord", request.getPath());
            // The cookie is sent as name=value under a fixed name, carrying the value from the
            // options.
            assertEquals("PowerFun.AUTH=abc", request.getHeader("cookie"));
            HttpClient.RealtimeRecord record = new Gson().fromJson(request.getBody().readUtf8(), HttpClient.RealtimeRecord.class);
            assertEquals("ride1", record.Id);
            assertEquals(7, record.UserId);
            // The record must equal the first line of rideData. One step in, Segment is still
            // empty.
            assertEquals(Bridge.option.rideData.get(0), record.Record);
            assertEquals("", record.Segment);
        }
    }
}
