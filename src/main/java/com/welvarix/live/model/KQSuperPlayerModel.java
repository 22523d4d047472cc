/*
 * Forwards live-room requests (contribution rankings, chat, live info, gifts, timed billing, red
 * packets, their histories and quiz balance) to the API that
 * KQRetrofitClient.getInstance().getApi() returns. Each method passes the caller's FormBody
 * through unchanged and returns the API's Flowable as is. There are no fields or shared state, and
 * subscribing and error handling are left to the caller.
 */
package com.welvarix.live.model;

import com.common.ekq.base.KQGiftItem;
import com.welvarix.live.contract.KQSuperPlayerContrat;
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
import com.welvarix.live.net.KQRetrofitClient;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

import retrofit2.http.Body;

/**
 * Holds no state, so calls on one instance are independent of each other.
 */
public class KQSuperPlayerModel implements KQSuperPlayerContrat.Model {
    /**
     * The ranking calls share one result type and differ only in endpoint, so one adapter can show
     * any period.
     */
    @Override
    public Flowable<KQBaseResponse<ArrayList<ContributeRank>>> getContributeRankByMonth(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getContributeRankByMonth(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<ContributeRank>>> getContributeRankByWeek(FormBody body) {
        // The weekly ranking has the same signature and result type as the monthly one. Only the
        // endpoint differs.
        return KQRetrofitClient.getInstance().getApi().getContributeRankByWeek(body);
    }

    @Override
    public Flowable<KQBaseResponse<String>> addOperateFriend(FormBody body) {
        // The friend operation returns a String payload.
        return KQRetrofitClient.getInstance().getApi().addOperateFriend(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQLiveChatResponse>> getLiveChat(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getLiveChat(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQLiveInfo>> getLiveInfo(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getLiveInfo(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQGiftItem>>> getGiftList(@Body FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getGiftList(body);
    }

    @Override
    public Flowable<KQBaseResponse> sendGift(FormBody body) {
        // Sending a gift uses the raw KQBaseResponse, so any generic payload read from it is typed
        // as Object.
        return KQRetrofitClient.getInstance().getApi().sendGift(body);
    }

    @Override
    public Flowable<KQBaseResponse> timeBilling(FormBody body) {
        // Forwards to the API method getTimeBilling, whose name differs from this one. The raw
        // response type gives no typed payload.
        return KQRetrofitClient.getInstance().getApi().getTimeBilling(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQRedpacketList>> packageList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().packageList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQSendRedpResult>> sendPackage(FormBody body) {
        // Sending a red packet returns KQSendRedpResult, while drawing one returns
        // KQRedPacketResult, so each of the two outcomes has its own type.
        return KQRetrofitClient.getInstance().getApi().sendPackage(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQRedPacketResult>> drawPackage(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().drawPackage(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQPageInfo<KQSendHistory>>> sendHistoryList(FormBody body) {
        // This history and the winner, draw and return histories are each one KQPageInfo page with
        // their own element type.
        return KQRetrofitClient.getInstance().getApi().sendHistoryList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQPageInfo<KQRedPacketRecord>>> packageWinnerList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().packageWinnerList(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQRedPacketMsg>>> availablePackage(FormBody body) {
        // Calls the same API method as KQHomeModel.availablePackage, so both models return the
        // same result for the same body.
        return KQRetrofitClient.getInstance().getApi().availablePackage(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQPageInfo<KQDrawHistory>>> drawHistoryList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().drawHistoryList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQPageInfo<KQReturnHistory>>> returnHistoryList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().returnHistoryList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQQuizBean>> getQuizBalance(FormBody body) {
        // The quiz balance comes back as a single KQQuizBean.
        return KQRetrofitClient.getInstance().getApi().getQuizBalance(body);
    }
}
