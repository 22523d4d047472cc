// Stand-in for CyberLink UPnP's DeviceList (not served): the devices a ControlPoint knows.
package org.cybergarage.upnp;

import java.util.ArrayList;

public class DeviceList extends ArrayList<Device> {
}
