/*
 * Wraps one red-packet message, so the packet itself is reached through getData().getPackagex().
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * IM message "SendPackage": a red packet was sent; only_room "0" means it is open to every room.
 */
public class KQIMRedPacketMsg implements Serializable {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements Serializable {
        /**
         * Both data and packagex are null when their keys are absent, so readers have to check
         * each level before use.
         */
        private KQRedPacketMsg packagex;

        public KQRedPacketMsg getPackagex() { return packagex; }
        public void setPackagex(KQRedPacketMsg packagex) { this.packagex = packagex; }
    }
}
