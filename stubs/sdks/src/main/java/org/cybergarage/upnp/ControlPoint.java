// Stand-in for CyberLink UPnP's ControlPoint (not served): only the members this app calls. Cast
// devices are not rebuilt: the search finds no device.
package org.cybergarage.upnp;

import org.cybergarage.upnp.device.DeviceChangeListener;

public class ControlPoint {
    private final DeviceList devices = new DeviceList();
    private boolean running;

    /** No device answers the stand-in's search, so the listener is never called. */
    public void addDeviceChangeListener(DeviceChangeListener listener) {
    }

    public boolean start() {
        running = true;
        return true;
    }

    /**
     * Sends no SSDP search, unlike CyberLink, which multicasts one.
     */
    public boolean search() {
        return running;
    }

    public DeviceList getDeviceList() {
        return devices;
    }

    public boolean stop() {
        running = false;
        return true;
    }
}
