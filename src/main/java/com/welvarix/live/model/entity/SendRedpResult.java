/*
 * Wraps an im object whose nested package member carries a RedPacketMsg.
 */
package com.welvarix.live.model.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, and so is the nested ImBean.
 */
public class SendRedpResult implements Serializable {

    private ImBean im;

    public ImBean getIm() {
        return im;
    }

    public void setIm(ImBean im) {
        this.im = im;
    }

    public static class ImBean implements Serializable {
        /**
         * package is a Java keyword, so the field is named packageX. Both the fastjson and Gson
         * annotations bind it to the key "package", and the getter and setter carry the same
         * fastjson name because fastjson can bind through accessors.
         */
        @JSONField(name = "package")
        @SerializedName("package")
        private RedPacketMsg packageX;

        @JSONField(name = "package")
        public RedPacketMsg getPackageX() {
            return packageX;
        }

        @JSONField(name = "package")
        public void setPackageX(RedPacketMsg packageX) {
            this.packageX = packageX;
        }

    }
}
