/*
 * Connects to a TCP server on a background thread, then reads incoming bytes on a second thread,
 * joins them into '#'-terminated base64 frames, decodes and gunzips each one and passes the text
 * to the callback. The connecting thread then loops while mRun is set. Once the reader task has
 * finished, it reports onDisconnected and calls dispose, which clears mRun and ends the loop. send
 * writes one line per message through the socket's writer and does nothing until run has opened
 * the socket. disconnect clears mRun and closes the socket, so the loop exits without calling
 * onDisconnected.
 */
package com.velrevan.unityandroidbluetoothlelib.network;

import android.util.Log;

import com.google.gson.Gson;
import com.velrevan.unityandroidbluetoothlelib.model.SocketState;
import com.velrevan.unityandroidbluetoothlelib.model.TcpClientCallback;
import com.velrevan.unityandroidbluetoothlelib.utils.GZIPCompression;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TcpClient {
    public static final String TAG = "TcpClient";

    //private variable
    private static final String tag = "TcpClient";

    public String SERVER_IP;

    //port number of your server
    public int SERVER_PORT;

    /**
     * service runs the connect-and-watch task and readService runs the reader; both are
     * single-thread pools created inside run and shut down by dispose.
     */
    private ExecutorService service,readService;

    private TcpClientCallback mMessageListener = null;

    // while this is true, the client keeps running
    private volatile boolean mRun = false;

    private Socket socket;

    private PrintWriter mBufferOut;

    // used to read the data from the server
    private InputStream mBufferIn;

    /**
     * Starts idle, becomes connected only after the reader is submitted, and becomes disconnected
     * when the watch loop sees the reader finish.
     */
    private SocketState socketState = SocketState.idle;

    // Server message
    private String mServerMessage;

    /**
     * Holds the characters of the current frame across reads, because one frame can be split over
     * several 1024-byte reads; only the reader thread appends to or clears it.
     */
    private StringBuffer temp;

    /**
     * Only stores the settings; no connection is made until run is called.
     */
    public TcpClient(String ip, int port, TcpClientCallback listener) {
        this.temp = new StringBuffer();
        this.SERVER_IP = ip;
        this.SERVER_PORT = port;
        this.mMessageListener = listener;
    }

    /**
     * Socket.isConnected reports whether the socket was ever connected, so this stays true after
     * the socket is closed.
     */
    public boolean isConnected(){
        if(this.socket != null) {
            return this.socket.isConnected();
        }
        return false;
    }

    /**
     * Returns at once; resolving, connecting and reading all happen on the executor threads, and
     * any failure there is reported through onDisconnected.
     */
    public void run() {
        this.mRun = true;

        this.service = Executors.newFixedThreadPool(1);
        this.service.execute(() -> {

            try {
                InetAddress serverAddr = InetAddress.getByName(SERVER_IP);

                //create a socket to make the connection with the server
                this.socket = new Socket(serverAddr, SERVER_PORT);

                //writer for messages to the server
                mBufferOut = new PrintWriter(new BufferedWriter(new OutputStreamWriter(this.socket.getOutputStream())), true);

                // read input stream
                mBufferIn = this.socket.getInputStream();

                // Reading runs on its own thread so this thread is free to watch the reader's
                // Future.
                this.readService = Executors.newFixedThreadPool(1);
                // The reader ends when the server closes the connection or a read fails.
                Future<?> reading = this.readService.submit(() -> {
                    try{
                        if(!mRun){
                            return;
                        }
                        // A single read may hold part of a frame, one frame or several frames.
                        byte[] bytes = new byte[1024];
                        while (mRun) {
                            // read the message
                            int bytesRead = this.mBufferIn.read(bytes);
                            if (bytesRead == -1)
                                return;

                            // each message is a base64 payload ended by '#'; '*' is skipped
                            String message = new String(bytes, 0, bytesRead);
                            // For example, reading "SGk#*" appends "SGk", and at '#' decodes it to
                            // the bytes of "Hi"; these lack the gzip header, so decompress returns
                            // "Hi" unchanged and the callback receives it.
                            for (char c : message.toCharArray()) {
                                if (c != '*' && c != '#') {
                                    this.temp.append(c);
                                }
                                if (c == '#') {
                                    // A malformed frame decodes to null and is dropped without
                                    // stopping the reader.
                                    byte[] decodedData = fromBase64String(this.temp.toString());
                                    if(decodedData != null) {
                                        try {
                                            String data = GZIPCompression.decompress(decodedData);
                                            this.mMessageListener.onMessageReceived(data);
                                        } catch (IOException e) {
                                            // only this message is lost; reading goes on
                                            Log.d(tag, "decompress error:" + e);
                                        }
                                    }
                                    // Cleared even when decoding failed, so each frame starts
                                    // empty.
                                    this.temp.setLength(0);
                                }
                            }
                        }
                    }
                    catch (IOException e){
                        Log.d(tag , "messageHandler error:" + e);
                    }
                });
                this.socketState = SocketState.connected;
                this.mMessageListener.onConnected();
                //watch the connection state while running: it is lost once the reader has ended
                while (true) {

                    if(this.mRun) {

                        // The Future is done once the reader returns on end of stream, on an
                        // IOException, or after mRun is cleared.
                        if(this.socketState == SocketState.connected && reading.isDone()){
                                this.socketState = SocketState.disconnected;
                                this.mMessageListener.onDisconnected();
                                // dispose clears mRun, so the next pass of the loop breaks out.
                                this.dispose();
                                Log.d(tag, "disconnected");
                        }
                    }
                    else
                    {
                        break;
                    }
                }

            } catch (Exception e) {
                // Catches failures to resolve or connect and any exception thrown by the callbacks
                // in this task.
                Log.d(tag, "android tcp connect error :" + e);
                this.mMessageListener.onDisconnected();
            }
        });
    }

    /**
     * The object is serialized with Gson and sent as a single JSON line.
     */
    public void sendObject(Object message) {
        this.send(new Gson().toJson(message));
    }

    /**
     * Outgoing messages end with a line separator rather than the '#' used for incoming frames;
     * when not running or not yet connected, the message is dropped.
     */
    public void send(String message) {
        if(this.mRun) {
            if (this.socket != null) {
                if (this.socket.isConnected()) {
                    if (mBufferOut != null) {
                        mBufferOut.println(message);
                        mBufferOut.flush();
                    }
                }
            }
        }
    }

    /**
     * Close the connection
     */
    public void disconnect() {

        // mRun is cleared first so both loops stop, and closing the socket makes the blocked read
        // throw, which ends the reader.
        this.mRun = false;

        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing the writer also closes the socket's output stream and therefore the socket itself.
     */
    public void dispose(){
        this.mRun = false;
        if (mBufferOut != null) {
            mBufferOut.flush();
            mBufferOut.close();
        }
        // shutdown lets a task that is already running finish; it does not interrupt it.
        if (this.readService != null) {
            this.readService.shutdown();
        }
        if (this.service != null) {
            this.service.shutdown();
        }
        this.readService = null;
        this.service = null;
        mBufferIn = null;
        mBufferOut = null;
        mServerMessage = null;
    }

    /**
     * Returns null instead of throwing when the input has characters outside the base64 alphabet
     * or is badly formed.
     */
    public byte[] fromBase64String(String data) {
        try {
            return Base64.getDecoder().decode(data);
        }
        catch (Exception e){
            Log.d(tag, "fromBase64String error:" + e);
        }
        return null;
    }

}
