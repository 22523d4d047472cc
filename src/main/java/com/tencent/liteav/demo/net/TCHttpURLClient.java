/*
 * Runs HTTP GET and JSON POST requests on AsyncTask's shared background executor, reads the whole
 * response body as text and hands it to an OnHttpCallback. A single shared instance comes from
 * getInstance. The two request methods differ only in how they set up the connection and send the
 * body. After that, both read the response and close the reader the same way. Callbacks run on the
 * worker thread, not the main thread.
 */
package com.tencent.liteav.demo.net;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class TCHttpURLClient {

    /**
     * Holder is only initialised on the first call, so the instance is created lazily, and the
     * JVM's class initialisation makes that creation thread-safe.
     */
    public static TCHttpURLClient getInstance() {
        return Holder.INSTANCE;
    }

    private TCHttpURLClient() {
    }

    /**
     * The callback may be null. Otherwise it receives either onSuccess with the body or onError,
     * and never both for one request.
     */
    public void get(final String urlStr, final OnHttpCallback callback) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                BufferedReader bufReader = null;
                try {
                    URL url = new URL(urlStr);
                    URLConnection urlConnection = url.openConnection();
                    // 15 * 1000 ms gives a 15-second limit for connecting and a separate 15-second
                    // limit for each read.
                    urlConnection.setConnectTimeout(15 * 1000);
                    urlConnection.setReadTimeout(15 * 1000);
                    urlConnection.connect();
                    InputStream inputStream = urlConnection.getInputStream();
                    if (inputStream == null) {
                        if (callback != null) {
                            callback.onError();
                        }
                        return;
                    }
                    bufReader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    StringBuilder result = new StringBuilder();
                    // readLine strips line terminators and the lines are appended with no
                    // separator, so a body of "a\nb" arrives as "ab".
                    while ((line = bufReader.readLine()) != null) {
                        result.append(line);
                    }

                    if (callback != null) {
                        callback.onSuccess(result.toString());
                    }
                } catch (IOException e) {
                    // Reached for a malformed URL, a timeout or a broken connection. For HTTP it
                    // is also reached for an error status, because getInputStream then throws.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError();
                    }
                } finally {
                    // bufReader is only set once a stream was opened, so failures before that have
                    // nothing to close here. Closing the reader also closes the response stream.
                    if (bufReader != null) {
                        try {
                            bufReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });

    }

    /**
     * Sends json as the request body and delivers the response the same way get does. json must
     * not be null, or getBytes throws outside the IOException handler.
     */
    public void postJson(final String urlStr, final String json, final OnHttpCallback callback) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                BufferedReader bufReader = null;
                try {
                    URL url = new URL(urlStr);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(15 * 1000);
                    urlConnection.setReadTimeout(15 * 1000);
                    // Method, headers and doOutput must all be set before connect(), because a
                    // connected HttpURLConnection rejects these changes.
                    urlConnection.setRequestMethod("POST");
                    urlConnection.addRequestProperty("Content-Type", "application/json; charset=utf-8");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.connect();
                    // The body has to be fully written and closed before getInputStream, which
                    // completes the request and reads the status.
                    OutputStream os = urlConnection.getOutputStream();
                    os.write(json.getBytes());
                    os.flush();
                    os.close();
                    InputStream inputStream = urlConnection.getInputStream();
                    if (inputStream == null) {
                        if (callback != null) {
                            callback.onError();
                        }
                        return;
                    }
                    bufReader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    StringBuilder result = new StringBuilder();
                    while ((line = bufReader.readLine()) != null) {
                        result.append(line);
                    }

                    if (callback != null) {
                        callback.onSuccess(result.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError();
                    }
                } finally {
                    if (bufReader != null) {
                        try {
                            bufReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * Implemented by callers. Both methods run on the background thread, so UI work must be posted
     * elsewhere.
     */
    public interface OnHttpCallback {
        void onSuccess(String result);

        void onError();
    }

    private static class Holder {
        public final static TCHttpURLClient INSTANCE = new TCHttpURLClient();
    }
}
