// Stand-in for the Tencent COS SDK (not served): only the members this app calls; no upload is made, every one reports onFail.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
