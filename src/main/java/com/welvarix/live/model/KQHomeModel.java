/*
 * Forwards the home contract's data requests to the Retrofit API that
 * KQRetrofitClient.getInstance().getApi() returns, and hands back that call's Flowable unchanged.
 * Every method takes a FormBody built by the caller and passes it through without reading or
 * changing it. getAttentMatchlist is the one method with its own logic: it picks one of three
 * endpoints from a sport code. The class has no fields and keeps no state between calls, and it
 * never subscribes, sets threads or handles errors, so the consumer of each Flowable owns all of
 * that.
 */
package com.welvarix.live.model;

import com.welvarix.live.contract.KQHomeContract;
import com.welvarix.live.model.entity.KQAnchorMatch;
import com.welvarix.live.model.entity.KQAttentUser;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQGetExpertPlan;
import com.welvarix.live.model.entity.KQGood;
import com.welvarix.live.model.entity.KQHomeAd;
import com.welvarix.live.model.entity.KQHotLive;
import com.welvarix.live.model.entity.KQLeagueMatchBean;
import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.model.entity.KQMomentDetail;
import com.welvarix.live.model.entity.KQMultipleNews;
import com.welvarix.live.model.entity.KQNews;
import com.welvarix.live.model.entity.KQNewsCategory;
import com.welvarix.live.model.entity.KQNotifyMsg;
import com.welvarix.live.model.entity.KQNotifyPageInfo;
import com.welvarix.live.model.entity.KQOrder;
import com.welvarix.live.model.entity.KQPageInfo;
import com.welvarix.live.model.entity.KQPersonalAnchorInfo;
import com.welvarix.live.model.entity.KQProfit;
import com.welvarix.live.model.entity.KQProfitConsumeType;
import com.welvarix.live.model.entity.KQQuizList;
import com.welvarix.live.model.entity.KQRaceSubTabBean;
import com.welvarix.live.model.entity.KQRaceTagBean;
import com.welvarix.live.model.entity.KQRealLives;
import com.welvarix.live.model.entity.KQRedPacketMsg;
import com.welvarix.live.model.entity.KQRoomManager;
import com.welvarix.live.model.entity.KQSearchAllMatchScoreBean;
import com.welvarix.live.model.entity.KQSportMatchList;
import com.welvarix.live.model.entity.KQSportMatchScoreList;
import com.welvarix.live.model.entity.KQTaskInfo;
import com.welvarix.live.model.entity.KQTrend;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.model.entity.AllSportEvent;
import com.welvarix.live.model.entity.Banners;
import com.welvarix.live.model.entity.GetExpertHome;
import com.welvarix.live.model.entity.HomeLiveData;
import com.welvarix.live.model.entity.HomeRecommendData;
import com.welvarix.live.model.entity.KQRaceBean;
import com.welvarix.live.model.entity.ListBean;
import com.welvarix.live.model.entity.MatchData;
import com.welvarix.live.model.entity.MatchOdd;
import com.welvarix.live.model.entity.RedFormExpertList;
import com.welvarix.live.model.entity.RedFormExpertPlanList;
import com.welvarix.live.model.entity.SearchMuti;
import com.welvarix.live.model.entity.SportMatchesList;
import com.welvarix.live.model.entity.TextliveData;
import com.welvarix.live.model.entity.VideoTapeBeanList;
import com.welvarix.live.net.KQRetrofitClient;
import com.welvarix.live.net.KQTaskCheck;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;

import retrofit2.http.Body;

/**
 * With no fields there is nothing to initialise or share, so one instance can serve any number of
 * callers and no call can affect another through this object.
 */
public class KQHomeModel implements KQHomeContract.Model {
    @Override
    public Flowable<KQBaseResponse<KQTaskInfo>> getTaskInfo(FormBody body) {
        // The client and API are looked up again on every call instead of being cached in a field,
        // so each request uses whatever API object getInstance() returns at that moment.
        return KQRetrofitClient.getInstance().getApi().getTaskInfo(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQTaskCheck>> checkin(FormBody body) {
        // Check-in returns the same KQTaskCheck type as the award calls below (watch live, first
        // login, send comment, share live, share message, first gift), so all of their results can
        // be handled in the same way.
        return KQRetrofitClient.getInstance().getApi().checkin(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQTaskCheck>> getWatchLiveAward(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getWatchLiveAward(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMomentAttent(FormBody body) {
        // One element type, KQTrend, covers the followed, hot, per-user, own, collected and
        // searched moment feeds, so a single list model can show any of them.
        return KQRetrofitClient.getInstance().getApi().getMomentAttent(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMomentHot(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getMomentHot(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQMomentDetail>>> getMomentDetail(FormBody body) {
        // Detail and comment replies both return ArrayList<KQMomentDetail>. A screen that shows a
        // moment with its replies therefore works with one element type for both requests.
        return KQRetrofitClient.getInstance().getApi().getMomentDetail(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQMomentDetail>>> getMomentCommentReplys(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getMomentCommentReplys(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQUserRegist>> getUserInfo(FormBody body) {
        // A single KQUserRegist comes back here, while getBannedUserList and the match-anchor
        // calls return lists of the same type.
        return KQRetrofitClient.getInstance().getApi().getUserInfo(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQTrend>>> getListByUser(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getListByUser(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMyTrendList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getMyTrendList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQPersonalAnchorInfo>> getPersonalAnchorInfo(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getPersonalAnchorInfo(body);
    }

    @Override
    public Flowable<KQBaseResponse> sendGiftToAdmin(FormBody body) {
        // The payload type is left off KQBaseResponse here and in the unlock, collect, like and
        // follow calls that follow. Any generic payload a caller reads from these responses is
        // therefore typed as Object, with no compile-time check.
        return KQRetrofitClient.getInstance().getApi().sendGiftToAdmin(body);
    }

    @Override
    public Flowable<KQBaseResponse> unlockMoment(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().unlockMoment(body);
    }

    @Override
    public Flowable<KQBaseResponse> collectMoment(FormBody body) {
        // Only the caller's body decides which moment is collected; this method adds no id or flag
        // of its own.
        return KQRetrofitClient.getInstance().getApi().collectMoment(body);
    }

    @Override
    public Flowable<KQBaseResponse> likeMoment(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().likeMoment(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQTrend>>> getCollection(FormBody body) {
        // Collected moments come back as KQTrend, which is a different type from the
        // VideoTapeBeanList that getCollectList returns further down.
        return KQRetrofitClient.getInstance().getApi().getCollection(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQHomeAd>> getHomePopAd(@Body FormBody body) {
        // The pop-up ad is a single KQHomeAd, whereas getHomeScrollAd returns a list of Banners.
        return KQRetrofitClient.getInstance().getApi().getHomePopAd(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQAttentUser>>> getAttentAnchors(FormBody body) {
        // Followed anchors and fans, fetched below, share the KQAttentUser element type.
        return KQRetrofitClient.getInstance().getApi().getAttentAnchors(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQAttentUser>>> getFans(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getFans(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQTrend>>> searchMoment(FormBody body) {
        // Each search here has its own result type: moments give KQTrend, lives give KQHotLive,
        // and searchMultiple and searchMatch give SearchMuti and SportMatchesList.
        return KQRetrofitClient.getInstance().getApi().searchMoment(body);
    }

    @Override
    public Flowable<KQBaseResponse> attentAnchor(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().attentAnchor(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getBannedUserList(FormBody body) {
        // Banned users are full KQUserRegist records, the same type getUserInfo returns for one
        // user. Room managers, fetched next, use KQRoomManager instead.
        return KQRetrofitClient.getInstance().getApi().getBannedUserList(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQRoomManager>>> getMgrList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getMgrList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQSportMatchList>> getDateMatch(FormBody body) {
        // The match list for a date uses the same KQSportMatchList type as getAttentMatchlist, so
        // either result fits the same display code.
        return KQRetrofitClient.getInstance().getApi().getDateMatch(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQSportMatchList>> getAttentMatchlist(FormBody body, int sportType) {
        // 1 = football, 2 = basketball, anything else uses the general list
        switch (sportType) {
            // Every case returns directly, so control never falls through and no break is needed.
            // sportType only chooses the endpoint and is never written into the body. For example,
            // sportType 2 sends the same body to getBasketballAttentMatchlist.
            case 1:
                return KQRetrofitClient.getInstance().getApi().getFootballAttentMatchlist(body);
            case 2:
                return KQRetrofitClient.getInstance().getApi().getBasketballAttentMatchlist(body);
            default:
                // Any code other than 1 or 2 reaches this branch, including 0 and negative values,
                // so no sport code is rejected.
                return KQRetrofitClient.getInstance().getApi().getAttentMatchlist(body);
        }
    }

    @Override
    public Flowable<KQBaseResponse> attentMatch(FormBody body) {
        // This call and attentBasketballMatch both follow a match, but the caller picks the sport
        // by choosing the method. That differs from getAttentMatchlist, which takes the sport as a
        // parameter.
        return KQRetrofitClient.getInstance().getApi().attentMatch(body);
    }

    @Override
    public Flowable<KQBaseResponse> attentBasketballMatch(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().attentBasketballMatch(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQMatchList>> getBasketballMatchInfo(FormBody body) {
        // The basketball and general match-info calls both return KQMatchList, so their results
        // can be shown by one view.
        return KQRetrofitClient.getInstance().getApi().getBasketballMatchInfo(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQMatchList>> getMatchInfo(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getMatchInfo(body);
    }

    @Override
    public Flowable<KQBaseResponse<Boolean>> isAttent(FormBody body) {
        // The payload is a boxed Boolean instead of a primitive boolean.
        return KQRetrofitClient.getInstance().getApi().isAttent(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQTaskCheck>> getAppFirstLoginAward(FormBody body) {
        // The first-login, comment and share-live awards all go to separate endpoints but share
        // the KQTaskCheck result type.
        return KQRetrofitClient.getInstance().getApi().getAppFirstLoginAward(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQTaskCheck>> getSendCommentAward(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getSendCommentAward(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQTaskCheck>> getShareLiveAward(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getShareLiveAward(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQGood>>> getGoodList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getGoodList(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<String>>> order(FormBody body) {
        // An order placed here returns a list of strings. KQOrder objects come only from
        // getOrderList.
        return KQRetrofitClient.getInstance().getApi().order(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQOrder>>> getOrderList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getOrderList(body);
    }

    @Override
    public Flowable<KQBaseResponse<String>> addSendCommentStage(FormBody body) {
        // These two stage calls return a String payload, not the KQTaskCheck that the matching
        // award calls return.
        return KQRetrofitClient.getInstance().getApi().addSendCommentStage(body);
    }

    @Override
    public Flowable<KQBaseResponse<String>> addWatchLiveStage(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().addWatchLiveStage(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQNewsCategory>>> getNewsCategory(FormBody body) {
        // Categories come back as a flat list, and getNewsList below returns a single page of
        // KQNews wrapped in KQPageInfo.
        return KQRetrofitClient.getInstance().getApi().getNewsCategory(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQPageInfo<KQNews>>> getNewsList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getNewsList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQNews>> getNews(FormBody body) {
        // A single KQNews item comes back here, the same element type that getNewsList pages
        // through.
        return KQRetrofitClient.getInstance().getApi().getNews(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQMultipleNews>>> getMultipleNewsList(FormBody body) {
        // Multiple-news entries arrive as a plain list with no KQPageInfo page wrapper.
        return KQRetrofitClient.getInstance().getApi().getMultipleNewsList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQNotifyPageInfo<KQNotifyMsg>>> getNotifyMsg(FormBody body) {
        // Notifications use KQNotifyPageInfo as their page wrapper, not the KQPageInfo used for
        // news and profits.
        return KQRetrofitClient.getInstance().getApi().getNotifyMsg(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQRaceTagBean>> getRaceTag(FormBody body) {
        // The race tag is one KQRaceTagBean, and getRaceSubTab returns a list of KQRaceSubTabBean.
        return KQRetrofitClient.getInstance().getApi().getRaceTag(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQHotLive>> getLiveByAnchor(FormBody body) {
        // Unlike the live-list calls, this returns a single KQHotLive for the anchor.
        return KQRetrofitClient.getInstance().getApi().getLiveByAnchor(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQAnchorMatch>> getAnchorMatch(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getAnchorMatch(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQRealLives>> getRealLives(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getRealLives(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQGetExpertPlan>> getExpertPlan(FormBody body) {
        // One KQGetExpertPlan comes back here, a list of them from getLiveExpertPlanList, and a
        // RedFormExpertPlanList from getExpertPlanList.
        return KQRetrofitClient.getInstance().getApi().getExpertPlan(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQGetExpertPlan>>> getLiveExpertPlanList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getLiveExpertPlanList(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQRedPacketMsg>>> availablePackage(FormBody body) {
        // Calls the same API method as KQSuperPlayerModel.availablePackage, so both models give
        // identical results for the same body.
        return KQRetrofitClient.getInstance().getApi().availablePackage(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQQuizList>> getQuizList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getQuizList(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQRaceSubTabBean>>> getRaceSubTab(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getRaceSubTab(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQSportMatchScoreList>> searchMatchScore(FormBody body) {
        // Four score searches follow. League and team searches share KQLeagueMatchBean, while
        // match and all-match searches each have their own type.
        return KQRetrofitClient.getInstance().getApi().searchMatchScore(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQLeagueMatchBean>> searchLeagueMatchScore(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().searchLeagueMatchScore(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQLeagueMatchBean>> searchTeamScore(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().searchTeamScore(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQSearchAllMatchScoreBean>> searchAllMatchScore(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().searchAllMatchScore(body);
    }

    @Override
    public Flowable<KQBaseResponse<Map<String, Integer>>> getRecentMatchCount(FormBody body) {
        // The counts come back as a map. Map.get returns null for a key the server did not send,
        // and unboxing that null into an int throws NullPointerException.
        return KQRetrofitClient.getInstance().getApi().getRecentMatchCount(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQProfitConsumeType>>> getProfitConsumeType(FormBody body) {
        // Profit types come back as a flat list, and getProfitList returns one KQPageInfo page of
        // KQProfit.
        return KQRetrofitClient.getInstance().getApi().getProfitConsumeType(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQPageInfo<KQProfit>>> getProfitList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getProfitList(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQTaskCheck>> getShareMessageAward(FormBody body) {
        // The share-message and first-gift awards return KQTaskCheck, like the other award calls
        // in this class.
        return KQRetrofitClient.getInstance().getApi().getShareMessageAward(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQTaskCheck>> getSendFirstGiftAward(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getSendFirstGiftAward(body);
    }

    // 旧版页面的请求

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getHotLives(FormBody body) {
        // This call and the three after it, plus getAttentAnchorLive, all return
        // ArrayList<KQHotLive>, so one list model fits every one of these live listings.
        return KQRetrofitClient.getInstance().getApi().getHotLives(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getLiveList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getLiveList(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getLivesByCategory(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getLivesByCategory(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQHotLive>>> searchLive(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().searchLive(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getAttentAnchorLive(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getAttentAnchorLive(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<Banners>>> getHomeScrollAd(FormBody body) {
        // The scroll ad is a list of Banners, unlike the single pop-up ad from getHomePopAd.
        return KQRetrofitClient.getInstance().getApi().getHomeScrollAd(body);
    }

    @Override
    public Flowable<KQBaseResponse<HomeRecommendData>> getRecommendList(FormBody body) {
        // Recommendations and live-home data each arrive as one aggregate object,
        // HomeRecommendData or HomeLiveData, not as a list.
        return KQRetrofitClient.getInstance().getApi().getRecommendList(body);
    }

    @Override
    public Flowable<KQBaseResponse<HomeLiveData>> getLiveHomeData(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getLiveHomeData(body);
    }

    @Override
    public Flowable<KQBaseResponse<ListBean>> getShortVideoList(FormBody body) {
        // Short videos come back in a ListBean, and collected items in a VideoTapeBeanList.
        return KQRetrofitClient.getInstance().getApi().getShortVideoList(body);
    }

    @Override
    public Flowable<KQBaseResponse<VideoTapeBeanList>> getCollectList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getCollectList(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getMatchAnchors(FormBody body) {
        // The anchors for a match are chosen by sport through the method name. Both variants
        // return KQUserRegist lists.
        return KQRetrofitClient.getInstance().getApi().getMatchAnchors(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getBasketballMatchAnchors(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getBasketballMatchAnchors(body);
    }

    @Override
    public Flowable<KQBaseResponse<MatchOdd>> getMatchOdd(FormBody body) {
        // Odds arrive as one MatchOdd, while match data and text-live data arrive as lists of
        // MatchData and TextliveData.
        return KQRetrofitClient.getInstance().getApi().getMatchOdd(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<MatchData>>> getMatchData(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getMatchData(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<TextliveData>>> getTliveData(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getTliveData(body);
    }

    @Override
    public Flowable<KQBaseResponse<AllSportEvent>> getEventByDate(FormBody body) {
        // All events for a date are wrapped in one AllSportEvent object.
        return KQRetrofitClient.getInstance().getApi().getEventByDate(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQRaceBean>>> getRaceSearch(FormBody body) {
        // A race search returns a list of KQRaceBean, which is a different type from the
        // KQRaceTagBean that getRaceTag returns.
        return KQRetrofitClient.getInstance().getApi().getRaceSearch(body);
    }

    @Override
    public Flowable<KQBaseResponse<SearchMuti>> searchMultiple(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().searchMultiple(body);
    }

    @Override
    public Flowable<KQBaseResponse<SportMatchesList>> searchMatch(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().searchMatch(body);
    }

    @Override
    public Flowable<KQBaseResponse<RedFormExpertList>> getExpertList(FormBody body) {
        // These three expert calls return RedFormExpertList, GetExpertHome and
        // RedFormExpertPlanList, and none of them uses KQPageInfo.
        return KQRetrofitClient.getInstance().getApi().getExpertList(body);
    }

    @Override
    public Flowable<KQBaseResponse<GetExpertHome>> getExpertHome(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getExpertHome(body);
    }

    @Override
    public Flowable<KQBaseResponse<RedFormExpertPlanList>> getExpertPlanList(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getExpertPlanList(body);
    }
}
