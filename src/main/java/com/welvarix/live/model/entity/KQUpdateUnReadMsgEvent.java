package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQUpdateUnReadMsgEvent implements Serializable {
}
