package com.welvarix.live.eventbus;

import java.io.Serializable;

public class KQQuizSubmitEvent implements Serializable {
}
