/*
 * Holds a temporary credential set with its validity window. The nested Credentials carries the
 * secret id, key and session token, which are used together. A set is usable only while the
 * current time in seconds lies between startTime and expiredTime. Compare against
 * System.currentTimeMillis() / 1000, not the raw millisecond value.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * Temporary Tencent Cloud COS keys for uploads; times in seconds.
 */
public class KQQCloudData implements Serializable {
    private Credentials credentials;
    private long startTime;
    private long expiredTime;

    public Credentials getCredentials() { return credentials; }
    public void setCredentials(Credentials credentials) { this.credentials = credentials; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getExpiredTime() { return expiredTime; }
    public void setExpiredTime(long expiredTime) { this.expiredTime = expiredTime; }

    /**
     * Static nested, so it exists without an outer instance and serializes on its own.
     */
    public static class Credentials implements Serializable {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() { return tmpSecretId; }
        public void setTmpSecretId(String tmpSecretId) { this.tmpSecretId = tmpSecretId; }
        public String getTmpSecretKey() { return tmpSecretKey; }
        public void setTmpSecretKey(String tmpSecretKey) { this.tmpSecretKey = tmpSecretKey; }
        public String getSessionToken() { return sessionToken; }
        public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }
    }
}
