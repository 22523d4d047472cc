/*
 * Connects one collection lookup end to end: the presenter takes a collection id, the model posts
 * it as a form body, and the view receives the resulting VideoTapeBean through a callback that
 * defaults to a no-op.
 */
package com.welvarix.live.contract;

import com.welvarix.live.base.KQBaseView;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.VideoTapeBean;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * Video tape (collection) detail: the videos of one collection.
 */
public interface VideoTapeDetailContract {

    interface View extends KQBaseView {
        default void getCollectInfo(VideoTapeBean videoTapeBean) {
        }
    }

    interface Presenter {
        void getCollectInfo(String collect_id);
    }

    interface Model {
        Flowable<KQBaseResponse<VideoTapeBean>> getCollectInfo(FormBody body);
    }
}
