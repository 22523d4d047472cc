/*
 * Presenter that loads one collection's details by id. It sends collect_id as a form field through
 * VideoTapeDetailModel and passes the stream through KQRxScheduler.Flo_io_main. Only the data of a
 * non-null, successful response reaches the view; errors go to onError.
 */
package com.welvarix.live.presenter;

import com.welvarix.live.contract.VideoTapeDetailContract;
import com.welvarix.live.model.VideoTapeDetailModel;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.VideoTapeBean;
import com.welvarix.live.net.KQRxScheduler;

import io.reactivex.functions.Consumer;

import okhttp3.FormBody;

public class VideoTapeDetailPresenter extends KQBasePresenter<VideoTapeDetailContract.View> implements VideoTapeDetailContract.Presenter{

    private VideoTapeDetailContract.Model model;

    public VideoTapeDetailPresenter() {
        model = new VideoTapeDetailModel();
    }

    @Override
    public void getCollectInfo(String collect_id) {
        if(!isViewAttached()){
            return;
        }
        // Does nothing when no view is attached. The form contains collect_id alone.
        model.getCollectInfo(new FormBody.Builder().add("collect_id", collect_id).build())
                .compose(KQRxScheduler.<KQBaseResponse<VideoTapeBean>>Flo_io_main())
                .as(mView.<KQBaseResponse<VideoTapeBean>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<VideoTapeBean>>() {
                    @Override
                    public void accept(KQBaseResponse<VideoTapeBean> videoTapeBeanBaseResponse) throws Exception {
                        // Hidden first, so loading ends even when the response is null or
                        // unsuccessful.
                        mView.hideLoading();
                        // A null or failed response is dropped without any view callback or error.
                        if(videoTapeBeanBaseResponse!= null && videoTapeBeanBaseResponse.isSuccess()){
                            mView.getCollectInfo(videoTapeBeanBaseResponse.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
