/*
 * Fetches collect info through KQRetrofitClient's shared API, passing the form body unchanged and
 * returning a Flowable of KQBaseResponse wrapping one VideoTapeBean.
 */
package com.welvarix.live.model;

import com.welvarix.live.contract.VideoTapeDetailContract;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.VideoTapeBean;
import com.welvarix.live.net.KQRetrofitClient;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class VideoTapeDetailModel implements VideoTapeDetailContract.Model {
    @Override
    public Flowable<KQBaseResponse<VideoTapeBean>> getCollectInfo(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getCollectInfo(body);
    }
}
