// Stand-in for the Tencent COS SDK (not served): only the members this app calls; no upload is made, every one reports onFail.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
