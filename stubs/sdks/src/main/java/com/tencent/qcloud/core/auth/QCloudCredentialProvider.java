// Stand-in for the Tencent COS SDK's credential provider type (not served): the stand-in COS sends
// the temporary keys' session token with an upload.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    String getSessionToken();
}
