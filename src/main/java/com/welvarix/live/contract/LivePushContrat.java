/*
 * Declares the view, presenter and model sides of publishing a post. The presenter fetches
 * temporary COS keys through the model and hands them to the view, then sends the post fields and
 * reports acceptance back. View callbacks default to no-ops, and model calls return Flowable
 * streams built from form bodies.
 */
package com.welvarix.live.contract;

import com.welvarix.live.base.KQBaseView;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQQCloudData;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * Publishing a moment (text, pictures or a video): upload keys first, then the post itself.
 */
public interface LivePushContrat {

    interface View extends KQBaseView {
        /** Temporary COS keys for uploading the post's files. */
        default void setTempKeysForCos(KQQCloudData data) {
        }

        /** The server accepted the post. */
        default void publish() {
        }
    }

    interface Presenter {
        void getTempKeysForCos(String uid, String token);

        /**
         * All seven fields are passed as strings, including the unlock price.
         */
        void publish(String type, String title, String imageUrls, String blurImageUrls, String videoUrl,
                     String singleDisplayType, String unlockPrice);
    }

    interface Model {
        Flowable<KQBaseResponse<KQQCloudData>> getTempKeysForCos(FormBody body);

        Flowable<KQBaseResponse> publish(FormBody body);
    }
}
