/*
 * Turns requests from the home-area screens into server calls and routes the replies back to the
 * View contract. Each public method builds an OkHttp form body, in most cases with platform "2"
 * plus the user's uid and token read from KQMyUserInstance. It hands that body to the matching
 * KQHomeModel call, composes the result with KQRxScheduler.Flo_io_main(), and ties the
 * subscription to the view through bindAutoDispose. Replies go to a view callback on success, to
 * showMgs or a toast when the server returns a message, and to dealDataError or onError when a
 * throwable arrives; finishKqLoading then closes any loading state that popKqLoading opened. The
 * state shared by all methods is the single model and the mView reference from KQBasePresenter.
 * The later methods reach the network through the request and userForm helpers instead of
 * repeating the chain, and getTimeData builds its date list locally without the model.
 */
package com.welvarix.live.presenter;

import android.text.TextUtils;

import com.common.ekq.utils.AppManager;
import com.google.gson.internal.LinkedTreeMap;
import com.welvarix.live.contract.KQHomeContract;
import com.welvarix.live.model.KQHomeModel;
import com.welvarix.live.model.entity.KQAttentUser;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQGood;
import com.welvarix.live.model.entity.KQHomeAd;
import com.welvarix.live.model.entity.KQHotLive;
import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.model.entity.KQOrder;
import com.welvarix.live.model.entity.KQPersonalAnchorInfo;
import com.welvarix.live.model.entity.KQRoomManager;
import com.welvarix.live.model.entity.KQSearchTimeBean;
import com.welvarix.live.model.entity.KQSportMatchList;
import com.welvarix.live.model.entity.KQTaskInfo;
import com.welvarix.live.model.entity.KQTrend;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.model.entity.RedFormExpertPlanList;
import com.welvarix.live.net.KQRxScheduler;
import com.welvarix.live.net.KQTaskCheck;
import com.welvarix.live.ui.act.KQLoginActivity;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.FormBody;

/**
 * Implements the home presenter contract on top of KQBasePresenter, which supplies mView and
 * isViewAttached. Nearly every method follows the same order: check that a view is attached, build
 * the form, call the model, subscribe. Each reply callback then checks mView again before using
 * it.
 */
public class KQHomePresenter extends KQBasePresenter<KQHomeContract.View> implements KQHomeContract.Presenter {
    /**
     * The one model instance used by every request in this presenter. It is created with the
     * presenter and never reassigned, so every endpoint call goes through the same KQHomeModel.
     */
    private final KQHomeContract.Model model = new KQHomeModel();


    /**
     * Requests the pop-up ad with only the platform field and no uid or token. The whole response
     * goes to the view without an isSuccess check, so a failed status reaches getHomePopAd and the
     * view must read the status itself.
     */
    @Override
    public void getHomePopAd() {
        // With no attached view the method returns before anything is built. The chain below
        // dereferences mView for bindAutoDispose, so this guard has to come first.
        if (!isViewAttached()) return;
        model.getHomePopAd(new FormBody.Builder().add("platform", "2").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQHomeAd>>() {
                    @Override
                    public void accept(KQBaseResponse<KQHomeAd> response) throws Exception {
                        // This consumer runs later, when the reply arrives. The view may have been
                        // cleared since the request started, so mView is checked again before any
                        // callback is made.
                        if (mView == null) return;
                        mView.getHomePopAd(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Loads one page of moments from followed users, 20 per page, with credentials from
     * KQMyUserInstance. Whatever getData returns is passed to setMoment without a success check,
     * and loading is closed on both paths.
     */
    @Override
    public void getMomentAttent(int page) {
        if (!isViewAttached()) return;
        // getUserinfo() is read once for the id and once for the token. It must be non-null at
        // this point, or the form build throws before any request exists.
        model.getMomentAttent(new FormBody.Builder().add("page", String.valueOf(page)).add("platform", "2").add("size", "20")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken()).build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQTrend>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQTrend>> response) throws Exception {
                        if (mView == null) return;
                        mView.setMoment(response.getData());
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Builds the same form as getMomentAttent and calls the hot-list endpoint instead. Both
     * methods feed setMoment, so the callback alone does not tell the view which list arrived.
     */
    @Override
    public void getMomentHot(int page) {
        if (!isViewAttached()) return;
        model.getMomentHot(new FormBody.Builder().add("page", String.valueOf(page)).add("platform", "2")
                .add("size", "20").add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken()).build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQTrend>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQTrend>> response) throws Exception {
                        if (mView == null) return;
                        mView.setMoment(response.getData());
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();

                    }
                });
    }

    /**
     * Unlike the feed methods, uid and token come from the caller, not from KQMyUserInstance.
     * lastid and momentid are sent unchanged, with a fixed size of 20.
     */
    @Override
    public void getMomentDetail(String uid, String token, String momentid, String lastid) {
        if (!isViewAttached()) return;
        model.getMomentDetail(new FormBody.Builder().add("uid", uid).add("token", token).add("lastid", lastid)
                .add("platform", "2").add("size", "20").add("momentid", momentid).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.setMomentDetail(response.getData());
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Loads replies to one comment, and the caller chooses the page size. Results go to
     * setMomentDetail, the same callback getMomentDetail uses, so both flows share one view path.
     */
    @Override
    public void getMomentCommentReplys(String uid, String token, String commentid, String lastid, String size) {
        if (!isViewAttached()) return;
        model.getMomentCommentReplys(new FormBody.Builder().add("uid", uid).add("token", token).add("lastid", lastid)
                .add("size", size).add("platform", "2").add("commentid", commentid).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.setMomentDetail(response.getData());
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Sends only the stored credentials. Loading is closed before the status is checked, and only
     * a successful reply reaches setUserInfo; for a failed status nothing else happens.
     */
    @Override
    public void getUserInfo() {
        if (!isViewAttached()) return;
        model.getUserInfo(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken()).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.finishKqLoading();
                    // A non-success reply is dropped here without showMgs, unlike collectMoment
                    // and the methods below it.
                    if (response.isSuccess()) {
                        mView.setUserInfo(response.getData());
                    }
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Sends momentid with the caller's type value. On success the whole response goes to
     * collectMoment; otherwise the server's msg is shown. In this method only the error path calls
     * finishKqLoading.
     */
    @Override
    public void collectMoment(String mid, String type) {
        if (!isViewAttached()) return;
        model.collectMoment(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("momentid", mid).add("type", type).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) {
                        mView.collectMoment(response);
                    } else {
                        mView.showMgs(response.getMsg());
                    }
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Likes one moment by id. It has the same success and message split as collectMoment, and the
     * loading state is closed only in the error consumer.
     */
    @Override
    public void likeMoment(String mid) {
        if (!isViewAttached()) return;
        model.likeMoment(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("momentid", mid).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.likeMoment(response);
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Lists moments by authorid, 20 per page. The uid comes from getProfile().getUid(), not
     * getId(), and no token is sent, so the profile must be present as well as the user info.
     */
    @Override
    public void getListByUser(String authorid, int page) {
        if (!isViewAttached()) return;
        model.getListByUser(new FormBody.Builder().add("platform", "2")
                .add("authorid", authorid).add("page", String.valueOf(page))
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getProfile().getUid())
                .add("size", "20").build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQTrend>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQTrend>> response) throws Exception {
                        if (mView == null) return;
                        mView.setMoment(response.getData());
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * The caller's type value is sent as the status field. The uid comes from the profile while
     * the token comes from the user info, so both objects must be set.
     */
    @Override
    public void getMyTrendList(String type, int page) {
        if (!isViewAttached()) return;
        model.getMyTrendList(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getProfile().getUid())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken()).add("page", String.valueOf(page))
                .add("status", type).add("size", "20").build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQTrend>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQTrend>> response) throws Exception {
                        if (mView == null) return;
                        mView.setMoment(response.getData());
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Fetches one anchor's info. Only the profile uid is sent, no token, and the data reaches
     * setPersonalAnchorInfo whatever the status.
     */
    @Override
    public void getPersonalAnchorInfo(String anchorid) {
        if (!isViewAttached()) return;
        model.getPersonalAnchorInfo(new FormBody.Builder().add("platform", "2")
                .add("anchorid", anchorid).add("uid", KQMyUserInstance.getInstance().getUserinfo().getProfile().getUid()).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQPersonalAnchorInfo>>() {
                    @Override
                    public void accept(KQBaseResponse<KQPersonalAnchorInfo> response) throws Exception {
                        if (mView == null) return;
                        mView.setPersonalAnchorInfo(response.getData());
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Sends count of giftid to relateid through model.sendGiftToAdmin. The reply splits three
     * ways: success updates the balance, status 2 logs the user out, and any other status only
     * closes loading.
     */
    @Override
    public void sendGift(String relateid, String count, String giftid) {
        if (!isViewAttached()) return;
        model.sendGiftToAdmin(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken()).add("count", count)
                .add("relateid", relateid).add("giftid", giftid).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse response) throws Exception {
                        if (mView == null) return;
                        // A successful reply shows a fixed toast first, then reads the new balance
                        // from the response data.
                        if (response.isSuccess()) {
                            KQToastUtils.showKqTmsg("送礼成功");
                            // Here the data is not a typed entity. It is cast to Gson's
                            // LinkedTreeMap, so the balance is looked up by its key.
                            LinkedTreeMap dataMap = (LinkedTreeMap) response.getData();
                            // The "gold" value is parsed as a double and truncated toward zero:
                            // "120.0" gives 120 and "9.9" gives 9. The view then receives it as a
                            // string such as "120".
                            int point = new Double(Double.valueOf(dataMap.get("gold").toString())).intValue();
                            mView.sendSuccess(point + "");
                        } else if (response.getStatus() == 2) {
                            // session expired: clear the stored login and go back to the login screen
                            Hawk.delete("USER_REGIST");
                            KQMyUserInstance.getInstance().setUserInfo(null);
                            AppManager.getAppManager().startActivity(KQLoginActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                        // This runs for every status that gets here, including the status 2
                        // branch, which has already started the login screen.
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        // Besides the usual dealDataError, the throwable's own message is shown as
                        // a toast.
                        KQToastUtils.showKqTmsg(throwable.getMessage());
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Uses the profile uid with the user-info token. On success unlockMoment is called with no
     * data; any other status shows the server msg.
     */
    @Override
    public void unlockMoment(String momentid) {
        if (!isViewAttached()) return;
        model.unlockMoment(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getProfile().getUid())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("momentid", momentid).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.unlockMoment();
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * page arrives as a string and is sent as given. Successful results share setMoment with the
     * feed methods, and a failed status shows the msg.
     */
    @Override
    public void getCollection(String page) {
        if (!isViewAttached()) return;
        model.getCollection(new FormBody.Builder().add("platform", "2").add("page", page)
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("size", "20").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQTrend>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQTrend>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.setMoment(response.getData());
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * haslive and page are sent as text with a page size of 20. The two methods below call the
     * same endpoint but ask for 1000 rows at once.
     */
    @Override
    public void getAttentAnchors(int page, int haslive) {
        if (!isViewAttached()) return;
        model.getAttentAnchors(new FormBody.Builder().add("platform", "2").add("page", page + "")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("haslive", haslive + "")
                .add("size", "20").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQAttentUser>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQAttentUser>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.setAttentUser(response.getData());
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Same request as getAttentAnchors except size 1000, so up to 1000 followed anchors arrive in
     * one reply, still through setAttentUser.
     */
    @Override
    public void getAttentAnchorsHaslive(int page, int haslive) {
        if (!isViewAttached()) return;
        model.getAttentAnchors(new FormBody.Builder().add("platform", "2").add("page", page + "")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("haslive", haslive + "")
                .add("size", "1000").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQAttentUser>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQAttentUser>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.setAttentUser(response.getData());
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Same 1000-row request again, but results go to setAttentUserNo. This lets the view keep this
     * list apart from the one filled through setAttentUser.
     */
    @Override
    public void getAttentAnchorsNo(int page, int haslive) {
        if (!isViewAttached()) return;
        model.getAttentAnchors(new FormBody.Builder().add("platform", "2").add("page", page + "")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("haslive", haslive + "")
                .add("size", "1000").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQAttentUser>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQAttentUser>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.setAttentUserNo(response.getData());
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Fans come back in the KQAttentUser shape and reuse setAttentUser, so fan lists and followed
     * lists share one view callback.
     */
    @Override
    public void getFans(int page) {
        if (!isViewAttached()) return;
        model.getFans(new FormBody.Builder().add("platform", "2").add("page", page + "")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("size", "20").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQAttentUser>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQAttentUser>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.setAttentUser(response.getData());
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Keyword search over moments, 20 per page. Matches arrive through setMoment like the feeds,
     * and a failed status shows the msg.
     */
    @Override
    public void searchMoment(int page, String keyword) {
        if (!isViewAttached()) return;
        model.searchMoment(new FormBody.Builder().add("platform", "2").add("page", page + "")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("keyword", keyword)
                .add("size", "20").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQTrend>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQTrend>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.setMoment(response.getData());
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Follows or unfollows an anchor, according to the type the caller passes.
     */
    @Override
    public void attentAnchor(String anchorid, String type) {
        if (!isViewAttached()) return;
        // A null or empty anchorid ends the call here, after the attach check but before any form
        // is built. No request is sent and loading is not touched.
        if (TextUtils.isEmpty(anchorid)) return;
        model.attentAnchor(new FormBody.Builder().add("platform", "2").add("anchorid", anchorid).add("type", type)
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.attentAnchor(response);
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Calls the same model method as attentAnchor with an extra notify field and no empty-anchorid
     * check. Success goes to attentAnchorFollow, so the view can tell the two replies apart.
     */
    @Override
    public void attentAnchorFollow(String anchorid, String type, String notify) {
        if (!isViewAttached()) return;
        model.attentAnchor(new FormBody.Builder().add("platform", "2").add("anchorid", anchorid).add("type", type)
                .add("notify", notify)
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.attentAnchorFollow(response);
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Lists KQUserRegist entries for anchorid through getBannedUserList, 20 per page, and delivers
     * them to setNotalk on success.
     */
    @Override
    public void getBannedUserList(String anchorid, String page) {
        if (!isViewAttached()) return;
        model.getBannedUserList(new FormBody.Builder().add("platform", "2").add("anchorid", anchorid)
                .add("page", page)
                .add("size", "20")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQUserRegist>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQUserRegist>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.setNotalk(response.getData());
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Sends only page with the credentials and no size field, so the page length is left to the
     * server.
     */
    @Override
    public void getMgrList(int page) {
        if (!isViewAttached()) return;
        model.getMgrList(new FormBody.Builder().add("platform", "2").add("page", String.valueOf(page))
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQRoomManager>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQRoomManager>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.setRoomManager(response.getData());
                        } else {
                            mView.showMgs(response.getMsg());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * type is not a form field: it goes to model.getAttentMatchlist as a second argument beside
     * the form. size and isfinished come from the caller, and only successful data reaches
     * getFllowMatchList.
     */
    @Override
    public void getFllowAttentMatchlist(int page, String size, int type, String isFinished) {
        if (!isViewAttached()) return;
        model.getAttentMatchlist(new FormBody.Builder().add("page", String.valueOf(page)).add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("size", size).add("isfinished", isFinished).build(), type)
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQSportMatchList>>() {
                    @Override
                    public void accept(KQBaseResponse<KQSportMatchList> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.getFllowMatchList(response.getData());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Opens the loading state before the request; both consumers close it.
     */
    @Override
    public void getLiveByAnchor(String id) {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        model.getLiveByAnchor(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("anchorid", id + "").build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQHotLive>>() {
                    @Override
                    public void accept(KQBaseResponse<KQHotLive> response) throws Exception {
                        if (mView == null) return;
                        // The status picks the branch. 0 hands the full response to
                        // getLiveByAnchorLive; 1 returns the caller's anchor id through
                        // getLiveByAnchorPerson; any other status only closes loading.
                        switch (response.getStatus()) {
                            case 0:
                                mView.getLiveByAnchorLive(response);
                                break;
                            case 1:
                                mView.getLiveByAnchorPerson(id);
                                break;
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Ten parameters become form fields together with fixed values: size 20, multiple_days "1" and
     * detail "1". The football and basketball event id strings are sent as given.
     */
    @Override
    public void getDateMatch(int page, String dateTime, String gLiveIds, String bLiveIds, String reserved, String sort, String isFinished, String isfc, String isHot, String userRecommend) {
        if (!isViewAttached()) return;
        // Loading is opened here and closed in both consumers, whichever way the reply goes.
        mView.popKqLoading();
        model.getDateMatch(new FormBody.Builder().add("page", String.valueOf(page)).add("date", dateTime).add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("size", "20").add("football_eventids", gLiveIds)
                .add("basketball_eventids", bLiveIds)
                .add("multiple_days", "1")
                .add("detail", "1")
                .add("isfinished", isFinished)
                .add("isfc", isfc)
                .add("ishot", isHot)
                .add("use_recommend", userRecommend).build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQSportMatchList>>() {
                    @Override
                    public void accept(KQBaseResponse<KQSportMatchList> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            mView.getMatchList(response);
                        } else {
                            // A non-success reply is reported as dealDataError(null), so in this
                            // case the error handler receives no throwable.
                            mView.dealDataError(null);
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();

                    }
                });
    }

    /**
     * Builds the list of searchable dates on the device and never calls the model. There is no
     * isViewAttached check or bindAutoDispose here; only delivery checks mView.
     */
    public void getTimeData() {
        Observable.create(new ObservableOnSubscribe<ArrayList<KQSearchTimeBean>>() {

            @Override
            public void subscribe(ObservableEmitter<ArrayList<KQSearchTimeBean>> e) throws Exception {
                ArrayList<KQSearchTimeBean> dataList = new ArrayList<>();
                // Two formats are used. Each entry gets an MM-dd string as its first argument and
                // a yyyy-MM-dd string as its second, except today, whose first argument is the
                // fixed label.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
                Calendar calendar = Calendar.getInstance();
                // datenow and the calendar both start at the current moment. datenow formats
                // today's entry and date seeds the loop.
                Date datenow = new Date();
                Date date = calendar.getTime();
                String time = sdf.format(datenow);
                // Today goes first, and it is the only entry built with true as its last argument.
                dataList.add(new KQSearchTimeBean("今天", time, 0, true));
                // The loop runs for i = 1 to 29, so together with today the list holds 30 entries,
                // newest first.
                for (int i = 1; i < 30; i++) {
                    // Each pass moves back one day from the previous pass's date: pass 1 gives
                    // yesterday and pass 29 the day 29 days ago. Calendar.add handles month and
                    // year borders.
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, -1);
                    date = calendar.getTime();
                    String time1 = sdf1.format(date);
                    String time2 = sdf.format(date);
                    dataList.add(new KQSearchTimeBean(time1, time2, 0, false));
                }
                // Emits the whole list once and then completes. subscribeOn(Schedulers.io())
                // builds it off the main thread, and observeOn hands it to the Android main
                // thread.
                e.onNext(dataList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<KQSearchTimeBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<KQSearchTimeBean> kqSearchTimeBeans) {
                        // The view may be gone by the time the list is ready, so mView is checked
                        // before delivery.
                        if (mView == null) return;
                        mView.getTimeData(kqSearchTimeBeans);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Both branches of the ternary build identical forms; only the model method differs. Either
     * way the reply is a KQMatchList for the same subscriber.
     */
    @Override
    public void getMatchInfo(String matchid, int type) {
        if (!isViewAttached()) return;
        // type 1 is football, anything else basketball
        (type == 1 ? model.getMatchInfo(new FormBody.Builder().add("matchid", matchid).add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                : model.getBasketballMatchInfo(new FormBody.Builder().add("matchid", matchid).add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build()))
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQMatchList>>() {
                    @Override
                    public void accept(KQBaseResponse<KQMatchList> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) {
                            // Only successful data reaches setMatchInfo; a failed status just
                            // closes loading.
                            mView.setMatchInfo(response.getData());
                        }
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * The status argument is sent as the type field. The type argument never reaches the server;
     * it only chooses between the two model methods, as in getMatchInfo.
     */
    @Override
    public void attentMatch(String matchid, int type, String status) {
        if (!isViewAttached()) return;
        (type == 1 ? model.attentMatch(new FormBody.Builder().add("matchid", matchid).add("platform", "2").add("type", status)
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                : model.attentBasketballMatch(new FormBody.Builder().add("matchid", matchid).add("platform", "2").add("type", status)
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build()))
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse response) throws Exception {
                        if (mView == null) return;
                        // A failed status is dropped quietly, and loading is closed either way.
                        if (response.isSuccess()) mView.attentMatch(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Fetches task info with only the stored credentials, and passes the full response to
     * getTaskInfo on success.
     */
    @Override
    public void getTaskInfo() {
        if (!isViewAttached()) return;
        model.getTaskInfo(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main()) // 将View的RXLifeCycle与网络访问的RXLifeCycle绑定到一起
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQTaskInfo>>() {
                    @Override
                    public void accept(KQBaseResponse<KQTaskInfo> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.getTaskInfo(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * status is sent as recheckin. The reply goes to getCheckIn whatever its status, so the view
     * decides how to handle a failure.
     */
    @Override
    public void checkin(int status) {
        if (!isViewAttached()) return;
        model.checkin(new FormBody.Builder().add("platform", "2").add("recheckin", String.valueOf(status))
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQTaskCheck>>() {
                    @Override
                    public void accept(KQBaseResponse<KQTaskCheck> response) throws Exception {
                        if (mView == null) return;
                        mView.getCheckIn(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * awardId is sent as the amount field, and only a successful reply reaches getWatchLiveAward.
     */
    @Override
    public void getWatchLiveAward(int awardId) {
        if (!isViewAttached()) return;
        model.getWatchLiveAward(new FormBody.Builder().add("amount", String.valueOf(awardId)).add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQTaskCheck>>() {
                    @Override
                    public void accept(KQBaseResponse<KQTaskCheck> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.getWatchLiveAward(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * category and id say what to look up. The Boolean in the data reaches setAttent only on
     * success.
     */
    @Override
    public void isAttent(String category, String id) {
        if (!isViewAttached()) return;
        model.isAttent(new FormBody.Builder().add("category", category).add("id", id)
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("platform", "2")
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<Boolean>>() {
                    @Override
                    public void accept(KQBaseResponse<Boolean> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.setAttent(response.getData());
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Claims the first-login award with only the stored credentials; on success the full response
     * goes to the view.
     */
    @Override
    public void getAppFirstLoginAward() {
        if (!isViewAttached()) return;
        model.getAppFirstLoginAward(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQTaskCheck>>() {
                    @Override
                    public void accept(KQBaseResponse<KQTaskCheck> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.getAppFirstLoginAward(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * awardId is sent as amount, the same mapping as getWatchLiveAward, but on a different model
     * endpoint.
     */
    @Override
    public void getSendCommentAward(int awardId) {
        if (!isViewAttached()) return;
        model.getSendCommentAward(new FormBody.Builder().add("amount", String.valueOf(awardId)).add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQTaskCheck>>() {
                    @Override
                    public void accept(KQBaseResponse<KQTaskCheck> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.getSendCommentAward(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Same amount mapping for the share award; only success is forwarded.
     */
    @Override
    public void getShareLiveAward(int awardId) {
        if (!isViewAttached()) return;
        model.getShareLiveAward(new FormBody.Builder().add("amount", String.valueOf(awardId)).add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQTaskCheck>>() {
                    @Override
                    public void accept(KQBaseResponse<KQTaskCheck> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.getShareLiveAward(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Pages through goods with 10 per page, half the size most lists here use.
     */
    @Override
    public void getGoodList(int page) {
        if (!isViewAttached()) return;
        model.getGoodList(new FormBody.Builder().add("page", String.valueOf(page)).add("size", "10").add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQGood>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQGood>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.getGoodList(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * goodId is sent as good_id and num as exc_number. The reply data is a list of strings, and
     * the whole response goes to order on success.
     */
    @Override
    public void order(int goodId, int num) {
        if (!isViewAttached()) return;
        model.order(new FormBody.Builder().add("good_id", String.valueOf(goodId)).add("exc_number", String.valueOf(num))
                .add("platform", "2").add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<String>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<String>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.order(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Order history, 10 per page; only successful replies reach getOrderList.
     */
    @Override
    public void getOrderList(int page) {
        if (!isViewAttached()) return;
        model.getOrderList(new FormBody.Builder().add("page", String.valueOf(page)).add("size", "10").add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<ArrayList<KQOrder>>>() {
                    @Override
                    public void accept(KQBaseResponse<ArrayList<KQOrder>> response) throws Exception {
                        if (mView == null) return;
                        if (response.isSuccess()) mView.getOrderList(response);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * The success consumer is empty, so the reply is ignored, and neither path closes the loading
     * state. Only errors reach the view, through dealDataError.
     */
    @Override
    public void addSendCommentStage() {
        if (!isViewAttached()) return;
        model.addSendCommentStage(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse response) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                    }
                });
    }

    /**
     * Same pattern as addSendCommentStage: success is ignored and errors go to dealDataError.
     */
    @Override
    public void addWatchLiveStage() {
        if (!isViewAttached()) return;
        model.addWatchLiveStage(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse response) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView == null) return;
                        mView.dealDataError(throwable);
                    }
                });
    }

    /**
     * None of the four news methods touch the loading state. Success goes to the view, and a
     * failed status is dropped without a message.
     */
    @Override
    public void getNewsCategory() {
        if (!isViewAttached()) return;
        model.getNewsCategory(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getNewsCategory(response);
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                });

    }

    /**
     * type is sent as given, with page and a fixed size of 10.
     */
    @Override
    public void getNewsList(String type, int page) {
        if (!isViewAttached()) return;
        model.getNewsList(new FormBody.Builder().add("type", type).add("page", String.valueOf(page)).add("size", "10")
                .add("platform", "2").add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getNewsList(response);
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                });

    }

    /**
     * id and fr are sent as given; the full response goes to getNews on success.
     */
    @Override
    public void getNews(String id, String fr) {
        if (!isViewAttached()) return;
        model.getNews(new FormBody.Builder().add("id", id).add("fr", fr).add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getNews(response);
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                });
    }

    /**
     * Sends only the credentials and forwards the full response on success.
     */
    @Override
    public void getMultipleNewsList() {
        if (!isViewAttached()) return;
        model.getMultipleNewsList(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getMultipleNewsList(response);
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                });
    }

    /**
     * Notices arrive 10 per page, and loading is closed on both paths.
     */
    @Override
    public void getNotifyMsg(int page) {
        if (!isViewAttached()) return;
        model.getNotifyMsg(new FormBody.Builder().add("size", "10").add("page", String.valueOf(page))
                .add("platform", "2").add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getNotifyMsg(response);
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Only the data part of a successful reply reaches getRaceTag.
     */
    @Override
    public void getRaceTag() {
        if (!isViewAttached()) return;
        model.getRaceTag(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getRaceTag(response.getData());
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * anchorid is the only field beyond the credentials.
     */
    @Override
    public void getAnchorMatch(String anchorid) {
        if (!isViewAttached()) return;
        model.getAnchorMatch(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("anchorid", anchorid)
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getAnchorMatch(response);
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * The parameters map to fields under other names: type becomes sport_id, id becomes match_id
     * and hasCContents becomes noro. Size is fixed at 1000, so one page can hold up to 1000 items.
     */
    @Override
    public void getRealLives(String type, String id, String anchorId, String hasCContents, int page) {
        if (!isViewAttached()) return;
        model.getRealLives(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("anchorid", anchorId).add("noro", hasCContents).add("sport_id", type)
                .add("match_id", id)
                .add("page", page + "").add("size", "1000")
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getRealLives(response);
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * id is sent as plan_id. Loading is opened first and closed by both consumers.
     */
    @Override
    public void getExpertPlan(String id) {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        model.getExpertPlan(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("plan_id", id)
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) mView.getExpertPlan(response.getData());
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * sportId and matchId are sent as sport_id and match_id. Only the data of a successful reply
     * reaches the view.
     */
    @Override
    public void getLiveExpertPlanList(String sportId, String matchId) {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        model.getLiveExpertPlanList(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("sport_id", sportId)
                .add("match_id", matchId)
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess())
                        mView.getLiveExpertPlanList(response.getData());
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * roomType is sent as not_only_room. On failure the server msg appears as a toast through
     * KQToastUtils, not through the view's showMgs.
     */
    @Override
    public void availablePackage(String anchorid, String roomType) {
        if (!isViewAttached()) return;
        model.availablePackage(new FormBody.Builder()
                .add("anchorid", anchorid)
                .add("not_only_room", roomType)
                .add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) {
                        mView.availablePackage(response);
                    } else {
                        KQToastUtils.showKqTmsg(response.getMsg());
                    }
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Not part of the contract interface. isCircle is never sent; it only travels to the view
     * beside the reply. excude_match_id is sent under the exclude_match_id field.
     */
    public void getQuizList(String sport_id, String match_id, String excude_match_id, String page, boolean isCircle, String is_finished, String category, String category_id) {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        model.getQuizList(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("sport_id", sport_id)
                .add("match_id", match_id)
                .add("exclude_match_id", excude_match_id)
                .add("is_finished", is_finished)
                .add("category", category)
                .add("category_id", category_id)
                .add("page", page)
                .add("size", "20")
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) {
                        mView.getQuizList(response, isCircle);
                    } else {
                        KQToastUtils.showKqTmsg(response.getMsg());
                    }
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * consume_type selects the entries, 20 per page, and a failed status shows the msg as a toast.
     */
    @Override
    public void getProfitList(String consume_type, int page) {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        model.getProfitList(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("consume_type", consume_type)
                .add("size", "20")
                .add("page", page + "")
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) {
                        mView.getProfitList(response);
                    } else {
                        KQToastUtils.showKqTmsg(response.getMsg());
                    }
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Fetches the consume types that getProfitList can filter by, with the same toast-on-failure
     * handling.
     */
    @Override
    public void getProfitConsumeType() {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        model.getProfitConsumeType(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) {
                        mView.getProfitConsumeType(response);
                    } else {
                        KQToastUtils.showKqTmsg(response.getMsg());
                    }
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * amount is already a string here and is sent unchanged.
     */
    @Override
    public void getShareMessageAward(String amount) {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        model.getShareMessageAward(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("amount", amount)
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) {
                        mView.getShareMessageAward(response);
                    } else {
                        KQToastUtils.showKqTmsg(response.getMsg());
                    }
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Sends only the credentials; failures are toasted, and both consumers close the loading that
     * was opened first.
     */
    @Override
    public void getSendFirstGiftAward() {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        model.getSendFirstGiftAward(new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    if (response.isSuccess()) {
                        mView.getSendFirstGiftAward(response);
                    } else {
                        KQToastUtils.showKqTmsg(response.getMsg());
                    }
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * This form carries no platform, uid or token, only taghandle "1", sport_id and an optional
     * isfinished.
     */
    @Override
    public void getRaceSubTab(int sport_id, int isfinished) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("taghandle", "1").add("sport_id", String.valueOf(sport_id));
        // Only the value 3 adds isfinished "1". Any other value, 0 or 1 for example, leaves the
        // field out entirely.
        if (isfinished == 3) {
            builder.add("isfinished", "1");
        }
        model.getRaceSubTab(builder.build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    // Loading is closed before the data check. A null response or a failed status
                    // then reaches no view callback.
                    mView.finishKqLoading();
                    if (response != null && response.isSuccess()) mView.getRaceSubTab(response.getData());
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Match-score search without user credentials: keyword, sport, event and team ids, page, and
     * size 20.
     */
    @Override
    public void searchMatchScore(int page, String keyword, int sport_id, String event_id, String team_id, String isfinished) {
        if (!isViewAttached()) return;
        FormBody.Builder builder = new FormBody.Builder().add("keyword", keyword)
                .add("sport_id", String.valueOf(sport_id)).add("event_id", event_id)
                .add("team_id", team_id).add("page", String.valueOf(page)).add("size", "20");
        // The isfinished value is never sent itself. Any non-empty text, even "0", adds isfinished
        // "1", while null or "" omits it.
        if (!TextUtils.isEmpty(isfinished)) {
            builder.add("isfinished", "1");
        }

        model.searchMatchScore(builder.build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.finishKqLoading();
                    if (response != null && response.isSuccess()) mView.searchMatchScore(response.getData());
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * League search with only keyword, page and size 20; data reaches the view only on success.
     */
    @Override
    public void searchLeagueMatchScore(int page, String keyword) {
        if (!isViewAttached()) return;
        model.searchLeagueMatchScore(new FormBody.Builder().add("keyword", keyword)
                .add("page", String.valueOf(page)).add("size", "20").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.finishKqLoading();
                    if (response != null && response.isSuccess()) mView.searchLeagueMatchScore(response.getData());
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Team search with the same three fields as the league search.
     */
    @Override
    public void searchTeamScore(int page, String keyword) {
        if (!isViewAttached()) return;
        model.searchTeamScore(new FormBody.Builder().add("keyword", keyword)
                .add("page", String.valueOf(page)).add("size", "20").build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.finishKqLoading();
                    if (response != null && response.isSuccess()) mView.searchTeamScore(response.getData());
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * The keyword is the only field, with no paging.
     */
    @Override
    public void searchAllMatchScore(String keyword) {
        if (!isViewAttached()) return;
        model.searchAllMatchScore(new FormBody.Builder().add("keyword", keyword).build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.finishKqLoading();
                    if (response != null && response.isSuccess()) mView.searchAllMatchScore(response.getData());
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Not on the contract interface. It sends the two event id strings and isfc without
     * credentials, and opens loading first.
     */
    public void getRecentMatchCount(String footballEventId, String basketballEventId, String isfc, int isfinished) {
        if (!isViewAttached()) return;
        mView.popKqLoading();
        FormBody.Builder builder = new FormBody.Builder().add("football_eventid", footballEventId)
                .add("basketball_eventid", basketballEventId).add("isfc", isfc);
        // As in getRaceSubTab, only 3 turns into isfinished "1"; any other value omits the field.
        if (isfinished == 3) {
            builder.add("isfinished", "1");
        }
        model.getRecentMatchCount(builder.build())
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.finishKqLoading();
                    if (response != null && response.isSuccess()) mView.getRecentMatchCount(response.getData());
                }, throwable -> {
                    if (mView == null) return;
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /*
     * 旧版页面 (the older home, live list, red form, match and search screens). These send platform
     * "2" with the user's uid and token; a success goes to the screen, an error to its onError.
     */
    private <T> void request(Flowable<KQBaseResponse<T>> call, Consumer<KQBaseResponse<T>> show) {
        // Checked here as well as by each caller. The callers check first so that no form or
        // Flowable is built for a detached view.
        if (!isViewAttached()) return;
        // The explicit type witnesses keep T through compose and as, so show receives a typed
        // KQBaseResponse<T>.
        call.compose(KQRxScheduler.<KQBaseResponse<T>>Flo_io_main())
                .as(mView.<KQBaseResponse<T>>bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    // show runs only for a successful status. A failed status is dropped without a
                    // message, but loading is still closed.
                    if (response.isSuccess()) show.accept(response);
                    mView.finishKqLoading();
                }, throwable -> {
                    if (mView == null) return;
                    // Errors from these methods go to mView.onError, not to dealDataError like the
                    // methods above.
                    mView.onError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Returns a fresh builder on every call, so fields added for one request cannot leak into
     * another. Callers append their own fields and call build().
     */
    private FormBody.Builder userForm() {
        return new FormBody.Builder().add("platform", "2")
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken());
    }

    /**
     * Turns null into an empty string, so a null argument is sent as an empty value instead of
     * reaching FormBody.Builder.add as null.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * The first of several list methods that end in the same getHotLives view callback.
     */
    public void getHotLives(String page) {
        if (!isViewAttached()) return;
        request(model.getHotLives(userForm().add("page", page).add("size", "20").build()), r -> mView.getHotLives(r));
    }

    /**
     * A null categoryId is sent as an empty categoryid; results share getHotLives with the hot
     * list.
     */
    public void getLiveList(String page, String categoryId) {
        if (!isViewAttached()) return;
        request(model.getLiveList(userForm().add("page", page).add("size", "20").add("categoryid", orEmpty(categoryId)).build()),
                r -> mView.getHotLives(r));
    }

    /**
     * Same form as getLiveList on a different model endpoint, again delivered through getHotLives.
     */
    public void getLivesByCategory(String page, String categoryId) {
        if (!isViewAttached()) return;
        request(model.getLivesByCategory(userForm().add("page", page).add("size", "20").add("categoryid", orEmpty(categoryId)).build()),
                r -> mView.getHotLives(r));
    }

    /**
     * Live search, 20 per page; the keyword passes through orEmpty and results reuse getHotLives.
     */
    public void searchLive(int page, String keyword) {
        if (!isViewAttached()) return;
        request(model.searchLive(userForm().add("page", String.valueOf(page)).add("size", "20").add("keyword", orEmpty(keyword)).build()),
                r -> mView.getHotLives(r));
    }

    /**
     * Lives of followed anchors, also shown through getHotLives, so the view must know which list
     * it asked for.
     */
    public void getAttentAnchorLive(int page) {
        if (!isViewAttached()) return;
        request(model.getAttentAnchorLive(userForm().add("page", String.valueOf(page)).add("size", "20").build()), r -> mView.getHotLives(r));
    }

    /**
     * Like getHomePopAd, it sends only the platform field and no user credentials.
     */
    public void getHomeScrollAd() {
        if (!isViewAttached()) return;
        request(model.getHomeScrollAd(new FormBody.Builder().add("platform", "2").build()), r -> mView.getHomeScrollAd(r));
    }

    /**
     * Recommendations, 20 per page, with the full response forwarded.
     */
    public void getRecommendList(int page) {
        if (!isViewAttached()) return;
        request(model.getRecommendList(userForm().add("page", String.valueOf(page)).add("size", "20").build()), r -> mView.getRecommendList(r));
    }

    /**
     * Only the credentials are sent; the full response goes to getLiveHomeData.
     */
    public void getLiveHomeData() {
        if (!isViewAttached()) return;
        request(model.getLiveHomeData(userForm().build()), r -> mView.getLiveHomeData(r));
    }

    /**
     * Null data or a null inner list becomes a new empty list, so getShortVideoList never receives
     * null from here.
     */
    public void getShortVideoList(int page) {
        if (!isViewAttached()) return;
        request(model.getShortVideoList(userForm().add("page", String.valueOf(page)).add("size", "20").build()),
                r -> mView.getShortVideoList(r.getData() == null || r.getData().getList() == null ? new ArrayList<>() : r.getData().getList()));
    }

    /**
     * Unlike most lists here, the page size comes from the caller instead of a fixed 20.
     */
    public void getCollectList(String id, int page, int size) {
        if (!isViewAttached()) return;
        request(model.getCollectList(userForm().add("id", orEmpty(id)).add("page", String.valueOf(page)).add("size", String.valueOf(size)).build()),
                r -> mView.getCollectList(r.getData()));
    }

    /** sportId 1 is football, anything else basketball. */
    public void getMatchAnchors(String matchid, int sportId) {
        // The body is built once and shared by both branches; only the model method depends on
        // sportId.
        if (!isViewAttached()) return;
        FormBody body = userForm().add("matchid", orEmpty(matchid)).build();
        request(sportId == 1 ? model.getMatchAnchors(body) : model.getBasketballMatchAnchors(body), r -> mView.getMatchAnchors(r));
    }

    /**
     * Sends only matchid, as empty text when null, beside the credentials.
     */
    public void getMatchOdd(String matchid) {
        if (!isViewAttached()) return;
        request(model.getMatchOdd(userForm().add("matchid", orEmpty(matchid)).build()), r -> mView.getMatchOdd(r));
    }

    /**
     * Only the data part is forwarded, even when it is null.
     */
    public void getMatchData(String matchid) {
        if (!isViewAttached()) return;
        request(model.getMatchData(userForm().add("matchid", orEmpty(matchid)).build()), r -> mView.getMatchData(r.getData()));
    }

    /** lastid "0" asks for the text live from the start. */
    public void getTliveData(String matchid, String lastid) {
        // The data goes to getTextliveData; both ids pass through orEmpty first.
        if (!isViewAttached()) return;
        request(model.getTliveData(userForm().add("matchid", orEmpty(matchid)).add("lastid", orEmpty(lastid)).build()),
                r -> mView.getTextliveData(r.getData()));
    }

    /**
     * The date is sent to model.getEventByDate, and the full response goes to getMatchEvent.
     */
    public void getMatchEvent(String date) {
        if (!isViewAttached()) return;
        request(model.getEventByDate(userForm().add("date", orEmpty(date)).build()), r -> mView.getMatchEvent(r));
    }

    /**
     * Race search by keyword; the full response is forwarded on success.
     */
    public void getRaceSearch(String keyword) {
        if (!isViewAttached()) return;
        request(model.getRaceSearch(userForm().add("keyword", orEmpty(keyword)).build()), r -> mView.getRaceSearch(r));
    }

    /**
     * Success with null data is skipped, so setSearchMultiple only receives non-null data.
     */
    public void searchMultiple(String keyword) {
        if (!isViewAttached()) return;
        request(model.searchMultiple(userForm().add("keyword", orEmpty(keyword)).build()), r -> {
            if (r.getData() != null) mView.setSearchMultiple(r.getData());
        });
    }

    /**
     * Paged match search, 20 per page; null data never reaches setSearchMatch.
     */
    public void searchMatch(int page, String keyword) {
        if (!isViewAttached()) return;
        request(model.searchMatch(userForm().add("page", String.valueOf(page)).add("size", "20").add("keyword", orEmpty(keyword)).build()),
                r -> {
                    if (r.getData() != null) mView.setSearchMatch(r.getData());
                });
    }

    /**
     * Null data is passed as a null list, so getExpertList must accept null.
     */
    public void getExpertList(int page) {
        if (!isViewAttached()) return;
        request(model.getExpertList(userForm().add("page", String.valueOf(page)).add("size", "20").build()),
                r -> mView.getExpertList(r.getData() == null ? null : r.getData().getList()));
    }

    /**
     * expertId becomes expert_id, and null data is not forwarded.
     */
    public void getExpertHome(String expertId) {
        if (!isViewAttached()) return;
        request(model.getExpertHome(userForm().add("expert_id", orEmpty(expertId)).build()), r -> {
            if (r.getData() != null) mView.getExpertHome(r.getData());
        });
    }

    /** A null type is left out of the request. */
    private Flowable<KQBaseResponse<RedFormExpertPlanList>> expertPlans(String sportId, String matchId, String expertId, String type, int page) {
        // The page size of 20 is the same 20 that both callers multiply page by; changing one
        // without the other breaks their more-data test.
        FormBody.Builder builder = userForm().add("sport_id", orEmpty(sportId)).add("match_id", orEmpty(matchId))
                .add("expert_id", orEmpty(expertId)).add("page", String.valueOf(page)).add("size", "20");
        // No type field is sent when type is null, while an empty string is still sent as an empty
        // type.
        if (type != null) builder.add("type", type);
        return model.getExpertPlanList(builder.build());
    }

    /** hasMoreData is true while the pages up to this one hold fewer plans than the total count. */
    public void getExpertPlanList(String sportId, String matchId, String expertId, String type, int page) {
        // For example, with 45 plans page 2 gives 40 < 45, so more data is true, while page 3
        // gives 60 < 45, which is false. Null data gives a null list and false.
        if (!isViewAttached()) return;
        request(expertPlans(sportId, matchId, expertId, type, page), r -> mView.getExpertPlanList(
                r.getData() == null ? null : r.getData().getList(), r.getData() != null && page * 20 < r.getData().getCount()));
    }

    public void getExpertPlanListHistory(String sportId, String matchId, String expertId, String type, int page) {
        if (!isViewAttached()) return;
        // Unlike getExpertPlanList, nothing is delivered when the data or its list is null, so
        // getExpertPlanListHistory never receives a null list.
        request(expertPlans(sportId, matchId, expertId, type, page), r -> {
            if (r.getData() != null && r.getData().getList() != null)
                mView.getExpertPlanListHistory(r.getData().getList(), page * 20 < r.getData().getCount());
        });
    }
}
