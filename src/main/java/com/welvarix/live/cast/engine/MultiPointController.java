/*
 * Implements the cast controller with fixed answers that never touch the device argument.
 * Transport commands return false and string queries return null. The volume read returns -1, and
 * both volume bounds return 0. No call keeps any state, so calls may come in any order or from any
 * thread.
 */
package com.welvarix.live.cast.engine;

import com.welvarix.live.cast.inter.IController;

import org.cybergarage.upnp.Device;

/**
 * Controls playback on a cast device. The device's AV transport is not reachable through the UPnP
 * stand-in, so every command reports failure and every query answers nothing.
 */
public class MultiPointController implements IController {
    /**
     * The Device and media path are ignored; false comes back whatever is passed, including null.
     */
    @Override
    public boolean play(Device device, String mpath) {
        return false;
    }

    @Override
    public boolean goon(Device device, String mpath) {
        return false;
    }

    @Override
    public boolean pause(Device device) {
        return false;
    }

    @Override
    public boolean stop(Device device) {
        return false;
    }

    @Override
    public boolean seek(Device device, String time) {
        return false;
    }

    @Override
    public String getPositionInfo(Device device) {
        return null;
    }

    @Override
    public boolean setVoice(Device device, int value) {
        return false;
    }

    /**
     * -1 lies outside the 0 to 0 range that the two bound methods below report.
     */
    @Override
    public int getVoice(Device device) {
        return -1;
    }

    /**
     * Min and max both return 0, so the reported range holds a single value.
     */
    @Override
    public int getMinVolumeValue(Device device) {
        return 0;
    }

    @Override
    public int getMaxVolumeValue(Device device) {
        return 0;
    }

    @Override
    public boolean setMute(Device device, String check) {
        return false;
    }

    @Override
    public String getMute(Device device) {
        return null;
    }

    @Override
    public String getMediaDuration(Device device) {
        return null;
    }

    @Override
    public String getTransportState(Device device) {
        return null;
    }
}
