// Stand-in for the Tencent COS SDK (not served): only the members this app calls; uploads go to the backend stand-in (see CosXmlService).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {
    private final String bucket;
    private final String cosPath;
    private final String srcPath;

    /**
     * The bucket is never used here; COS uploads into that bucket.
     */
    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSrcPath() {
        return srcPath;
    }
}
