/*
 * Sends two independent form requests for the publish screen: one for temporary storage keys and
 * one that publishes the moment. Each call builds a FormBody and runs it through KQRxScheduler, so
 * work runs on io and results arrive on the main thread. bindAutoDispose ties the subscription to
 * the view. The anonymous model forwards straight to the Retrofit API, so this class owns only the
 * parameters and where results go.
 */
package com.welvarix.live.presenter;

import com.welvarix.live.contract.LivePushContrat;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQQCloudData;
import com.welvarix.live.net.KQRetrofitClient;
import com.welvarix.live.net.KQRxScheduler;
import com.welvarix.live.util.KQMyUserInstance;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * Presenter for publishing a moment. A refused request shows the server's message through
 * showMgs; errors go to onError.
 */
public class LivePushPresenter extends KQBasePresenter<LivePushContrat.View> implements LivePushContrat.Presenter {
    /**
     * Has no state of its own; replacing it changes only where requests are sent.
     */
    private final LivePushContrat.Model model = new LivePushContrat.Model() {
        @Override
        public Flowable<KQBaseResponse<KQQCloudData>> getTempKeysForCos(FormBody body) {
            return KQRetrofitClient.getInstance().getApi().getTempKeysForCos(body);
        }

        @Override
        public Flowable<KQBaseResponse> publish(FormBody body) {
            return KQRetrofitClient.getInstance().getApi().publish(body);
        }
    };

    @Override
    public void getTempKeysForCos(String uid, String token) {
        if (!isViewAttached()) return;
        // uid and token become empty strings when null, so this form always carries both names.
        model.getTempKeysForCos(new FormBody.Builder().add("platform", "2")
                        .add("uid", uid == null ? "" : uid).add("token", token == null ? "" : token).build())
                .compose(KQRxScheduler.<KQBaseResponse<KQQCloudData>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQQCloudData>>bindAutoDispose())
                .subscribe(response -> {
                    // Checked again because the view may detach between subscribing and delivery.
                    if (mView == null) return;
                    if (response.isSuccess()) {
                        mView.setTempKeysForCos(response.getData());
                    } else {
                        mView.showMgs(response.getMsg());
                    }
                }, throwable -> {
                    if (mView != null) mView.onError(throwable);
                });
    }

    @Override
    public void publish(String type, String title, String imageUrls, String blurImageUrls, String videoUrl,
                        String singleDisplayType, String unlockPrice) {
        if (!isViewAttached()) return;
        KQMyUserInstance user = KQMyUserInstance.getInstance();
        FormBody.Builder builder = new FormBody.Builder().add("platform", "2");
        // When there is no user info, uid and token are left out of the form entirely, unlike
        // getTempKeysForCos, which sends them empty.
        if (user != null && user.getUserinfo() != null) {
            // String.valueOf turns a null token object into the text "null" rather than leaving it
            // out.
            builder.add("uid", String.valueOf(user.getUserinfo().getId()))
                    .add("token", String.valueOf(user.getUserinfo().getToken()));
        }
        builder.add("type", type).add("title", title).add("image_url", imageUrls)
                .add("blur_image_url", blurImageUrls).add("video_url", videoUrl)
                .add("single_display_type", singleDisplayType).add("unlock_price", unlockPrice);
        // Shown before the request starts; both result branches hide it, so it does not stay up
        // once a response or error arrives while the view is attached.
        mView.showLoading();
        model.publish(builder.build())
                .compose(KQRxScheduler.<KQBaseResponse>Flo_io_main())
                .as(mView.<KQBaseResponse>bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.hideLoading();
                    if (response.isSuccess()) {
                        mView.publish();
                    } else {
                        mView.showMgs(response.getMsg());
                    }
                }, throwable -> {
                    // hideLoading runs before onError, so the spinner is gone before the error is
                    // shown.
                    if (mView == null) return;
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
