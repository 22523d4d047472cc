// Stand-in for the LeBo cast SDK (not served): only the members this app calls; it never finds a device.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
}
