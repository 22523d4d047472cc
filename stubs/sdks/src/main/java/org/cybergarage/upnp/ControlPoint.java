// Stand-in for CyberLink UPnP's ControlPoint (not served): only the members this app calls. Cast
// devices are not rebuilt: the search finds no device.
package org.cybergarage.upnp;

public class ControlPoint {
    private final DeviceList devices = new DeviceList();
    private boolean running;

    public boolean start() {
        running = true;
        return true;
    }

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
