package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A gift received in the match room, handed to the gift animation; no field is read by the app code.
 */
public class ChatReceiveGiftBean implements Serializable {
}
