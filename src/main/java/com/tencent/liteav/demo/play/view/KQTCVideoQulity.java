// The player module's video quality entry: only the members this app uses.
package com.tencent.liteav.demo.play.view;

public class KQTCVideoQulity {
    public int index;
    public String title;
    public String url;

    /**
     * The no-argument constructor leaves every field at its default: index 0, and title and url
     * null.
     */
    public KQTCVideoQulity() {
    }

    public KQTCVideoQulity(int index, String title, String url) {
        this.index = index;
        this.title = title;
        this.url = url;
    }
}
