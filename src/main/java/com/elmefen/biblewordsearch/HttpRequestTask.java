/*
 * Runs one HTTP request on a ThreadQueue worker thread and reports to a Handler: what 0 when it
 * starts, what 2 with the response body as a String, or what 1 with any caught Exception. start
 * stores the request settings and enqueues the task. run executes the request, then shuts down the
 * client and tells ThreadQueue it has finished, so the next queued task can start.
 */
package com.elmefen.biblewordsearch;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class HttpRequestTask implements Runnable
{
    private int requestType;
    private String url;
    private String body;
    private String tag;

    private Handler handler;
    private HttpClient client;

    /**
     * new Handler() binds to the Looper of the constructing thread, so this constructor needs a
     * thread that has one, and messages are delivered there.
     */
    public HttpRequestTask() {
        this(new Handler());
    }

    public HttpRequestTask(Handler handler){
        this.handler = handler;
    }

    /**
     * Joins all lines with their line breaks removed, appends the tag and sends the result once as
     * a what 2 message. For example, lines "a|b" and "c|" with tag "" send "a|bc|".
     */
    private void readBody(HttpEntity entity, String tag) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()))){
            String body = "";
            for (String readLine = reader.readLine(); ; readLine = reader.readLine()){
                if (readLine == null){
                    body = body + tag;
                    this.handler.sendMessage(Message.obtain(this.handler, 2, body));
                    return;
                }
                body = body + readLine;
            }
        }
    }

    /**
     * requestType: 0 is GET, 1 is GET with an 8 s read timeout, 3 is POST with body as the
     * entity, and 5 is DELETE. The byte array is not used.
     */
    public void start(int requestType, String url, String body, byte[] data, String tag)
    {
        this.requestType = requestType;
        this.url = url;
        this.body = body;
        this.tag = tag;
        ThreadQueue.getInstance().enqueue(this);
    }

    /**
     * A plain GET with an empty tag, so the body reaches the handler unchanged.
     */
    public void fetch(String url){
        start(0, url, null, null, "");
    }

    public void run(){
        // Signals the start before any network work.
        this.handler.sendMessage(Message.obtain(this.handler, 0));
        HttpResponse httpresponse = null;
        this.client = new DefaultHttpClient();
        // Sets a 15-second socket read timeout for every type; type 1 lowers it to 8 seconds
        // before its GET.
        HttpConnectionParams.setSoTimeout(this.client.getParams(), 15000);
        try{
            switch (this.requestType){
                case 3:
                    HttpPost httppost = new HttpPost(this.url);
                    httppost.setEntity(new StringEntity(this.body));
                    httpresponse = this.client.execute(httppost);
                    break;
                case 0:
                    httpresponse = this.client.execute(new HttpGet(this.url));
                    break;
                case 1:
                    HttpConnectionParams.setSoTimeout(this.client.getParams(), 8000);
                    httpresponse = this.client.execute(new HttpGet(this.url));
                    break;
                case 5:
                    httpresponse = this.client.execute(new HttpDelete(this.url));
                    break;
            }
            // response bodies are only read for GET and POST
            if (this.requestType < 4) {
                readBody(httpresponse.getEntity(), this.tag);
            }
        }
        catch (Exception e){
            this.handler.sendMessage(Message.obtain(this.handler, 1, e));
        }
        // Runs after both success and a caught Exception, so the connection manager is released
        // and ThreadQueue moves on either way.
        this.client.getConnectionManager().shutdown();
        ThreadQueue.getInstance().onFinished(this);
    }
}
