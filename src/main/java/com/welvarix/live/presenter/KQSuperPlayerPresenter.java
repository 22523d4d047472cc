/*
 * Sends a live room's player-screen requests to the server and hands each reply to the attached
 * view. Each public method builds an OkHttp form body, gets a Flowable from the
 * KQSuperPlayerContrat.Model, composes it through KQRxScheduler.Flo_io_main, binds it with the
 * view's bindAutoDispose and subscribes with a success and an error callback. Most bodies carry
 * platform "2" plus the uid and token read from the KQMyUserInstance singleton at call time, so a
 * logged-in user must be set before these methods run. Nearly every callback ends with
 * mView.finishKqLoading, which pairs with the popKqLoading that some methods call before the
 * request.
 */
package com.welvarix.live.presenter;

import com.common.ekq.utils.AppManager;
import com.google.gson.internal.LinkedTreeMap;
import com.welvarix.live.contract.KQSuperPlayerContrat;
import com.welvarix.live.model.KQSuperPlayerModel;
import com.welvarix.live.model.entity.ContributeRank;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQDrawHistory;
import com.welvarix.live.model.entity.KQLiveChatResponse;
import com.welvarix.live.model.entity.KQLiveInfo;
import com.welvarix.live.model.entity.KQPageInfo;
import com.welvarix.live.model.entity.KQQuizBean;
import com.welvarix.live.model.entity.KQRedPacketMsg;
import com.welvarix.live.model.entity.KQRedPacketRecord;
import com.welvarix.live.model.entity.KQRedPacketResult;
import com.welvarix.live.model.entity.KQRedpacketList;
import com.welvarix.live.model.entity.KQReturnHistory;
import com.welvarix.live.model.entity.KQSendHistory;
import com.welvarix.live.model.entity.KQSendRedpResult;
import com.welvarix.live.net.KQRxScheduler;
import com.welvarix.live.ui.act.KQLoginActivity;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * mView and isViewAttached are inherited from KQBasePresenter; every pipeline below reads mView
 * both when it subscribes and inside its callbacks.
 */
public class KQSuperPlayerPresenter extends KQBasePresenter<KQSuperPlayerContrat.View> implements KQSuperPlayerContrat.Presenter {
    /**
     * Created once in the constructor and never replaced, so every request in this presenter goes
     * through the same KQSuperPlayerModel instance.
     */
    private KQSuperPlayerContrat.Model model;

    public KQSuperPlayerPresenter() {
        model = new KQSuperPlayerModel();
    }

    /**
     * Shares its form and its subscription with getContributeRankByWeek; the only difference is
     * which model endpoint produces the Flowable.
     */
    public void getContributeRankByMonth(String anchorId) {
        if (!isViewAttached()) return;
        contributeRank(model.getContributeRankByMonth(contributeForm(anchorId)));
    }

    /**
     * Same flow as the monthly ranking, but the Flowable comes from the weekly endpoint.
     */
    public void getContributeRankByWeek(String anchorId) {
        if (!isViewAttached()) return;
        contributeRank(model.getContributeRankByWeek(contributeForm(anchorId)));
    }

    /**
     * A null anchorId is sent as an empty string instead of being handed to the builder, so a
     * missing anchor still produces a request rather than failing while the form is built.
     */
    private FormBody contributeForm(String anchorId) {
        return new FormBody.Builder()
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("anchorid", anchorId == null ? "" : anchorId)
                .build();
    }

    /** The whole response goes to setContributeRank; an error goes to onError. */
    private void contributeRank(Flowable<KQBaseResponse<ArrayList<ContributeRank>>> call) {
        // mView.bindAutoDispose() is evaluated while this chain is assembled, so the callers'
        // isViewAttached check has to run before this method is reached.
        call.compose(KQRxScheduler.<KQBaseResponse<ArrayList<ContributeRank>>>Flo_io_main())
                .as(mView.<KQBaseResponse<ArrayList<ContributeRank>>>bindAutoDispose())
                .subscribe(response -> {
                    // Unlike the other callbacks in this class, both callbacks here re-check
                    // mView, so a cleared view skips the result and finishKqLoading alike.
                    if (mView == null) return;
                    mView.setContributeRank(response);
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.onError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Only the platform field is sent here, with no uid or token, so this request does not depend
     * on the logged-in user.
     */
    public void getGiftList() {
        if (!isViewAttached()) {
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .build();
        model.getGiftList(requestBody)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(listBasedKQResponse -> {
                    // The data is forwarded without an isSuccess check, so a failed response still
                    // reaches setGiftList with whatever getData returns.
                    mView.setGiftList(listBasedKQResponse.getData());
                    mView.finishKqLoading();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Charges the next period of a paid room; the view gets the answer, a charge or a refusal
     * (status 1001: the balance is short).
     */
    public void getTimeBilling(String liveid) {
        // Neither callback below calls popKqLoading or finishKqLoading; the view's timeBilling and
        // onError handle both outcomes on their own.
        if (!isViewAttached()) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("liveid", liveid == null ? "" : liveid)
                .build();
        // A successful stream passes the raw KQBaseResponse on, so the view has to inspect its
        // status itself.
        model.timeBilling(formBody)
                .compose(KQRxScheduler.<KQBaseResponse>Flo_io_main())
                .as(mView.<KQBaseResponse>bindAutoDispose())
                .subscribe(response -> mView.timeBilling(response), throwable -> mView.onError(throwable));
    }

    /**
     * mView is dereferenced here without an isViewAttached check, so this must only be called
     * while a view is attached. The arguments are added to the form unchanged; unlike
     * contributeForm, a null is not replaced with an empty string.
     */
    public void sendGift(String num, String zhuboId, String roomId, String giftId, String bag) {
        FormBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("count", num)
                .add("anchorid", zhuboId)
                .add("bag", bag)
                .add("liveid", roomId)
                .add("giftid", giftId)
                .build();
        model.sendGift(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse>Flo_io_main())
                .as(mView.<KQBaseResponse>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse baseResponse) throws Exception {
                        if (baseResponse.isSuccess()) {
                            // With no typed data class, Gson leaves the data as its generic
                            // LinkedTreeMap, which is why the "gold" entry is read by key.
                            LinkedTreeMap dataMap = (LinkedTreeMap) baseResponse.getData();
                            // Gson stores untyped JSON numbers as Double, so the value is parsed
                            // through its string form. For example, gold 1250 arrives as 1250.0,
                            // becomes the text "1250.0", and is parsed back to 1250.0.
                            Double dd = Double.valueOf(dataMap.get("gold").toString());
                            // intValue truncates toward zero, so 1250.0 becomes 1250 and is passed
                            // to sendSuccess as "1250"; a fraction such as 12.9 would be reported
                            // as "12".
                            int gold = new Double(dd).intValue();
                            mView.sendSuccess(gold + "");
                        } else {
                            // Status 2 drops the session. The stored "USER_REGIST" entry and the
                            // in-memory user are cleared before the login screen starts, so
                            // nothing can reuse the old uid and token.
                            if (baseResponse.getStatus() == 2) {
                                //token过期
                                //清除sp和用户信息
                                Hawk.delete("USER_REGIST");
                                KQMyUserInstance.getInstance().setUserInfo(null);
                                // The login activity is started first and the open activities are
                                // finished afterwards.
                                AppManager.getAppManager().startActivity(KQLoginActivity.class);
                                AppManager.getAppManager().finishAllActivity();
                            } else {
                                // For any other failure status the server's message is shown
                                // through the view.
                                mView.showMessage(baseResponse.getMsg());
                            }
                        }
                        // Runs after all three branches, including the logout branch, so the
                        // loading state is closed whatever the status.
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * The form takes the anchorid argument as operate_uid and the uid argument as liveid, so
     * callers must pass (live id, anchor id) in that order. No platform, uid or token is added,
     * and there is no attached-view check.
     */
    public void addOperateFriend(String uid, String anchorid) {
        FormBody requestBody = new FormBody.Builder()
                .add("operate_uid", anchorid)
                .add("liveid", uid)
                .build();
        model.addOperateFriend(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<String>>Flo_io_main())
                .as(mView.<KQBaseResponse<String>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<String>>() {
                    @Override
                    public void accept(KQBaseResponse<String> kqBaseResponse) throws Exception {
                        // The view is called only on success. A failure message goes to
                        // KQToastUtils directly, so the view never sees failed responses from this
                        // request.
                        if (kqBaseResponse.isSuccess()) {
                            mView.addOperateFriend(kqBaseResponse.getData());
                        } else {
                            KQToastUtils.showKqTmsg(kqBaseResponse.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Two requests are built: the live-room info, sent with only platform and liveid, and the live
     * chat, which also carries the user's uid and token.
     */
    public void getLiveInfo(String liveId) {
        if (!isViewAttached()) {
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("liveid", liveId)
                .build();
        // Typed as Flowable<?> because the two streams carry different data types and are merged
        // below into a single stream of objects.
        Flowable<?> liveInfo = model.getLiveInfo(requestBody);

        FormBody requestBodyLiveChat = new FormBody.Builder()
                .add("liveid", liveId)
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();

        Flowable<?> liveChat = model.getLiveChat(requestBodyLiveChat);

        // mergeDelayError lets both requests run to completion before any error is passed on, and
        // toList then gathers both responses into one list. If either request fails, toList emits
        // the error instead, so the error callback runs and the view gets no partial result.
        Flowable.mergeDelayError(liveInfo, liveChat)

                .toList()
                .toFlowable()
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Object>() {
                    // toList emits a single list once both requests have completed
                    @Override
                    public void accept(Object objects) throws Exception {
                        // The list holds the responses in the order they completed, not the order
                        // they were requested, so each one is recognised by the type of its data
                        // rather than by position.
                        if (objects instanceof List) {
                            List responses = (List) objects;
                            if (!responses.isEmpty()) {
                                KQLiveChatResponse liveChatResponse = null;
                                KQLiveInfo kqLiveInfo = null;
                                boolean allSkuueed = false;
                                for (Object kqBaseResponse : responses) {
                                    if (kqBaseResponse instanceof KQBaseResponse) {
                                        KQBaseResponse baseResponse = (KQBaseResponse) kqBaseResponse;
                                        // A response that is not successful is skipped, leaving
                                        // its slot null in the call to the view.
                                        if (baseResponse != null && baseResponse.isSuccess()) {
                                            if (baseResponse.getData() instanceof KQLiveInfo) {
                                                kqLiveInfo = (KQLiveInfo) baseResponse.getData();
                                                // The flag follows the live-info response alone. For
                                                // example, info succeeding while chat fails yields
                                                // (true, info, null), and chat succeeding while info
                                                // fails yields (false, null, chat).
                                                allSkuueed = baseResponse.isSuccess();

                                            } else if (baseResponse.getData() instanceof KQLiveChatResponse) {
                                                liveChatResponse = (KQLiveChatResponse) baseResponse.getData();
                                            }
                                        }
                                    }
                                }
                                // Reached only when the list is non-empty. An empty list skips the
                                // view call but still closes the loading state below.
                                mView.getLiveInfo(allSkuueed, kqLiveInfo, liveChatResponse);
                            }
                        }
                        // Closes the loading state on every successful stream, whether or not the
                        // view was notified.
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });

    }

    /**
     * Like sendGift, this has no isViewAttached guard and must be called with a view attached.
     */
    public void packageList() {
        FormBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.packageList(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<KQRedpacketList>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQRedpacketList>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQRedpacketList>>() {
                    @Override
                    public void accept(KQBaseResponse<KQRedpacketList> kqBaseResponse) throws Exception {
                        // The view gets only successful responses; a failure's message is shown as
                        // a toast instead.
                        if (kqBaseResponse.isSuccess()) {
                            mView.packageList(kqBaseResponse);
                        } else {
                            KQToastUtils.showKqTmsg(kqBaseResponse.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * The arguments are mapped to form fields by position, not by name: id to lm_id, uid to
     * anchorid, content to liveid, liveId to only_room and num to only_attent. Callers must pass
     * values in that order.
     */
    public void sendPackage(String id, String uid, String content, String liveId, String num) {
        if (!isViewAttached()) {
            return;
        }
        // The loading indicator starts before the request, and each callback below closes it.
        mView.popKqLoading();
        FormBody requestBody = new FormBody.Builder()
                .add("lm_id", id)
                .add("anchorid", uid)
                .add("liveid", content)
                .add("only_room", liveId)
                .add("only_attent", num)
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.sendPackage(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<KQSendRedpResult>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQSendRedpResult>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQSendRedpResult>>() {
                    @Override
                    public void accept(KQBaseResponse<KQSendRedpResult> kqBaseResponse) throws Exception {
                        // The whole response is forwarded with no isSuccess branch, so the view
                        // must check the result status itself.
                        mView.sendPackage(kqBaseResponse);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * id is sent as orderid, with the user's uid and token, to claim that packet.
     */
    public void drawPackage(String id) {
        if (!isViewAttached()) {
            return;
        }
        // Opens the loading indicator, which both callbacks close.
        mView.popKqLoading();
        FormBody requestBody = new FormBody.Builder()
                .add("orderid", id)
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.drawPackage(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<KQRedPacketResult>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQRedPacketResult>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQRedPacketResult>>() {
                    @Override
                    public void accept(KQBaseResponse<KQRedPacketResult> kqBaseResponse) throws Exception {
                        // As in sendPackage, success and failure responses both go to the view
                        // unfiltered, so it has to read the status.
                        mView.drawPackage(kqBaseResponse);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * The page number is sent as decimal text, for example page 3 as "3"; no range check is
     * applied here, so any int, including 0 or a negative number, is sent as given.
     */
    public void sendHistoryList(int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.sendHistoryList(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<KQPageInfo<KQSendHistory>>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQPageInfo<KQSendHistory>>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQPageInfo<KQSendHistory>>>() {
                    @Override
                    public void accept(KQBaseResponse<KQPageInfo<KQSendHistory>> kqPageInfoKQBaseResponse) throws Exception {
                        // Only successful pages reach the view; otherwise the server message is
                        // toasted and the list is left unchanged.
                        if (kqPageInfoKQBaseResponse.isSuccess()) {
                            mView.sendHistoryList(kqPageInfoKQBaseResponse);
                        } else {
                            KQToastUtils.showKqTmsg(kqPageInfoKQBaseResponse.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Pages through the records of one packet: id is sent as orderid, alongside the page number in
     * text form.
     */
    public void packageWinnerList(String id, int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("orderid", id)
                .add("page", String.valueOf(page))
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.packageWinnerList(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<KQPageInfo<KQRedPacketRecord>>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQPageInfo<KQRedPacketRecord>>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQPageInfo<KQRedPacketRecord>>>() {
                    @Override
                    public void accept(KQBaseResponse<KQPageInfo<KQRedPacketRecord>> kqPageInfoKQBaseResponse) throws Exception {
                        // As with the other paged lists, a failure is toasted rather than passed
                        // to the view.
                        if (kqPageInfoKQBaseResponse.isSuccess()) {
                            mView.packageWinnerList(kqPageInfoKQBaseResponse);
                        } else {
                            KQToastUtils.showKqTmsg(kqPageInfoKQBaseResponse.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * id is sent as anchorid; the reply is a list of packets the user can currently claim in that
     * anchor's room.
     */
    public void availablePackage(String id) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike the paged list methods, this one shows the loading indicator before the request.
        mView.popKqLoading();
        FormBody requestBody = new FormBody.Builder()
                .add("anchorid", id)
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.availablePackage(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<ArrayList<KQRedPacketMsg>>>Flo_io_main())
                .as(mView.<KQBaseResponse<ArrayList<KQRedPacketMsg>>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQRedPacketMsg>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQRedPacketMsg>> kqBaseResponse) throws Exception {
                        // Only a successful list reaches the view; a failure shows the server
                        // message as a toast.
                        if (kqBaseResponse.isSuccess()) {
                            mView.availablePackage(kqBaseResponse);
                        } else {
                            KQToastUtils.showKqTmsg(kqBaseResponse.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Same paging pattern as sendHistoryList, with the page number sent as text.
     */
    public void drawHistoryList(int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.drawHistoryList(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<KQPageInfo<KQDrawHistory>>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQPageInfo<KQDrawHistory>>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQPageInfo<KQDrawHistory>>>() {
                    @Override
                    public void accept(KQBaseResponse<KQPageInfo<KQDrawHistory>> kqPageInfoKQBaseResponse) throws Exception {
                        if (kqPageInfoKQBaseResponse.isSuccess()) {
                            mView.drawHistoryList(kqPageInfoKQBaseResponse);
                        } else {
                            KQToastUtils.showKqTmsg(kqPageInfoKQBaseResponse.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Same paging pattern as the other history lists; it differs only in the model endpoint and
     * the item type.
     */
    public void returnHistoryList(int page) {
        if (!isViewAttached()) {
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("page", String.valueOf(page))
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build();
        model.returnHistoryList(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<KQPageInfo<KQReturnHistory>>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQPageInfo<KQReturnHistory>>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQPageInfo<KQReturnHistory>>>() {
                    @Override
                    public void accept(KQBaseResponse<KQPageInfo<KQReturnHistory>> kqPageInfoKQBaseResponse) throws Exception {
                        if (kqPageInfoKQBaseResponse.isSuccess()) {
                            mView.returnHistoryList(kqPageInfoKQBaseResponse);
                        } else {
                            KQToastUtils.showKqTmsg(kqPageInfoKQBaseResponse.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * id is sent as quiz_id along with the user's uid and token; the reply is a KQQuizBean wrapped
     * in a KQBaseResponse.
     */
    public void getQuizBalance(String id) {
        if (!isViewAttached()) {
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("quiz_id", id)
                .build();
        model.getQuizBalance(requestBody)
                .compose(KQRxScheduler.<KQBaseResponse<KQQuizBean>>Flo_io_main())
                .as(mView.<KQBaseResponse<KQQuizBean>>bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQQuizBean>>() {
                    @Override
                    public void accept(KQBaseResponse<KQQuizBean> kqQuizBeanKQBaseResponse) throws Exception {
                        // The view is called only on success; otherwise the server message is
                        // toasted, and both paths close the loading state.
                        if (kqQuizBeanKQBaseResponse.isSuccess()) {
                            mView.getQuizBalance(kqQuizBeanKQBaseResponse);
                        } else {
                            KQToastUtils.showKqTmsg(kqQuizBeanKQBaseResponse.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }
}
