// Stand-in for the Tencent COS SDK (not served): only the members this app calls; uploads go to the backend stand-in (see CosXmlService).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
