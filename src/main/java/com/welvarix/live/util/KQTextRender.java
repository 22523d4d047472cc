/*
 * Guards against null before handing chat text to PQUtils.dealnMessage, which does the actual
 * conversion for display.
 */
package com.welvarix.live.util;

import com.common.ekq.utils.PQUtils;

/**
 * Turns a chat message's raw text into the text shown in lists.
 */
public class KQTextRender {

    /**
     * Null becomes "", and escaped line breaks ("\\n" as two characters) become real ones, as in
     * the chat list. Faces are emoji and show as they are.
     */
    public static CharSequence renderChatMessage(String message) {
        if (message == null) return "";
        return PQUtils.dealnMessage(message);
    }
}
