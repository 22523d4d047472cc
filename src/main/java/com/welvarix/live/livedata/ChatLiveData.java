/*
 * Keeps one process-wide holder whose Boolean LiveData is created on first request, so every
 * caller posts to and observes the same value.
 */
package com.welvarix.live.livedata;

import androidx.lifecycle.MutableLiveData;

public class ChatLiveData {

    private static ChatLiveData instance;

    private MutableLiveData<Boolean> isDisableEffect;

    /**
     * The first call creates the holder, and every later call returns that same object.
     */
    public static ChatLiveData getInstance() {
        if (instance == null) {
            instance = new ChatLiveData();
        }
        return instance;
    }


    public MutableLiveData<Boolean> getIsDisableEffect() {
        if (isDisableEffect == null) {
            isDisableEffect = new MutableLiveData<>();
        }
        return isDisableEffect;
    }
}
