/*
 * A process-wide registry of found cast devices. addDevice keeps each device once and tells the
 * single listener about new ones, and clear empties the list and the selection together. Adding,
 * reading and clearing lock on the instance, while the selection and the listener are plain
 * fields.
 */
package com.welvarix.live.cast.engine;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;

/**
 * The cast devices found so far and the one the user picked; a listener hears of each new device.
 */
public class DLNAContainer {
    private static final DLNAContainer instance = new DLNAContainer();
    private final List<Device> devices = new ArrayList<>();
    private Device selectedDevice;
    private DeviceChangeListener deviceChangeListener;

    public interface DeviceChangeListener {
        void onDeviceChange(Device device);
    }

    public static DLNAContainer getInstance() {
        return instance;
    }

    public synchronized void addDevice(Device device) {
        // contains uses Device.equals, so a device found again is neither added nor reported.
        if (!devices.contains(device)) {
            devices.add(device);
            if (deviceChangeListener != null) {
                deviceChangeListener.onDeviceChange(device);
            }
        }
    }

    public synchronized List<Device> getDevices() {
        return devices;
    }

    public synchronized void clear() {
        devices.clear();
        selectedDevice = null;
    }

    public Device getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(Device selectedDevice) {
        this.selectedDevice = selectedDevice;
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setDeviceChangeListener(DeviceChangeListener deviceChangeListener) {
        this.deviceChangeListener = deviceChangeListener;
    }
}
