/*
 * Picks an index letter for the first character of a name. A Latin letter comes back unchanged,
 * keeping its case. Any other character is encoded in GB2312; if that takes two bytes, they become
 * an area/position number, which is looked up in the LETTER_START ranges. Empty or null text, and
 * anything not matched, gives "#".
 */
package com.welvarix.live.util;

import java.nio.charset.Charset;

/**
 * Gives the index letter of a name for A-Z lists: a Latin letter is itself, a common Chinese
 * character gives the first letter of its pinyin, anything else gives "#".
 * The pinyin letter comes from the character's GB2312 code: the level-1 characters (area
 * 16-55) are ordered by pinyin, so each letter starts at a fixed area/position code.
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();
    /** Area/position codes where the pinyin letters below start; the last entry ends area 55. */
    private static final int[] LETTER_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public static CharacterParser getInstance() {
        return instance;
    }

    /** Index letter of the first character of text (lower case; callers upper-case it). */
    public String convert(String text) {
        if (text == null || text.isEmpty()) return "#";
        char c = text.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) return String.valueOf(c);
        try {
            byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (b.length == 2) {
                // Each byte minus 0xa0 gives the area and the position. For example, bytes 0xb0
                // 0xa1 give 16*100 + 1 = 1601.
                int code = ((b[0] & 0xff) - 0xa0) * 100 + ((b[1] & 0xff) - 0xa0);
                for (int i = 0; i < LETTERS.length(); i++) {
                    // Range i runs from LETTER_START[i] up to, but not including, the next entry.
                    // With 24 starts for 23 letters, i + 1 always stays inside the array. Codes
                    // below the first entry, or at or above the last, find no letter.
                    if (code >= LETTER_START[i] && code < LETTER_START[i + 1]) {
                        return String.valueOf(LETTERS.charAt(i));
                    }
                }
            }
        } catch (RuntimeException e) {
            // GB2312 not available: no pinyin letter
        }
        return "#";
    }
}
