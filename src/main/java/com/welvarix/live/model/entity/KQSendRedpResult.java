/*
 * Maps a response whose im object carries a KQRedPacketMsg under the JSON key package. The key is
 * declared for both Gson and fastjson so either parser binds it the same way.
 */
package com.welvarix.live.model.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KQSendRedpResult implements Serializable {

    private ImBean im;

    public ImBean getIm() {
        return im;
    }

    public void setIm(ImBean im) {
        this.im = im;
    }

    public static class ImBean implements Serializable {

        // "package" is a Java keyword, so the JSON key is mapped onto packageX
        @JSONField(name = "package")
        @SerializedName("package")
        private KQRedPacketMsg packageX;

        /**
         * fastjson can bind through accessors, whose derived property name here would be packageX,
         * so the key is repeated on both.
         */
        @JSONField(name = "package")
        public KQRedPacketMsg getPackageX() {
            return packageX;
        }

        @JSONField(name = "package")
        public void setPackageX(KQRedPacketMsg packageX) {
            this.packageX = packageX;
        }
    }
}
