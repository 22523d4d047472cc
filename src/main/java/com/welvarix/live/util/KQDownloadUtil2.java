/*
 * Fetches one file over HTTP with a shared OkHttp client and streams it to disk on OkHttp's worker
 * thread. Results go back through a Callback on the main thread. A bad url, a network failure, an
 * HTTP error or an I/O failure ends in onError, and a completed rename ends in onSuccess.
 * Whole-percent onProgress calls may come before either, and a new one is sent only when the
 * percent changes.
 */
package com.welvarix.live.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one url into directory/name. The file is written under a ".tmp" name and renamed
 * only when complete, so a finished name never holds a partial download. Callbacks run on the
 * main thread.
 */
public class KQDownloadUtil2 {
    /**
     * One client serves all instances, so downloads share OkHttp's connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Callbacks are posted to the main looper because enqueue runs its callbacks on a background
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /** tag marks the request (e.g. "downloadGif"). */
    public void download(String tag, File directory, String name, String url, Callback callback) {
        Request request;
        try {
            // Builder.url throws IllegalArgumentException for a malformed or non-http(s) url, and
            // that is reported through onError instead of reaching the caller.
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(e));
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File tmp = new File(directory, name + ".tmp");
                File target = new File(directory, name);
                // Closing the body in every case releases the connection, even when the status
                // check throws.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, which turns progress
                    // reporting off for the whole download.
                    long total = body.contentLength();
                    long read = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            read += n;
                            if (total > 0) {
                                // Example: with total 200000, progress is 4 after the first 8192
                                // bytes.
                                int progress = (int) (read * 100 / total);
                                // Posting only on change caps progress posts at 101 per download,
                                // however many buffers are read.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    main.post(() -> callback.onProgress(progress));
                                }
                            }
                        }
                    }
                    // The rename happens only after both streams have closed, so the target name
                    // appears with all bytes written.
                    if (!tmp.renameTo(target)) throw new IOException("Cannot save " + target);
                    main.post(() -> callback.onSuccess(target));
                } catch (IOException e) {
                    // Removes the partial tmp file. A missing directory also lands here, because
                    // FileOutputStream then throws FileNotFoundException.
                    tmp.delete();
                    main.post(() -> callback.onError(e));
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable throwable);
    }
}
