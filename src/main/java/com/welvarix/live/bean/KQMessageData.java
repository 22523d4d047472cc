package com.welvarix.live.bean;

import java.io.Serializable;

public class KQMessageData implements Serializable {
}
