// Stand-in for the Tencent COS SDK (not served): only the members this app calls; no upload is made, every one reports onFail.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService {
    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
    }

    /** Reports onFail with a client exception on the main thread. */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail(request,
                new CosXmlClientException(-1, "COS upload is not available"), null));
    }
}
