// Stand-in for the Tencent COS SDK (not served): only the members this app calls; no upload is made, every one reports onFail.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class PutObjectResult extends CosXmlResult {
}
