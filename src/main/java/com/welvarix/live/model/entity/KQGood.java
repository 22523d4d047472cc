package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQGood implements Serializable {
}
