// Stand-in for the LeBo cast SDK (not served): only the members this app calls; it never finds a device.
package com.hpplay.sdk.source.easycast.bean;

public class EasyCastBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
