// Stand-in for the Tencent COS SDK (not served): only the members this app calls; uploads go to the backend stand-in (see CosXmlService).
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.exception.CosXmlClientException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class CosXmlRequest {
    protected final Map<String, String> requestHeaders = new LinkedHashMap<>();

    /**
     * Ignored, as nothing is signed here; COS signs only these names.
     */
    public void setSignParamsAndHeaders(Set<String> signParams, Set<String> signHeaders) {
    }

    public void setRequestHeaders(String key, String value, boolean isOverride) throws CosXmlClientException {
        if (isOverride || !requestHeaders.containsKey(key)) requestHeaders.put(key, value);
    }
}
