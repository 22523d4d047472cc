// Stand-in for the Tencent player SDK's TXImageSprite (native library not usable here): keeps the sprite URLs
// and renders nothing, so no thumbnail is ever returned.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class TXImageSprite {
    private String vttUrl;
    private List<String> imageUrls;

    public TXImageSprite(Context context) {
    }

    public void setVTTUrlAndImageUrls(String vttUrl, List<String> imageUrls) {
        this.vttUrl = vttUrl;
        this.imageUrls = imageUrls;
    }

    /** Always null: nothing is downloaded or decoded. */
    public Bitmap getThumbnail(float time) {
        return null;
    }

    public void release() {
        vttUrl = null;
        imageUrls = null;
    }
}
