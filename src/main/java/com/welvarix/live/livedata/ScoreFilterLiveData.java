/*
 * Keeps one process-wide holder of three LiveData values, two Strings and a Boolean, each built on
 * its first getter call, so all code using the holder sees the same posted values.
 */
package com.welvarix.live.livedata;

import androidx.lifecycle.MutableLiveData;

public class ScoreFilterLiveData {

    private static ScoreFilterLiveData instance;

    private MutableLiveData<String> seletedDate;
    private MutableLiveData<String> isFc;
    private MutableLiveData<Boolean> isDisableEffect;

    /**
     * The first call creates the holder, and every later call returns that same object.
     */
    public static ScoreFilterLiveData getInstance() {
        if (instance == null) {
            instance=new ScoreFilterLiveData();
        }
        return instance;
    }


    public MutableLiveData<String> getSeletedDate() {

        // Built on first request, so this getter never returns null even before anything has been
        // posted.
        if (seletedDate==null){
            seletedDate=new MutableLiveData<>();
        }
        return seletedDate;
    }
    public MutableLiveData<String> getIsFc() {

        if (isFc==null){
            isFc=new MutableLiveData<>();
        }
        return isFc;
    }

    public MutableLiveData<Boolean> getIsDisableEffect() {
        if (isDisableEffect==null){
            isDisableEffect=new MutableLiveData<>();
        }
        return isDisableEffect;
    }
}
