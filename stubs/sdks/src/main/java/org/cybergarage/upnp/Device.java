// Stand-in for CyberLink UPnP (not served): only the members this app calls; no device is ever discovered.
package org.cybergarage.upnp;

public class Device {
    private String friendlyName = "";

    public String getFriendlyName() {
        // Always empty, unlike CyberLink, which reads the device description.
        return friendlyName;
    }
}
