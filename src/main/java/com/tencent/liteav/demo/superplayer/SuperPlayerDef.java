// The player module's definitions: only the members this app uses.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {

    /**
     * Player starts at INIT, and play, pause, resume and stopPlay move it among PLAYING, PAUSE and
     * END.
     */
    public enum PlayerState {
        INIT,
        PLAYING,
        PAUSE,
        LOADING,
        END,
        /** The first frame was rendered; never reached here, as the player SDK renders nothing. */
        FIRST_I_FRAME
    }
}
