// Stand-in for the Tencent COS SDK (not served): only the members this app calls; uploads go to the backend stand-in (see CosXmlService).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String appid;
    private final String region;
    private final boolean https;

    /**
     * appid and https are never read here, unlike COS, which builds request hosts from them.
     */
    private CosXmlServiceConfig(Builder b) {
        appid = b.appid;
        region = b.region;
        https = b.https;
    }

    public String getRegion() {
        return region;
    }

    public static class Builder {
        private String appid;
        private String region;
        private boolean https;

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
