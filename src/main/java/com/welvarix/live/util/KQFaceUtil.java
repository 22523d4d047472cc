/*
 * Supplies the chat face panel with emoji strings, built fresh on each call from a fixed run of
 * consecutive code points.
 */
package com.welvarix.live.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Faces offered by the chat face panel. The faces are Unicode emoji, so a picked face is plain
 * text in the message and needs no image to show.
 */
public class KQFaceUtil {
    private static final int FIRST_FACE = 0x1F600;
    private static final int FACE_COUNT = 40;

    /** A new list on each call (callers pad it), holding the 40 faces U+1F600 to U+1F627. */
    public static List<String> getFaceList() {
        List<String> faces = new ArrayList<>(FACE_COUNT);
        for (int i = 0; i < FACE_COUNT; i++) {
            // Character.toChars gives a surrogate pair because these code points lie above U+FFFF,
            // so each face is a two-char string.
            faces.add(new String(Character.toChars(FIRST_FACE + i)));
        }
        return faces;
    }
}
