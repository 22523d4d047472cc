/*
 * Declares the contract for a live-player screen as three nested interfaces. Model turns each
 * request, sent as a form body, into a Flowable of a KQBaseResponse typed to its payload. View
 * takes the results as callbacks, and Presenter declares nothing. Gift, billing, quiz, red-packet,
 * history, live-info, friend and ranking calls each have a matching View callback. The live-info
 * callback wants the results of two Model calls at once.
 */
package com.welvarix.live.contract;

import com.common.ekq.base.KQGiftItem;
import com.welvarix.live.base.KQBaseView;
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

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

public interface KQSuperPlayerContrat {

    /**
     * Every callback has an empty default body, so an implementer overrides only the results its
     * screen shows and ignores the rest.
     */
    interface View extends KQBaseView {

        default void showMessage(String message){

        }
        /**
         * Gets the bare list, not the wrapped response that Model.getGiftList returns, so whoever
         * calls it unwraps and checks the response first.
         */
        default void setGiftList(ArrayList<KQGiftItem> giftList){

        }

        default void sendSuccess(String success){

        }
        default void timeBilling(KQBaseResponse response){

        }
        default void getQuizBalance(KQBaseResponse<KQQuizBean> quizBeanKQBaseResponse){

        }

        default void packageList(KQBaseResponse<KQRedpacketList> quizBeanKQBaseResponse){

        }

        default void packageWinnerList(KQBaseResponse<KQPageInfo<KQRedPacketRecord>> packageWinnerList){

        }
        default void sendPackage(KQBaseResponse<KQSendRedpResult> sendRedpResult){

        }

        default void availablePackage(KQBaseResponse<ArrayList<KQRedPacketMsg>> availablePackage){

        }
        default void drawPackage(KQBaseResponse<KQRedPacketResult> drawPackageResult){

        }
        default void sendHistoryList(KQBaseResponse<KQPageInfo<KQSendHistory>> sendHistoryList){

        }
        default void returnHistoryList(KQBaseResponse<KQPageInfo<KQReturnHistory>> returnHistoryList){

        }
        default void drawHistoryList(KQBaseResponse<KQPageInfo<KQDrawHistory>> drawHistoryList){

        }

        /**
         * Model fetches live info and live chat through two separate calls, so the caller must
         * hold both results, and the login flag, before it calls this once.
         */
        default void getLiveInfo(boolean isLogin,KQLiveInfo liveBean,KQLiveChatResponse liveChatResponse){

        }
        default void addOperateFriend(String message){

        }

        /**
         * The whole response arrives, failed or not, so the ranking screen decides what a failure
         * shows.
         */
        default void setContributeRank(KQBaseResponse<ArrayList<ContributeRank>> contributeRank){

        }


    }

    /**
     * Declares no methods, so nothing here fixes how requests reach Model or how results reach
     * View.
     */
    interface Presenter {

    }

    /**
     * Each method returns a Flowable, so no request runs until something subscribes to it.
     */
    interface Model {
        /**
         * sendGift and timeBilling return KQBaseResponse without a type argument, so their payload
         * has no compile-time type. timeBilling's result matches the raw View.timeBilling
         * callback.
         */
        Flowable<KQBaseResponse> sendGift(FormBody body);

        Flowable<KQBaseResponse> timeBilling(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQGiftItem>>> getGiftList(FormBody body);

        Flowable<KQBaseResponse<KQQuizBean>> getQuizBalance(FormBody body);

        Flowable<KQBaseResponse<KQRedpacketList>> packageList(FormBody body);

        Flowable<KQBaseResponse<KQPageInfo<KQRedPacketRecord>>> packageWinnerList(FormBody body);

        Flowable<KQBaseResponse<KQSendRedpResult>> sendPackage(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQRedPacketMsg>>> availablePackage(FormBody body);
        Flowable<KQBaseResponse<KQRedPacketResult>> drawPackage(FormBody body);

        Flowable<KQBaseResponse<KQPageInfo<KQSendHistory>>> sendHistoryList(FormBody body);
        Flowable<KQBaseResponse<KQPageInfo<KQReturnHistory>>> returnHistoryList(FormBody body);
        Flowable<KQBaseResponse<KQPageInfo<KQDrawHistory>>> drawHistoryList(FormBody body);

        Flowable<KQBaseResponse<KQLiveInfo>> getLiveInfo(FormBody body);

        Flowable<KQBaseResponse<KQLiveChatResponse>> getLiveChat(FormBody body);

        Flowable<KQBaseResponse<String>> addOperateFriend(FormBody body);

        /**
         * The month and week rankings share one element type, so either result fits
         * View.setContributeRank unchanged.
         */
        Flowable<KQBaseResponse<ArrayList<ContributeRank>>> getContributeRankByMonth(FormBody body);

        Flowable<KQBaseResponse<ArrayList<ContributeRank>>> getContributeRankByWeek(FormBody body);


    }
}
