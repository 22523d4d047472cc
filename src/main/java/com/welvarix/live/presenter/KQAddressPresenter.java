/*
 * Sends address requests to a KQAddressModel created once in the constructor: listing, fetching
 * one, adding, editing and deleting. Each method builds a form body stamped with platform "2" and
 * the current user's uid and token. It passes the model's stream through
 * KQRxScheduler.Flo_io_main() and converts it with the view's bindAutoDispose() before
 * subscribing. On success the view's same-named callback receives the response; on failure
 * dealDataError receives the throwable. In both cases finishKqLoading follows, so the view leaves
 * its loading state whatever the outcome.
 */
package com.welvarix.live.presenter;

import com.welvarix.live.contract.KQAddressContract;
import com.welvarix.live.model.KQAddressModel;
import com.welvarix.live.model.entity.KQAddress;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.net.KQRxScheduler;
import com.welvarix.live.util.KQMyUserInstance;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 用户地址的Presenter
 */

public class KQAddressPresenter extends KQBasePresenter<KQAddressContract.View> implements KQAddressContract.Presenter {
    /**
     * Every request in this presenter goes through this model; it is assigned only in the
     * constructor.
     */
    private KQAddressContract.Model model;

    public KQAddressPresenter() {
        model = new KQAddressModel();
    }

    @Override
    public void getUserAddressList() {
        // Returning early sends nothing, because the stream below needs mView for
        // bindAutoDispose() and for both callbacks.
        if (!isViewAttached()) return;
        // The uid and token are read from KQMyUserInstance at call time, and getUserinfo() is
        // dereferenced directly, so user info must already be set.
        FormBody body = new FormBody.Builder()
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token",KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        // The chain is composed through the scheduler transformer first and converted through the
        // view's bindAutoDispose() second; subscribe then takes a success consumer and an error
        // consumer.
        model.getUserAddressList(body)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQAddress>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQAddress>> response) throws Exception {
                        // The response goes to the view unchanged; any status it carries is left
                        // for the view to check.
                        mView.getUserAddressList(response);
                        // finishKqLoading is called after the view callback, so the view handles
                        // the data before its loading state is cleared.
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures are not retried here; the throwable goes straight to the view,
                        // and loading is still finished below.
                        mView.dealDataError(e);
                        mView.finishKqLoading();
                    }
                });
    }

    @Override
    public void getUserAddress(String id) {
        if (!isViewAttached()) return;
        // The address id is sent alongside the same platform, uid and token fields that every
        // request here carries.
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token",KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.getUserAddress(body)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQAddress>>() {
                    @Override
                    public void accept(KQBaseResponse<KQAddress> response) throws Exception {
                        mView.getUserAddress(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.dealDataError(e);
                        mView.finishKqLoading();
                    }
                });
    }

    @Override
    public void addAddress(KQAddress address) {
        if (!isViewAttached()) return;
        // OkHttp's FormBody.Builder.add rejects null values, so every getter used here must return
        // non-null. The default flag is sent as the string from getIsdefault().
        FormBody body = new FormBody.Builder()
                .add("province", address.getProvince())
                .add("city", address.getCity())
                .add("district", address.getDistrict())
                .add("address", address.getAddress())
                .add("mobile", address.getMobile())
                .add("name", address.getName())
                .add("default", address.getIsdefault())
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token",KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        // On success the view receives a KQBaseResponse typed with a single KQAddress.
        model.addAddress(body)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQAddress>>() {
                    @Override
                    public void accept(KQBaseResponse<KQAddress> response) throws Exception {
                        mView.addAddress(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.dealDataError(e);
                        mView.finishKqLoading();
                    }
                });
    }

    @Override
    public void editAddrsss(KQAddress address) {
        if (!isViewAttached()) return;
        // The body matches addAddress except for a leading id, which selects the record to change.
        FormBody body = new FormBody.Builder()
                .add("id", address.getId())
                .add("province", address.getProvince())
                .add("city", address.getCity())
                .add("district", address.getDistrict())
                .add("address", address.getAddress())
                .add("mobile", address.getMobile())
                .add("name", address.getName())
                .add("default", address.getIsdefault())
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token",KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        // The editAddrsss spelling matches the contract and model method names, so renaming it
        // means changing all three together.
        model.editAddrsss(body)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQAddress>>() {
                    @Override
                    public void accept(KQBaseResponse<KQAddress> response) throws Exception {
                        mView.editAddrsss(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.dealDataError(e);
                        mView.finishKqLoading();
                    }
                });
    }

    @Override
    public void delAddress(String id) {
        if (!isViewAttached()) return;
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token",KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.delAddress(body)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<String>>() {
                    @Override
                    public void accept(KQBaseResponse<String> response) throws Exception {
                        mView.delAddress(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.dealDataError(e);
                        mView.finishKqLoading();
                    }
                });
    }
}
