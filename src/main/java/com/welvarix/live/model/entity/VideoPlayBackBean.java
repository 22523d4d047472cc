/*
 * Describes one playable source of a match, with all fields as text.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One playback / stream source of a match: type_name (SD, CNHD, ENHD), url, de "1" for the default.
 */
public class VideoPlayBackBean implements Serializable {
    private String type_name;
    private String url;
    /**
     * A text flag, so testing it as "1".equals(de) also handles a null de without throwing.
     */
    private String de;

    public String getType_name() { return type_name; }
    public void setType_name(String type_name) { this.type_name = type_name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDe() { return de; }
    public void setDe(String de) { this.de = de; }
}
