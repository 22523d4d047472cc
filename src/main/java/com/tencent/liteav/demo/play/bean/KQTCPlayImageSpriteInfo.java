package com.tencent.liteav.demo.play.bean;

import java.io.Serializable;

public class KQTCPlayImageSpriteInfo implements Serializable {
}
