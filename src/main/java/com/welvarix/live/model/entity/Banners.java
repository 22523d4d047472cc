package com.welvarix.live.model.entity;

import java.io.Serializable;

public class Banners implements Serializable {
}
