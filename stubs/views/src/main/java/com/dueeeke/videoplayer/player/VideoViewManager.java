// Stand-in for DKPlayer's VideoViewManager (not served): only the members this app calls.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void release() {
        // No player is ever started by the VideoView stand-in, so there is nothing to release.
    }
}
