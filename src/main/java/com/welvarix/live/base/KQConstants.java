package com.welvarix.live.base;

/**
 * App-wide constant values.
 */
public class KQConstants {
    /** Sub-directory of the app's external files dir that caches downloaded gifs. */
    public static final String GIF_PATH = "gif";
}
