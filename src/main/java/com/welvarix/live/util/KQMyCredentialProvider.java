/*
 * Holds one set of temporary COS keys for the upload service. The values are fixed at
 * construction, and TxPicturePushUtils builds a new provider each time initQCloud gets past its
 * checks.
 */
package com.welvarix.live.util;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * Temporary COS credentials handed out by the backend (api getTempKeysForCos): secret id/key,
 * session token and the validity window in epoch seconds, given to the COS service for uploads.
 */
public class KQMyCredentialProvider implements QCloudCredentialProvider {
    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final String sessionToken;
    private final long expiredTime;
    private final long startTime;

    public KQMyCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken,
                                  long expiredTime, long startTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.startTime = startTime;
    }

    @Override
    public String getSessionToken() {
        // Returns the token exactly as it was passed to the constructor.
        return sessionToken;
    }
}
