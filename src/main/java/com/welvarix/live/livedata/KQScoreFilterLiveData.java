/*
 * Shared holder of LiveData for score filtering: a selected-date string, an isFc string and a
 * disable-effect flag. getInstance creates the single instance on its first call and returns that
 * instance afterwards.
 */
package com.welvarix.live.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * desc   :比分筛选数据交互LiveData
 */
public class KQScoreFilterLiveData {
    private static KQScoreFilterLiveData instance;

    private MutableLiveData<String> seletedDate;
    private MutableLiveData<String> isFc;
    private MutableLiveData<Boolean> isDisableEffect;

    public static KQScoreFilterLiveData getInstance() {
        if (instance == null) {
            instance = new KQScoreFilterLiveData();
        }
        return instance;
    }

    /**
     * Each getter creates its LiveData on first use and returns the same object after that; a new
     * LiveData holds no value until something sets it.
     */
    public MutableLiveData<String> getSeletedDate() {
        if (seletedDate == null) seletedDate = new MutableLiveData<>();
        return seletedDate;
    }

    public MutableLiveData<String> getIsFc() {
        if (isFc == null) isFc = new MutableLiveData<>();
        return isFc;
    }

    public MutableLiveData<Boolean> getIsDisableEffect() {
        if (isDisableEffect == null) isDisableEffect = new MutableLiveData<>();
        return isDisableEffect;
    }
}
