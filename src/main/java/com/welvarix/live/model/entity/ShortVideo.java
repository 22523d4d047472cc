package com.welvarix.live.model.entity;

import java.io.Serializable;

public class ShortVideo implements Serializable {
}
