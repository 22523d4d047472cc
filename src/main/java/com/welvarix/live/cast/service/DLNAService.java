/*
 * Runs a UPnP control point for as long as the service lives and copies every device it discovers
 * into the shared DLNAContainer singleton. onCreate registers the discovery listener, each start
 * command runs a blocking start and search on a new thread, and onDestroy stops the control point.
 * Devices reach the container both through the listener and through the device list read after the
 * search.
 */
package com.welvarix.live.cast.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welvarix.live.cast.engine.DLNAContainer;
import com.welvarix.live.cast.util.LogUtil;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;

/**
 * Searches the network for cast devices while it runs and puts each one found into the
 * DLNAContainer.
 */
public class DLNAService extends Service {
    private static final String TAG = "DLNAService";
    /**
     * One control point per service instance, created with the service and stopped in onDestroy.
     */
    private final ControlPoint controlPoint = new ControlPoint();

    @Override
    public void onCreate() {
        super.onCreate();
        controlPoint.addDeviceChangeListener(new DeviceChangeListener() {
            @Override
            public void deviceAdded(Device device) {
                DLNAContainer.getInstance().addDevice(device);
            }

            // Removals are ignored, so a device that leaves the network stays in the container.
            @Override
            public void deviceRemoved(Device device) {
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // start() and search() block, so they run off the main thread; search() is only tried when
        // start() returned true.
        new Thread(() -> {
            if (controlPoint.start() && controlPoint.search()) {
                for (Device device : controlPoint.getDeviceList()) {
                    DLNAContainer.getInstance().addDevice(device);
                }
            }
            LogUtil.d(TAG, "devices found: " + DLNAContainer.getInstance().getDevices().size());
        }).start();
        // If the process is killed, the system does not restart the service until another start
        // command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        controlPoint.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
