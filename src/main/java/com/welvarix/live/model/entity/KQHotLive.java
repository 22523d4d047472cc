package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQHotLive implements Serializable {
}
