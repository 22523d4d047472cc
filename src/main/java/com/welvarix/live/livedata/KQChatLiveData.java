/*
 * App-wide holder for the chat bottom panel's shared LiveData. Every caller of getInstance gets
 * the same object, so whoever observes the disable-effect flag and whoever sets it meet on one
 * MutableLiveData.
 */
package com.welvarix.live.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * desc   : 聊天底部功能区数据交互LiveData
 */
public class KQChatLiveData {
    private static KQChatLiveData instance;

    private MutableLiveData<Boolean> isDisableEffect;

    public static KQChatLiveData getInstance() {
        if (instance == null) {
            instance = new KQChatLiveData();
        }
        return instance;
    }

    public MutableLiveData<Boolean> getIsDisableEffect() {
        if (isDisableEffect == null) isDisableEffect = new MutableLiveData<>();
        return isDisableEffect;
    }
}
