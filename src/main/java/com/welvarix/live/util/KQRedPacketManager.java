/*
 * Holds the current red packet message in a lazily created singleton and drops it once its end
 * time has passed. The end time is (create_time_stamp + duration_seconds) * 1000 ms. isExpire
 * treats the message as live only while the anchor-room switch in the user config is "1" and that
 * end time has not passed. setRedPacketMsg posts a delayed Handler message for the remaining
 * milliseconds, and the handler sets the field to null when that message fires.
 */
package com.welvarix.live.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welvarix.live.model.entity.KQLoginConfig;
import com.welvarix.live.model.entity.KQRedPacketMsg;
import com.welvarix.live.model.entity.KQUserConfig;

public class KQRedPacketManager {

    private static KQRedPacketManager instance;

    private KQRedPacketMsg redPacketMsg;

    public static KQRedPacketManager getInstance() {
        if (instance == null) {
            instance = new KQRedPacketManager();
        }
        return instance;
    }

    /**
     * Schedules clearing of the message at its end time. Earlier scheduled clears are removed,
     * so an older timer cannot clear a newer message early.
     */
    public void setRedPacketMsg(KQRedPacketMsg redPacketMsg) {
        handler.removeMessages(1);
        this.redPacketMsg = redPacketMsg;
        // An absent or already expired message schedules nothing, but it is still stored; isExpire
        // keeps reporting it as expired.
        if(!isExpire()){
            handler.sendEmptyMessageDelayed(1,getLeftms());
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
     * first getInstance call must come from a thread that has a Looper. The clear also runs on
     * that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            redPacketMsg = null;
        }
    };

    /**
     * 是否要显示主播专区
     *
     * @return
     */
    public boolean isShowAnchorRoom() {
        // Returns true only when the switch is exactly "1"; a null user config or inner config
        // reads as false.
        return KQMyUserInstance.getInstance().getUserConfig() != null && KQMyUserInstance.getInstance().getUserConfig().getConfig() != null && TextUtils.equals("1", KQMyUserInstance.getInstance().getUserConfig().getConfig().getSwitch_anchorroom());
    }
    public boolean isExpire()
    {
        KQUserConfig kqUserConfig = KQMyUserInstance.getInstance().getUserConfig();
        if(kqUserConfig == null || KQMyUserInstance.getInstance().getUserConfig().getConfig() == null)
            return true;
        KQLoginConfig config = KQMyUserInstance.getInstance().getUserConfig().getConfig();
        if (redPacketMsg != null && "1".equals(config.getSwitch_anchorroom())) {
            // Example: a create_time_stamp of 1000 and 60 duration seconds give an end of
            // 1,060,000 ms, and the message stays live while currentTimeMillis is at most that
            // value.
            long startTime = 1000L * (redPacketMsg.getCreate_time_stamp() + redPacketMsg.getDuration_seconds());
            if(startTime >= System.currentTimeMillis()){//结束时间大于等于当前时间是 显示
                return false;
            }
        }
        return true;
    }

    public long getLeftms()
    {
        // Returns 0 for an absent or expired message; otherwise it returns the end minus now. For
        // example, an end of 1,060,000 ms at a now of 1,000,000 gives 60,000.
        if(isExpire())
            return 0;
        long startTime = 1000L * (redPacketMsg.getCreate_time_stamp() + redPacketMsg.getDuration_seconds());
        return startTime - System.currentTimeMillis();
    }

    public KQRedPacketMsg getRedPacketMsg() {
        return redPacketMsg;
    }
}
