/*
 * Posts a training's real-time record to a cloud endpoint as JSON, using OkHttp for transport and
 * Gson to serialize a RealtimeRecord whose public field names become the JSON keys.
 */
package com.velrevan.unityandroidbluetoothlelib.network;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于 OkHttp、Gson 的云端接口调用
 */
public class HttpClient {

	public class RealtimeRecord{
		public String Id;
		public int UserId;
		public String Record;
		public String Segment;
	}

    
    private final Map<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();
    /**
     * One shared OkHttpClient, so every call reuses the same connection pool.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
           .build();
    
     /**
     * 更新训练的实时数据
     * @param baseUrl 服务器URL
     * @param cookie Cookie
     * @param id 训练的标识ID
     * @param userId 用户的标识ID
     * @param Record 实时记录的文本
     * @param Segment 段落的文本
     **/
    public void addRealtimeRecord(String baseUrl, String cookie,  String id, int userId, String Record, String Segment){
        RealtimeRecord realtimeRecord = new RealtimeRecord();
        realtimeRecord.Id = id;
        realtimeRecord.UserId = userId;
        realtimeRecord.Record = Record;
        realtimeRecord.Segment = Segment;
        Gson gson = new Gson();
        String json = gson.toJson(realtimeRecord);
        RequestBody requestBody = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        // baseUrl is concatenated directly, so it must end with a slash; the cookie argument is
        // only the value and is sent under a fixed cookie name.
        Request request = new Request.Builder()
                .url(baseUrl + "record/addRealTimeRecord")
                .addHeader("cookie","PowerFun.AUTH=" + cookie)
                .method("POST", requestBody)
                .build();

        // execute blocks the calling thread until the response arrives, so on Android this must
        // not run on the main thread; try-with-resources closes the response, and any outcome or
        // exception is only printed.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                String responseBody = response.body().string();
                System.out.println(responseBody);
            } else {
                System.out.println("请求失败: " + response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
