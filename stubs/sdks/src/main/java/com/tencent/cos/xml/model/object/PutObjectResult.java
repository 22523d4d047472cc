// Stand-in for the Tencent COS SDK (not served): only the members this app calls; uploads go to the backend stand-in (see CosXmlService).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class PutObjectResult extends CosXmlResult {
}
