/*
 * Contract for driving a remote UPnP media renderer, where every method names the target Device
 * explicitly. Commands such as play, pause, stop, seek, setVoice and setMute report success as a
 * boolean. Queries return the renderer's state: position, duration, mute and transport state as
 * strings, and volume values as ints.
 */
package com.welvarix.live.cast.inter;

import org.cybergarage.upnp.Device;

public interface IController {

    /**
     * 播放
     */
    boolean play(Device device, String mpath);


    boolean goon(Device device, String mpath);

    /**
     * 暂停
     */
    boolean pause(Device device);

    /**
     * 停止
     */
    boolean stop(Device device);

    /**
     * 快进
     *
     * @param time   时间点如00:00:30
     */
    boolean seek(Device device, String time);

    /**
     * 获取播放进度
     */
    String getPositionInfo(Device device);

    /**
     * 音量范围
     */
    public boolean setVoice(Device device, int value);

    int getVoice(Device device);

    /**
     * 获取音量最小值
     */
    int getMinVolumeValue(Device device);

    /**
     * 获取音量最大值
     */
    int getMaxVolumeValue(Device device);

    /**
     * 设置静音
     */
    boolean setMute(Device device, String check);

    /**
     * 获取静音状态
     */
    String getMute(Device device);

    /**
     * 获取媒体总时长
     *
     * @return 媒体总时长，格式如：00:00:00
     */
    String getMediaDuration(Device device);

    /**
     * 获取播放是否停止
     */
    String getTransportState(Device device);
}
