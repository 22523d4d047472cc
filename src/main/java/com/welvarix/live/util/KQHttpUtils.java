/*
 * Builds and sends the app's form-encoded POST requests to one backend, with each public method
 * mapping to one endpoint under KQUrlManager.getBaseUrl() and handing the raw string reply to the
 * caller's StringCallback. Most requests carry platform "2" plus the signed-in user's uid and
 * token, read from KQMyUserInstance at call time. Replies come back through the callback, where
 * callers can turn the body into a JSONObject with check() and branch on it with swtichStatus().
 * The one shared state is the lazily created singleton, which doubles as the OkGo tag for nearly
 * every request.
 */
package com.welvarix.live.util;

import android.Manifest;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.ekq.utils.AppManager;
import com.welvarix.live.base.KQApp;
import com.welvarix.live.ui.act.KQLoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.utils.Md5Utils;
import com.yalantis.ucrop.util.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Random;

import pub.devrel.easypermissions.EasyPermissions;

public class KQHttpUtils {

    /**
     * Lazily created by getInstance(); holds no other state, so its main use besides method access
     * is as the OkGo request tag.
     */
    private static KQHttpUtils mSingleMode;


    /**
     * Private so getInstance() is the only way to get an instance.
     */
    private KQHttpUtils() {

    }

    /**
     * Synchronized so two threads calling at once cannot each see null and build separate
     * instances.
     */
    public synchronized static KQHttpUtils getInstance() {
        if (mSingleMode == null) {
            mSingleMode = new KQHttpUtils();
        }
        return mSingleMode;
    }

    /**
     * Reads the reply's "status" string and reports whether the caller should go on. Only "0"
     * returns true. "1" and any unknown value show the server's "msg" as a toast and return false.
     * "2" means the account was signed in elsewhere: it shows a toast, drops the stored
     * "USER_REGIST" entry, clears the in-memory user, opens KQLoginActivity and asks AppManager to
     * finish all activities. A missing "status" key makes the switch throw NullPointerException,
     * because Java switches on a String call hashCode on it.
     */
    public boolean swtichStatus(JSONObject jsonObject) {
        switch (jsonObject.getString("status")) {
            case "0":

                return true;
            case "1":
                KQToastUtils.showKqTmsg(jsonObject.getString("msg"));
                return false;
            case "2":
                KQToastUtils.showKqTmsg("当前账号在其他地方登录");
                // The stored entry is deleted before the in-memory user is nulled, so neither
                // source still holds the old session when the login screen opens.
                Hawk.delete("USER_REGIST");
                KQMyUserInstance.getInstance().setUserInfo(null);
                AppManager.getAppManager().startActivity(KQLoginActivity.class);
                AppManager.getAppManager().finishAllActivity();
                return false;
            default:
                KQToastUtils.showKqTmsg(jsonObject.getString("msg"));
                return false;
        }
    }

    /**
     * Calls OkGo's cancelAll, which cancels every pending OkGo call, not only those tagged with
     * this instance; untagged calls such as getNewsInfo are dropped too.
     */
    public void clear() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * The caller builds salt, mTime and random_num, and check_sum is the MD5 of salt, so the salt
     * must be derived from the same timestamp and random number that are sent or the server's
     * check will not match.
     */
    public void getGuestUserInfo(String salt, long mTime, String random_num, StringCallback callback) {
        // uid and token are added only when a user exists and both its token and id are non-empty;
        // otherwise the same endpoint is called anonymously with only the signed fields.
        if (KQMyUserInstance.getInstance().getUserinfo() != null && !TextUtils.isEmpty(KQMyUserInstance.getInstance().getUserinfo().getToken()) && !TextUtils.isEmpty(KQMyUserInstance.getInstance().getUserinfo().getId())) {
            OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/user/getGuestInfo")
                    .params("platform", "2", new boolean[0])
                    .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                    .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                    .params("timestamp", mTime, new boolean[0])
                    .params("random_num", random_num, new boolean[0])
                    .params("check_sum", Md5Utils.getMD5(salt), new boolean[0])
                    .tag(this)
                    .execute(callback);
        } else {
            OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/user/getGuestInfo")
                    .params("platform", "2", new boolean[0])
                    .params("timestamp", mTime, new boolean[0])
                    .params("random_num", random_num, new boolean[0])
                    .params("check_sum", Md5Utils.getMD5(salt), new boolean[0])
                    .tag(this)
                    .execute(callback);
        }
    }


    //禁言
    public void banUser(String anchorid, String userid, String type, StringCallback callback) {
        // Needs a signed-in user: getUserinfo() is dereferenced without a null check, so calling
        // this while logged out throws NullPointerException before any request is sent. The same
        // holds for every method below that reads uid and token.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/live/banUser")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("anchorid", anchorid, new boolean[0])
                .params("userid", userid, new boolean[0])
                .params("type", type, new boolean[0])
                .execute(callback);
    }

    //房管
    public void setRoomMgr(String mgrid, String type, StringCallback callback) {
        // The mgrid and type values are forwarded as given; the meaning of type is decided by the
        // server.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/live/setRoomMgr")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("mgrid", mgrid, new boolean[0])
                .params("type", type, new boolean[0])
                .execute(callback);
    }

    /**
     * 获取新闻/帖子详情
     *
     * @param id       主键
     * @param fr       详情用途
     */
    public void getNewsInfo(String id, String fr, StringCallback callback) {
        // Not tagged, unlike most calls here.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/sportnews/getNews")
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("id", id, new boolean[0])
                .params("fr", fr, new boolean[0])
                .execute(callback);
    }

    public void getMomentInfo(String id, StringCallback callback) {
        // Not tagged; sends the caller's id unchanged with the user's uid and token.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/moment/getMomentInfo")
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("id", id, new boolean[0])
                .execute(callback);
    }

    public void likeMoment(String momentid, StringCallback callback) {
        // Uses the "Moment" path casing, while getMomentInfo uses "moment"; both are passed
        // through as written.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Moment/likeMoment")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("momentid", momentid, new boolean[0])
                .execute(callback);
    }

    public void shortCollect(String videoid, String type, StringCallback callback) {
        // The type value is forwarded as given and decides the collect action on the server.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Shortvideo/collect")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("videoid", videoid, new boolean[0])
                .params("type", type, new boolean[0])
                .execute(callback);
    }

    public void momentCollect(String momentid, String type, StringCallback callback) {
        // Same parameter set as shortCollect, keyed by momentid, with platform added later in the
        // chain; order of form fields does not change the request's meaning.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Moment/collectMoment")
                .tag(this)
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("momentid", momentid, new boolean[0])
                .params("platform", "2", new boolean[0])
                .params("type", type, new boolean[0])
                .execute(callback);
    }

    public void bindPhone(String mobile, String pwd, String smscode, StringCallback callback) {
        // Sends mobile, pwd and smscode as plain form fields alongside the current uid and token;
        // the smscode is expected to come from sendVerifyCode.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/User/bindPhone")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("mobile", mobile, new boolean[0])
                .params("pwd", pwd, new boolean[0])
                .params("smscode", smscode, new boolean[0])
                .execute(callback);
    }

    public void reoprtAnchor(String relateid, String content, String title, String img_urls, StringCallback callback) {
        // The three report methods send the same fields and differ only in endpoint path, so a
        // change to one report form usually needs the same change in the other two.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Anchor/reoprt")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("relateid", relateid, new boolean[0])
                .params("content", content, new boolean[0])
                .params("title", title, new boolean[0])
                .params("img_urls", img_urls, new boolean[0])
                .execute(callback);
    }


    public void reoprtMoment(String relateid, String content, String title, String img_urls, StringCallback callback) {
        // Same fields as reoprtAnchor, sent to the moment report path; img_urls is a single string
        // built by the caller.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Moment/reoprt")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("relateid", relateid, new boolean[0])
                .params("content", content, new boolean[0])
                .params("title", title, new boolean[0])
                .params("img_urls", img_urls, new boolean[0])
                .execute(callback);
    }

    public void reoprtShortvideo(String relateid, String content, String title, String img_urls, StringCallback callback) {
        // Same fields as reoprtAnchor, sent to the short-video report path.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/shortvideo/reoprt")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("relateid", relateid, new boolean[0])
                .params("content", content, new boolean[0])
                .params("title", title, new boolean[0])
                .params("img_urls", img_urls, new boolean[0])
                .execute(callback);
    }

    //查询用户是否为房管
    public void checkIsMgr(String anchorid, StringCallback callback) {
        // The reply, not this method, tells whether the user manages the given anchor's room; the
        // caller reads it through the callback.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/live/checkIsMgr")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("anchorid", anchorid, new boolean[0])
                .execute(callback);
    }

    // 修改用户资料
    public void editUserInfo(String avatar, String nickName, String signature, String gender, String height, String weight,
                             String constellation, String city, String age, String career, String photos, StringCallback callback) {
        // All eleven profile fields are always sent, so callers pass the current value for fields
        // they do not change; nickName goes out under the key "nick_name".
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/User/editUserInfo")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("nick_name", nickName, new boolean[0])
                .params("avatar", avatar, new boolean[0])
                .params("gender", gender, new boolean[0])
                .params("height", height, new boolean[0])
                .params("weight", weight, new boolean[0])
                .params("constellation", constellation, new boolean[0])
                .params("city", city, new boolean[0])
                .params("age", age, new boolean[0])
                .params("career", career, new boolean[0])
                .params("photos", photos, new boolean[0])
                .params("signature", signature, new boolean[0])
                .execute(callback);
    }

    public void setMomentComment(String momentid, String content, String rootid, String tocommentid, String touid, StringCallback callback) {
        // rootid, tocommentid and touid are all sent every time; what a top-level comment puts in
        // them is up to the caller and server.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Moment/publishComment")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("momentid", momentid, new boolean[0])
                .params("content", content, new boolean[0])
                .params("rootid", rootid, new boolean[0])
                .params("tocommentid", tocommentid, new boolean[0])
                .params("touid", touid, new boolean[0])
                .execute(callback);
    }

    public void likeMomentComment(String commentid, StringCallback callback) {
        // Sends only the comment id with the user's uid and token.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Moment/likeComment")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("commentid", commentid, new boolean[0])
                .execute(callback);
    }

    public void attentAnchor(String anchorid, String type, StringCallback callback) {
        // Posts to the same path as attentAnchorNotify but without the notify field.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Anchor/attentAnchor")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("anchorid", anchorid, new boolean[0])
                .params("type", type, new boolean[0])
                .execute(callback);
    }

    public void attentAnchorNotify(String anchorid, String type, String notify, StringCallback callback) {
        // Same request as attentAnchor plus the notify field.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Anchor/attentAnchor")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("anchorid", anchorid, new boolean[0])
                .params("type", type, new boolean[0])
                .params("notify", notify, new boolean[0])
                .execute(callback);
    }

    public void getUserInfo(StringCallback callback) {
        // Fetches the signed-in user's own profile using only uid and token.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/user/getUserInfo")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .execute(callback);
    }

    public void getUserBasicInfo(String id, StringCallback callback) {
        // Sends no uid or token, so it works for any id without a session as far as this code
        // goes.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/user/getUserBasicInfo")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("id", id, new boolean[0])
                .execute(callback);
    }

    public void sendVerifyCode(String mobile, String no_check_mobile, StringCallback callback) {
        // Also reads uid and token, so it throws NullPointerException when no user object is held
        // even though the request targets a mobile number.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/user/sendVerifyCode")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("mobile", mobile, new boolean[0])
                .params("no_check_mobile", no_check_mobile, new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .execute(callback);
    }

    public void getConfigGt(StringCallback callback) {
        // Takes no user fields; only platform is sent.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/config/gt")
                .params("platform", "2", new boolean[0])
                .tag(this)
                .execute(callback);
    }

    /**
     * The caller supplies the timestamp; this method adds its own random number and signs both.
     */
    public void getTempKeysForCosLog(String time, StringCallback callback) {
        Random rand = new Random();
        // nextInt(99) yields 0 to 98, and % 90 + 10 maps that into 10 to 99; for example a draw of
        // 95 gives 95 % 90 = 5, then 15, and a draw of 40 gives 50.
        int n = rand.nextInt(99) % (99 - 10 + 1) + 10;
        // check_sum is the MD5 of "log:timestamp=<time>&random_num=<n>", built from the same time
        // and n sent as separate fields, so these three must stay in step.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/config/getTempKeysForCosLog")
                .params("platform", "2", new boolean[0])
                .params("timestamp", time, new boolean[0])
                .params("random_num", n, new boolean[0])
                .params("check_sum", Md5Utils.getMD5("log:timestamp=" + time + "&random_num=" + n), new boolean[0])
                .tag(this)
                .execute(callback);
    }

    /**
     * Storage read and write permissions checked before an image is cropped to a file.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * With a null name the key request goes out at once. Otherwise the image at path is first
     * cropped into the file name at width by height, and the key request is sent only after the
     * crop succeeds. If storage permission is missing, permission is requested from the current
     * activity with request code 111 and the method returns without sending anything or calling
     * the callback, so the caller has to call again once permission is granted.
     */
    public void getTempKeysForCos(String path, StringCallback callback, String name, int width, int height) {
        if (name == null) {
            OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Config/getTempKeysForCos")
                    .params("platform", "2", new boolean[0])
                    .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                    .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                    .tag(this)
                    .execute(callback);
        } else {
            // The destination file for the crop; its path is also what the Observable emits.
            File newPath = new File(name);
            if (!EasyPermissions.hasPermissions(AppManager.getAppManager().currentActivity(), PERMISSIONS)) {
                EasyPermissions.requestPermissions(AppManager.getAppManager().currentActivity(),
                        "看球吧需要使用以下权限:\n\n1.读写存储", 111, PERMISSIONS);
                return;
            }
            // A one-element array because the anonymous Observer can write into a captured array
            // but not reassign a captured local.
            Disposable[] compositeDisposable = {null};
            // The crop runs on an io thread; onNext and onError arrive on the main thread through
            // observeOn.
            Observable.<String>create(emitter -> {
                try {
                    // Any exception here is turned into onError with a fixed message, so the key
                    // request is never sent for a failed crop.
                    BitmapUtils.cropFileToTargetSize(path, newPath, width, height);
                    emitter.onNext(name);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(new Throwable("获取图片失败"));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the subscription's Disposable so it can be reached from
                            // onNext.
                            compositeDisposable[0] = d;
                        }

                        @Override
                        public void onNext(String s) {
                            // Runs on the main thread after the crop; inside the anonymous
                            // Observer, tag(this) refers to the Observer object, not to this
                            // singleton.
                            OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Config/getTempKeysForCos")
                                    .params("platform", "2", new boolean[0])
                                    .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                                    .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                                    .tag(this)
                                    .execute(callback);
                            if (compositeDisposable != null && compositeDisposable.length > 1 && !compositeDisposable[0].isDisposed()) {
                                compositeDisposable[0].dispose();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Shows the fixed message from the crop failure as a toast; the
                            // caller's callback is not told.
                            KQToastUtils.showKqTmsg(e.getMessage());
                        }

                        // Nothing to do: the key request is started in onNext.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public void checkAttent(String anchorid, StringCallback callback) {
        // Asks the server whether the current user follows the anchor.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Anchor/checkAttent")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("anchorid", anchorid, new boolean[0])
                .execute(callback);
    }

    public void getLiveInfo(String lineid, StringCallback callback) {
        // Sends no uid or token; the lineid argument goes out under the key "liveid".
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Live/getLiveInfo")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("liveid", lineid, new boolean[0])
                .execute(callback);
    }

    public void getLiveInfoUidToken(String lineid, StringCallback callback) {
        // Same endpoint and liveid as getLiveInfo, with the user's uid and token added.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Live/getLiveInfo")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("liveid", lineid, new boolean[0])
                .execute(callback);
    }

    public void getMatchInfo(boolean isNBA, String matchid, StringCallback callback) {
        // isNBA picks the endpoint: true sends to "api/basketball/getMatchInfo", false to
        // "api/Football/getMatchInfo", with the same fields either way.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + (isNBA ? "api/basketball/getMatchInfo" : "api/Football/getMatchInfo"))
                .tag(this)
                .params("matchid", matchid, new boolean[0])
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .execute(callback);
    }

    public void getSystemMsg(String msgid, StringCallback callback) {
        // msgid is sent as "lastid" and the page size is fixed at 10.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Message/getSystemMsg")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("lastid", msgid, new boolean[0])
                .params("size", 10, new boolean[0])
                .execute(callback);
    }

    /**
     * Returns null for a null response; otherwise parses the body with fastjson and returns
     * whatever parseObject gives for it.
     */
    public JSONObject check(Response<String> response) {
        if (response != null) {
            return JSON.parseObject(response.body());
        }
        return null;
    }

    public void getGiftList(StringCallback callback) {
        // Takes no user fields; only platform is sent.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Gift/getGiftList")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .execute(callback);
    }

    public void cancelAccountApply(String texts, StringCallback callback) {
        // The user's text is sent under the key "content".
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/user/cancelAccountApply")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("content", texts, new boolean[0])
                .execute(callback);
    }

    public void sendJPushMessageTest(String title, String alert, String category, String target_id, String sport_id, String fr, StringCallback callback) {
        // Sends the caller's six push fields with the user's uid and token to the Tempfunc path.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/Tempfunc/sendJpush")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("title", title, new boolean[0])
                .params("alert", alert, new boolean[0])
                .params("category", category, new boolean[0])
                .params("target_id", target_id, new boolean[0])
                .params("sport_id", sport_id, new boolean[0])
                .params("fr", fr, new boolean[0])
                .execute(callback);
    }

    /**
     * Needs no signed-in user. The MD5 of KQApp.imeiMd5 and KQApp.oaid is taken inside separate
     * try blocks, so a failure in either leaves that field as an empty string instead of stopping
     * the request; the raw oaid is sent as well.
     */
    public void CheckActivation(String brand, StringCallback callback) {
        String imei_md5 = "";
        String oaid_md5 = "";
        try {
            imei_md5 = KQStringUtil.md5(KQApp.imeiMd5);
        } catch (Exception e) {
        }
        try {
            oaid_md5 = KQStringUtil.md5(KQApp.oaid);
        } catch (Exception e) {
        }
        // Sends both login_platform and platform as "2", along with version code and user agent
        // read from the application instance.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/user/checkActivation")
                .tag(this)
                .params("login_platform", "2", new boolean[0])
                .params("platform", "2", new boolean[0])
                .params("brand", brand, new boolean[0])
                .params("app_ver", KQStringUtil.getVersionCode(KQApp.getInstance()), new boolean[0])
                .params("imei_md5", imei_md5, new boolean[0])
                .params("oaid_md5", oaid_md5, new boolean[0])
                .params("oaid", KQApp.oaid, new boolean[0])
                .params("ua", KQDeviceUtils.getUA(KQApp.getInstance()), new boolean[0])
                .execute(callback);
    }

    //留存回传标记，仅限已登录用户
    public void checkDayRetention(String brand, StringCallback callback) {
        // The empty if body and the else-return mean the method goes on only when a user exists
        // with a non-empty token; otherwise it returns without a request or a callback.
        if(KQMyUserInstance.getInstance()!=null && KQMyUserInstance.getInstance().getUserinfo()!=null && !TextUtils.isEmpty(KQMyUserInstance.getInstance().getUserinfo().getToken())){
        } else {
            return;
        }
        // Same device fields and swallowed MD5 failures as CheckActivation, with uid and token
        // added.
        String imei_md5 = "";
        String oaid_md5 = "";
        try {
            imei_md5 = KQStringUtil.md5(KQApp.imeiMd5);
        } catch (Exception e) {
        }
        try {
            oaid_md5 = KQStringUtil.md5(KQApp.oaid);
        } catch (Exception e) {
        }
        // Uses the same field set as CheckActivation plus uid and token, sent to the retention
        // path.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/user/checkDayRetention")
                .tag(this)
                .params("login_platform", "2", new boolean[0])
                .params("platform", "2", new boolean[0])
                .params("brand", brand, new boolean[0])
                .params("app_ver", KQStringUtil.getVersionCode(KQApp.getInstance()), new boolean[0])
                .params("imei_md5", imei_md5, new boolean[0])
                .params("oaid_md5", oaid_md5, new boolean[0])
                .params("oaid", KQApp.oaid, new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("ua", KQDeviceUtils.getUA(KQApp.getInstance()), new boolean[0])
                .execute(callback);
    }

    public void getLiveByAnchor(String anchorid, StringCallback callback) {
        // anchorid + "" turns a null argument into the text "null" instead of omitting the field.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/live/getLiveByAnchor")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("anchorid", anchorid + "", new boolean[0])
                .execute(callback);
    }

    /**
     * 解锁付费专家专家计划详情
     */
    public void unlockExpertPlan(String planid, StringCallback callback) {
        // The argument is sent under the key "plan_id".
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/redform/unlockExpertPlan")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("plan_id", planid, new boolean[0])
                .execute(callback);
    }

    public void availablePackage(String anchor_id, String not_only_room, StringCallback callback) {
        // anchor_id goes out under the key "anchorid"; not_only_room is forwarded as given.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/luckymoney/availablePackage")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("anchorid", anchor_id, new boolean[0])
                .params("not_only_room", not_only_room, new boolean[0])
                .execute(callback);
    }

    public void userbagList(StringCallback callback) {
        // Sends only the user's uid and token.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/gift/userbagList")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .execute(callback);
    }

    public void voteQuiz(String quiz_id, String amount, String vote_item, StringCallback callback) {
        // quiz_id, amount and vote_item are forwarded as strings as given.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/racequiz/voteQuiz")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .params("quiz_id", quiz_id, new boolean[0])
                .params("amount", amount, new boolean[0])
                .params("vote_item", vote_item, new boolean[0])
                .execute(callback);
    }

    public void addShareMessageStage(StringCallback callback) {
        // Sends only the user's uid and token.
        OkGo.<String>post(KQUrlManager.getBaseUrl() + "api/task/addShareMessageStage")
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0])
                .execute(callback);
    }

    /** A post to path with platform "2" and the user's uid and token. */
    private PostRequest<String> userPost(String path) {
        // Builds the same tagged request the methods above build inline, so callers only add their
        // own fields and call execute; like them, it throws NullPointerException when no user
        // object is held.
        return OkGo.<String>post(KQUrlManager.getBaseUrl() + path)
                .tag(this)
                .params("platform", "2", new boolean[0])
                .params("uid", KQMyUserInstance.getInstance().getUserinfo().getId(), new boolean[0])
                .params("token", KQMyUserInstance.getInstance().getUserinfo().getToken(), new boolean[0]);
    }

    //充值价格表
    public void getVipPriceList(StringCallback callback) {
        // No fields beyond the shared user fields from userPost.
        userPost("api/vip/getVipPriceList").execute(callback);
    }

    //会员等级信息
    public void getuserlevelinfo(StringCallback callback) {
        // No fields beyond the shared user fields from userPost.
        userPost("api/user/getuserlevelinfo").execute(callback);
    }

    //vip充值: the reply carries the payment page (transrequest_url); nothing is granted here
    public void buyVip(String level, String payType, StringCallback callback) {
        // level and payType are sent as "level" and "pay_type" on top of the user fields.
        userPost("api/vip/getEplutusOrder")
                .params("level", level, new boolean[0])
                .params("pay_type", payType, new boolean[0])
                .execute(callback);
    }

    //用户地推信息
    public void getAgentInfo(StringCallback callback) {
        // No fields beyond the shared user fields from userPost.
        userPost("api/agent/getAgentInfo").execute(callback);
    }

    //礼物收益列表
    public void giftProfit(String page, StringCallback callback) {
        // page is passed through as a string; paging is up to the caller.
        userPost("api/User/giftProfit").params("page", page, new boolean[0]).execute(callback);
    }

    //动态收益列表
    public void dongtaiProfit(String page, StringCallback callback) {
        // Same shape as giftProfit, on the moment profit path.
        userPost("api/User/momentProfit").params("page", page, new boolean[0]).execute(callback);
    }

    //大哥榜
    public void getWeekIntimacyRank(String anchorid, String page, StringCallback callback) {
        // Adds anchorid and page to the user fields; getTotalIntimacyRank sends the same fields to
        // its own path.
        userPost("api/Intimacy/getWeekIntimacyRank").params("anchorid", anchorid, new boolean[0])
                .params("page", page, new boolean[0]).execute(callback);
    }

    //后辈榜
    public void getTotalIntimacyRank(String anchorid, String page, StringCallback callback) {
        // Same fields as getWeekIntimacyRank, sent to the total rank path.
        userPost("api/Intimacy/getTotalIntimacyRank").params("anchorid", anchorid, new boolean[0])
                .params("page", page, new boolean[0]).execute(callback);
    }
}
