package com.welvarix.live.eventbus;

import java.io.Serializable;

public class KQTaskPage implements Serializable {
}
