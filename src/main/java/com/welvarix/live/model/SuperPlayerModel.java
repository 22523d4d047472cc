/*
 * Implements the player model as one-line passthroughs: each method sends the caller's form body
 * to a call on RetrofitClient's shared API and returns that Flowable unchanged. The wrapped result
 * types range from chat, live and anchor info, gift and ranking lists to red-packet, bag and quiz
 * entities, and four history calls come back inside a PageInfo wrapper. Nothing is cached or
 * combined here, so any ordering between calls, such as fetching a packet list before drawing one,
 * is left to the caller.
 */
package com.welvarix.live.model;

import com.example.sharelib.GiftData;
import com.welvarix.live.contract.SuperPlayerContrat;
import com.welvarix.live.model.entity.AnchorInfo;
import com.welvarix.live.model.entity.BaseResponse;
import com.welvarix.live.model.entity.ContributeRank;
import com.welvarix.live.model.entity.DrawHistory;
import com.welvarix.live.model.entity.LiveChatResponse;
import com.welvarix.live.model.entity.LiveInfo;
import com.welvarix.live.model.entity.PageInfo;
import com.welvarix.live.model.entity.QuizBean;
import com.welvarix.live.model.entity.QuizList;
import com.welvarix.live.model.entity.RedPacketMsg;
import com.welvarix.live.model.entity.RedPacketRecord;
import com.welvarix.live.model.entity.RedPacketResult;
import com.welvarix.live.model.entity.RedpacketList;
import com.welvarix.live.model.entity.ReturnHistory;
import com.welvarix.live.model.entity.SendHistory;
import com.welvarix.live.model.entity.SendRedpResult;
import com.welvarix.live.model.entity.UserBag;
import com.welvarix.live.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

import retrofit2.http.Body;

public class SuperPlayerModel implements SuperPlayerContrat.Model {
    @Override
    public Flowable<BaseResponse<LiveChatResponse>> getLiveChat(FormBody body) {
        return RetrofitClient.getInstance().getApi().getLiveChat(body);
    }

    @Override
    public Flowable<BaseResponse<LiveInfo>> getLiveInfo(FormBody body) {
        return RetrofitClient.getInstance().getApi().getLiveInfo(body);
    }

    @Override
    public Flowable<BaseResponse<ArrayList<GiftData>>> getGiftList(@Body FormBody body) {
        return RetrofitClient.getInstance().getApi().getGiftList(body);
    }

    /**
     * sendGift and timeBilling return a raw BaseResponse with no type argument, so callers can
     * read status fields only and get no typed payload.
     */
    @Override
    public Flowable<BaseResponse> sendGift(FormBody body) {
        return RetrofitClient.getInstance().getApi().sendGift(body);
    }

    /**
     * Forwards to the API's getTimeBilling, the one method here whose name differs from the call
     * it delegates to.
     */
    @Override
    public Flowable<BaseResponse> timeBilling(FormBody body) {
        return RetrofitClient.getInstance().getApi().getTimeBilling(body);
    }

    @Override
    public Flowable<BaseResponse<AnchorInfo>> getAnchorInfo(FormBody body) {
        return RetrofitClient.getInstance().getApi().getAnchorInfo(body);
    }

    /**
     * This and the next two calls return the same ContributeRank list type and differ only in the
     * API call they reach, so code that shows one ranking can show all three.
     */
    @Override
    public Flowable<BaseResponse<ArrayList<ContributeRank>>> getContributeRank(FormBody body) {
        return RetrofitClient.getInstance().getApi().getContributeRank(body);
    }

    @Override
    public Flowable<BaseResponse<ArrayList<ContributeRank>>> getContributeRankByMonth(FormBody body) {
        return RetrofitClient.getInstance().getApi().getContributeRankByMonth(body);
    }

    @Override
    public Flowable<BaseResponse<ArrayList<ContributeRank>>> getContributeRankByWeek(FormBody body) {
        return RetrofitClient.getInstance().getApi().getContributeRankByWeek(body);
    }

    /**
     * packageList, sendPackage and drawPackage each wrap a different result type (RedpacketList,
     * SendRedpResult, RedPacketResult), so a send or draw result must be read with its own entity
     * and not the list type.
     */
    @Override
    public Flowable<BaseResponse<RedpacketList>> packageList(FormBody body) {
        return RetrofitClient.getInstance().getApi().packageList(body);
    }

    @Override
    public Flowable<BaseResponse<SendRedpResult>> sendPackage(FormBody body) {
        return RetrofitClient.getInstance().getApi().sendPackage(body);
    }

    @Override
    public Flowable<BaseResponse<RedPacketResult>> drawPackage(FormBody body) {
        return RetrofitClient.getInstance().getApi().drawPackage(body);
    }

    /**
     * Items come inside a PageInfo wrapper, as do the results of packageWinnerList,
     * drawHistoryList and returnHistoryList.
     */
    @Override
    public Flowable<BaseResponse<PageInfo<SendHistory>>> sendHistoryList(FormBody body) {
        return RetrofitClient.getInstance().getApi().sendHistoryList(body);
    }

    @Override
    public Flowable<BaseResponse<PageInfo<RedPacketRecord>>> packageWinnerList(FormBody body) {
        return RetrofitClient.getInstance().getApi().packageWinnerList(body);
    }

    @Override
    public Flowable<BaseResponse<ArrayList<UserBag>>> userbagList(FormBody body) {
        return RetrofitClient.getInstance().getApi().userbagList(body);
    }

    /**
     * Unlike the history calls, this returns a plain list of RedPacketMsg with no PageInfo
     * wrapper.
     */
    @Override
    public Flowable<BaseResponse<ArrayList<RedPacketMsg>>> availablePackage(FormBody body) {
        return RetrofitClient.getInstance().getApi().availablePackage(body);
    }

    @Override
    public Flowable<BaseResponse<PageInfo<DrawHistory>>> drawHistoryList(FormBody body) {
        return RetrofitClient.getInstance().getApi().drawHistoryList(body);
    }

    @Override
    public Flowable<BaseResponse<PageInfo<ReturnHistory>>> returnHistoryList(FormBody body) {
        return RetrofitClient.getInstance().getApi().returnHistoryList(body);
    }

    @Override
    public Flowable<BaseResponse<QuizList>> getQuizList(FormBody body) {
        return RetrofitClient.getInstance().getApi().getQuizList(body);
    }

    /**
     * Voting yields only a String payload; a fresh quiz balance needs the separate getQuizBalance
     * call.
     */
    @Override
    public Flowable<BaseResponse<String>> voteQuiz(FormBody body) {
        return RetrofitClient.getInstance().getApi().voteQuiz(body);
    }

    @Override
    public Flowable<BaseResponse<QuizBean>> getQuizBalance(FormBody body) {
        return RetrofitClient.getInstance().getApi().getQuizBalance(body);
    }
}
