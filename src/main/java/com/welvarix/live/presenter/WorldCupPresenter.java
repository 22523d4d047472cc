/*
 * Turns World Cup page requests into form posts and routes the typed responses back to the
 * attached view. Every body starts with a platform field, and user-specific calls add the
 * logged-in uid and token. All calls except attentMatch go through one helper that switches
 * threads, ties the subscription to the view's lifecycle and decides whether a failed response
 * reaches the view. attentMatch handles its reply itself so it can pass the server's message on.
 */
package com.welvarix.live.presenter;

import com.welvarix.live.contract.WorldCupContract;
import com.welvarix.live.model.WorldCupModel;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.net.KQRxScheduler;
import com.welvarix.live.util.KQMyUserInstance;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import okhttp3.FormBody;

/**
 * Presenter for the World Cup pages. Every request ends with hideLoading; errors go to onError.
 * The match list hands a failed response on as null, so a screen can show its empty state; the
 * other lists reach the view only on success.
 */
public class WorldCupPresenter extends KQBasePresenter<WorldCupContract.View> implements WorldCupContract.Presenter {
    private final WorldCupContract.Model model = new WorldCupModel();

    private static FormBody.Builder form() {
        // Every body starts with platform "2".
        return new FormBody.Builder().add("platform", "2");
    }

    /** Adds the logged-in user's uid and token, when there is one. */
    private static FormBody.Builder userForm() {
        FormBody.Builder builder = form();
        KQMyUserInstance user = KQMyUserInstance.getInstance();
        // Without a logged-in user no uid or token is sent and the request goes out without them.
        if (user != null && user.getUserinfo() != null) {
            builder.add("uid", String.valueOf(user.getUserinfo().getId()))
                    .add("token", String.valueOf(user.getUserinfo().getToken()));
        }
        return builder;
    }

    private <T> void request(Flowable<KQBaseResponse<T>> call, boolean passFailure, Consumer<T> show) {
        // With no attached view nothing is sent, so the view callbacks below can assume a view
        // existed at subscribe time.
        if (!isViewAttached()) return;
        call.compose(KQRxScheduler.<KQBaseResponse<T>>Flo_io_main())
                .as(mView.<KQBaseResponse<T>>bindAutoDispose())
                .subscribe(response -> {
                    // The view can detach while the call is in flight, so each callback checks
                    // again.
                    if (mView == null) return;
                    mView.hideLoading();
                    boolean ok = response != null && response.isSuccess();
                    // passFailure true: a null or failed response calls show with null. false: it
                    // is dropped after hideLoading. For example, a failed match list reaches
                    // getWorldCupMatch(null).
                    if (ok || passFailure) show.accept(ok ? response.getData() : null);
                }, throwable -> {
                    if (mView == null) return;
                    // On a thrown error the view gets onError first and hideLoading after, and
                    // show is never called.
                    mView.onError(throwable);
                    mView.hideLoading();
                });
    }

    @Override
    public void getWorldCupMatch(int page, String date, int size, String detail, String isfinished, String sort,
                                 String teamId, String isfc, String multipleDays) {
        // A null date is sent as an empty string.
        FormBody body = userForm().add("page", String.valueOf(page)).add("date", date == null ? "" : date)
                .add("size", String.valueOf(size)).add("detail", detail).add("isfinished", isfinished)
                .add("sort", sort).add("team_id", teamId).add("isfc", isfc).add("multiple_days", multipleDays)
                .build();
        request(model.getWorldCupMatch(body), true, bean -> {
            // The requested date is stamped on the page so the view knows which date returned. A
            // null result is passed on unstamped.
            if (bean != null) bean.setDate(date == null ? "" : date);
            mView.getWorldCupMatch(bean);
        });
    }

    @Override
    public void attentMatch(String matchId, int sportId, String type) {
        if (!isViewAttached()) return;
        // sportId 1 posts to attentMatch; every other value posts to the basketball endpoint.
        FormBody body = userForm().add("matchid", matchId == null ? "" : matchId).add("type", type).build();
        (sportId == 1 ? model.attentMatch(body) : model.attentBasketballMatch(body))
                .compose(KQRxScheduler.<KQBaseResponse>Flo_io_main())
                .as(mView.<KQBaseResponse>bindAutoDispose())
                .subscribe(response -> {
                    if (mView == null) return;
                    mView.hideLoading();
                    // A successful response goes to attentMatch, a failed response shows its
                    // message through showMgs, and a null response only hides the loading.
                    if (response != null && response.isSuccess()) {
                        mView.attentMatch(response);
                    } else if (response != null) {
                        mView.showMgs(response.getMsg());
                    }
                }, throwable -> {
                    if (mView == null) return;
                    mView.onError(throwable);
                    mView.hideLoading();
                });
    }

    @Override
    public void getTable() {
        // Table, bracket and stats send no user fields; getHome sends the user's uid and token
        // when logged in.
        request(model.getTable(form().build()), false, beans -> mView.getTable(beans));
    }

    @Override
    public void getBracket() {
        request(model.getBracket(form().build()), false, beans -> mView.getBracket(beans));
    }

    @Override
    public void getTeamStats() {
        request(model.getTeamStats(form().build()), false, beans -> mView.getTeamStats(beans));
    }

    @Override
    public void getHome() {
        request(model.getHome(userForm().build()), false, bean -> mView.getHome(bean));
    }
}
