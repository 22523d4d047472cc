// Stand-in for the Tencent COS SDK's credential provider type (not served): the stand-in COS never signs, so it has no members.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
