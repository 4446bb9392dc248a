/*
 * Connects to a TCP server and turns its byte stream into packets for the rest of the library.
 * connect opens the socket on its own single-thread executor, starts a second executor that feeds
 * read chunks into onReceived, and then reports onConnected. onReceived splits packets at each
 * 0x01 0x06 pair and forwards the payload of matching ones through handleAttributeReceived to
 * either the HandleFtmsData handler or the listener. SendMessage writes dash-separated numbers
 * back to the socket. The volatile mRun flag is shared by both threads and by disconnect, which
 * clears it, closes the socket and stops both executors.
 */
package com.velrevan.unityandroidbluetoothlelib.network;

import com.velrevan.unityandroidbluetoothlelib.BitConvertHelper;
import com.velrevan.unityandroidbluetoothlelib.Bridge;
import com.velrevan.unityandroidbluetoothlelib.model.HandleFtmsData;
import com.velrevan.unityandroidbluetoothlelib.model.TcpClientCallback;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceTcpClient {
    public String deviceName;
    private int serverPort;
    private String serverIp;
    private DataInputStream inputStream;
    private TcpClientCallback mMessageListener;
    private Socket socket;
    private HandleFtmsData handleFtmsData;
    /**
     * Bytes of the packet being assembled; it persists across read chunks and is touched by the
     * reader thread through onReceived.
     */
    private ArrayList<Byte> dataBuffer = new ArrayList<Byte>();

    private ExecutorService service;

    private ExecutorService readService;

    /**
     * Read by the connect and reader threads and cleared by disconnect from any thread, hence
     * volatile; both loops stop when it goes false.
     */
    private volatile boolean mRun = false;

    public DeviceTcpClient(String deviceName, String serverIp, int serverPort, TcpClientCallback listener){
        this.deviceName =  deviceName;
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.mMessageListener = listener;
    }

    private DataOutputStream outputStream;

    public void SetHandleFtmsData(HandleFtmsData onFtmsDataChanged){
        this.handleFtmsData = onFtmsDataChanged;
    }



    public void connect(){
        service = Executors.newFixedThreadPool(1);
        service.execute(()->{
            try {
                // Set before receiveData starts, because the reader loop exits at once while mRun
                // is false.
                mRun = true;
                socket = new Socket(serverIp, serverPort);
                inputStream = new DataInputStream(socket.getInputStream());
                outputStream = new DataOutputStream(socket.getOutputStream());
                // The reader runs on readService, so this returns at once and onConnected is
                // reported while reading is already under way.
                receiveData();
                mMessageListener.onConnected();
                // Keeps this executor thread looping until disconnect clears mRun.
                while (mRun){
                    if(!socket.isConnected()){
                        disconnect();
                    }
                }
            }catch (IOException e){
                // A failed connect, such as a refused connection, is only printed; onConnected is
                // not called and mRun stays true.
                e.printStackTrace();
            }
        });
    }

    public void disconnect(){
        try{
            // Cleared first so that the reader thread, whose blocked read fails once the socket
            // closes, sees false and does not call disconnect a second time.
            mRun = false;
            if(socket != null){
                if(!socket.isClosed()){
                    socket.close();
                }
                socket = null;
            }
            if (service != null){
                service.shutdown();
                service = null;
            }
            if(readService != null){
                readService.shutdown();
                readService = null;
            }
            // Reached on every disconnect, including one triggered by the reader when the server
            // closes the stream.
            mMessageListener.onDisconnected();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Reads up to 1024 bytes at a time until end of stream (-1) or until mRun is cleared. Each
     * chunk is passed on with its real byte count. When the device closes the connection or a read
     * fails while running, the client disconnects.
     */
    private void receiveData(){
        readService = Executors.newFixedThreadPool(1);
        readService.execute(()->{
            try {
                byte[] chunk = new byte[1024];
                int count;
                while (mRun && (count = inputStream.read(chunk)) != -1) {
                    onReceived(chunk, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mRun) {
                disconnect();
            }
        });
    }
    
    // A 0x01 0x06 pair starts a new packet; the buffered one is handled if it carries the expected header
    protected void onReceived(byte[] buffer, int offset, int count) {
       for(int i = offset; i < offset + count; ++i) {
		 try {
		   byte value = buffer[i];
		
		
		   // The pair is seen at its 0x06, after the 0x01 is buffered, so it may span two chunks.
		   if (value == 0x06 && !dataBuffer.isEmpty()) {
			 byte previousValue = dataBuffer.get(dataBuffer.size() - 1);
			
			
			 if (previousValue == 0x01) {
			   dataBuffer.remove(dataBuffer.size() - 1);
			   byte[] currentBytes = toByteArray(dataBuffer);
			


			   // A packet is handled only if it starts with 0x01 0x06, is at least 23 bytes long
			   // and has 42 and -46 (signed bytes) at positions 8 and 9; its payload is everything
			   // from byte 22 on, so a 30-byte packet yields 8 payload bytes.
			   if (currentBytes.length >= 2 && currentBytes[0] == 0x01 && currentBytes[1] == 0x06 && dataBuffer.size() > 22 && dataBuffer.get(8) == 42 && dataBuffer.get(9) == -46) {
				 handleAttributeReceived(Arrays.copyOfRange(currentBytes, 22, currentBytes.length));
			   }
			
			
			   // The 0x01 goes back after clearing, and the 0x06 is added below, so the pair begins
			   // the next packet. The last packet stays buffered until another 0x01 0x06 arrives.
			   dataBuffer.clear();
			   dataBuffer.add(previousValue);
			 }
		   }
		
		
		   dataBuffer.add(value);
		 } catch (Exception e) {
		   // An error ends processing of this chunk and drops its remaining bytes; the next chunk
		   // continues from whatever is already buffered.
		   e.printStackTrace();
		   break;
		 }
       }
    }
    
	
    /**
     * cmd is a dash-separated list of decimal numbers, e.g. "1-6-255" becomes {1, 6, 255} before
     * BitConvertHelper.convertToByteArray packs it. Nothing is sent unless running and connected,
     * and a non-numeric part throws NumberFormatException, which is printed, so nothing is
     * written.
     */
    public void SendMessage(String cmd){
        try {
            if(mRun && socket != null) {
                if(socket.isConnected()) {
                    if(outputStream != null){
                        String[] strings = cmd.split("-");
                        int[] cmdBytes = new int[strings.length];
                        for(int i =0 ;i<strings.length;i++){
                            cmdBytes[i] = Integer.parseInt(strings[i]);
                        }
                        outputStream.write(BitConvertHelper.convertToByteArray(cmdBytes));
                        outputStream.flush();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }
    

    private void handleAttributeReceived(byte[] attr) {
        // In background mode the values go to the HandleFtmsData handler and are dropped if none
        // is set; otherwise they reach the listener as a dash-joined string, e.g. {3, 200} becomes
        // "3-200", the same format SendMessage parses.
        if(Bridge.runInBackground){
            if(handleFtmsData!=null){
                handleFtmsData.onChanged(BitConvertHelper.convertToUnsignedArray(attr));
            }
        }else{
          int[] arr = BitConvertHelper.convertToUnsignedArray(attr);
          mMessageListener.onMessageReceived(String.join("-",  Arrays.stream(arr) // 整型数组
                  .mapToObj(String::valueOf) // 转换成String流
                  .toArray(String[]::new))); // 指定返回的是String类型的数组，方法引用
        }
    }

    private byte[] toByteArray(ArrayList<Byte> list) {
        byte[] array = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /**
     * Each byte becomes two uppercase hex digits plus a dash, so {0x01, 0x0A} gives "01-0A-" with
     * a trailing dash.
     */
    private String byteArrayToHexString(byte[] b){
        StringBuilder str = new StringBuilder();
        for(byte item: b){
            str.append(String.format("%02X-",item));
        }
        return str.toString();
    }

}
