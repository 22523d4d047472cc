// Stand-in for the app's sharelib module (not in this repo): only the members this app calls.
package com.example.sharelib;

import java.io.Serializable;

/** One quality entry of a video: title (e.g. "SD"), url, and de ("1" marks the default). */
public class MultipleCopy implements Serializable {
    private String title;
    private String url;
    private String de;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }
}
