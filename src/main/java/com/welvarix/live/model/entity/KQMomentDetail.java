package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQMomentDetail implements Serializable {
}
