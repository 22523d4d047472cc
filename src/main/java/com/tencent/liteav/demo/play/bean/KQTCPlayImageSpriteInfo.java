package com.tencent.liteav.demo.play.bean;

import java.util.List;

/**
 * Sprite thumbnails of a VOD stream: the WebVTT index and the sprite images it points to.
 */
public class KQTCPlayImageSpriteInfo {
    public List<String> imageUrls;
    public String webVttUrl;
}
