// Stand-in for CyberLink UPnP's DeviceChangeListener (not served): told of devices that answer a search.
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

public interface DeviceChangeListener {
    void deviceAdded(Device device);

    void deviceRemoved(Device device);
}
