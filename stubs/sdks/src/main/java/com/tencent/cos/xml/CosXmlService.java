// Stand-in for the Tencent COS SDK (not served): only the members this app calls. Its object store
// is the backend stand-in, at the app's setting kq.base.url (system property, else KQ_BASE_URL, else
// http://localhost:8080/): an upload PUTs the file to that URL + cosPath with the session token of
// the temporary keys, and reports the URL the file is then served at.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CosXmlService {
    private final QCloudCredentialProvider credentialProvider;

    /**
     * The context and config are dropped in this stub, so region and https have no effect, while
     * COS builds the bucket's host from them.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    /** Uploads on a worker thread; reports onSuccess (accessUrl set) or onFail on the main thread. */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String base = System.getProperty("kq.base.url");
                base = base == null || base.isEmpty() ? System.getenv("KQ_BASE_URL") : base;
                base = base == null || base.isEmpty() ? "http://localhost:8080/" : base;
                String url = base.replaceFirst("/*$", "/") + request.getCosPath();
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                http.setRequestMethod("PUT");
                http.setDoOutput(true);
                // Only the session token is sent; COS also signs each request with the temporary
                // secret id and key, which this stub never asks for.
                http.setRequestProperty("x-cos-security-token", credentialProvider.getSessionToken());
                try (OutputStream out = http.getOutputStream()) {
                    Files.copy(Paths.get(request.getSrcPath()), out);
                }
                if (http.getResponseCode() != 200) {
                    CosXmlServiceException refused = new CosXmlServiceException("HTTP " + http.getResponseCode());
                    main.post(() -> listener.onFail(request, null, refused));
                    return;
                }
                PutObjectResult result = new PutObjectResult();
                result.accessUrl = url;
                main.post(() -> listener.onSuccess(request, result));
            } catch (IOException e) {
                main.post(() -> listener.onFail(request, new CosXmlClientException(-1, String.valueOf(e.getMessage())), null));
            }
        }, "cos-upload").start();
    }
}
