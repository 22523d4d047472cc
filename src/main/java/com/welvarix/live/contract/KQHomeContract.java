/*
 * Model-view-presenter contract covering lives, matches, moments, news, expert plans, orders and
 * task awards. Presenter methods take plain ids, pages and flags; Model methods take a FormBody
 * and return a Flowable of KQBaseResponse; View callbacks receive either that wrapped response or
 * its unwrapped payload, so the code calling them must know which form each one expects. Names do
 * not always line up across the three layers, and several Model calls can share one View callback
 * because they return the same payload type. Every View callback except dealDataError,
 * finishKqLoading and popKqLoading has an empty default.
 */
package com.welvarix.live.contract;

import com.welvarix.live.base.KQBaseView;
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
import com.welvarix.live.model.entity.KQSearchTimeBean;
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
import com.welvarix.live.model.entity.KQRedFormExpert;
import com.welvarix.live.model.entity.ListBean;
import com.welvarix.live.model.entity.MatchData;
import com.welvarix.live.model.entity.MatchOdd;
import com.welvarix.live.model.entity.RedFormExpertList;
import com.welvarix.live.model.entity.RedFormExpertPlanList;
import com.welvarix.live.model.entity.RedFormPlans;
import com.welvarix.live.model.entity.SearchMuti;
import com.welvarix.live.model.entity.ShortVideo;
import com.welvarix.live.model.entity.SportMatchesList;
import com.welvarix.live.model.entity.TextliveData;
import com.welvarix.live.model.entity.VideoTapeBeanList;
import com.welvarix.live.net.KQTaskCheck;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;

public interface KQHomeContract {

    /**
     * Callbacks come in two shapes: those taking KQBaseResponse get the whole response, while
     * those taking a bare list or bean, such as setMoment or setPersonalAnchorInfo, get only the
     * payload, which has to be taken out of the Model's wrapped response first.
     */
    interface View extends KQBaseView {

        // 设置用户信息
        default void setUserInfo(KQUserRegist user){};

        // 根据主播获取正在直播的房间
        default void getLiveByAnchorLive(KQBaseResponse<KQHotLive> live){};

        // 根据主播获取个人空间
        default void getLiveByAnchorPerson(String anchorId){};

        default void unlockMoment(){};

        /**
         * Receives a bare ArrayList<KQTrend>; Model.getListByUser, getMyTrendList,
         * getMomentAttent, getMomentHot, getCollection and searchMoment all return that list
         * inside KQBaseResponse, so any of them can feed this callback once unwrapped.
         */
        default void setMoment(ArrayList<KQTrend> kqTrends){};
        
        /**
         * Takes the ArrayList<KQUserRegist> payload type of Model.getBannedUserList, while
         * setRoomManager below takes the KQRoomManager list type of Model.getMgrList.
         */
        default void setNotalk(ArrayList<KQUserRegist> kqUserRegists){};
        
        default void setRoomManager(ArrayList<KQRoomManager> kqRoomManager){};

        default void getNewsCategory(KQBaseResponse<ArrayList<KQNewsCategory>> categoryList){};

        /**
         * Pages arrive as KQPageInfo<KQNews>, the same wrapper getProfitList uses, whereas
         * getNotifyMsg uses its own KQNotifyPageInfo.
         */
        default void getNewsList(KQBaseResponse<KQPageInfo<KQNews>> newsList){};

        default void getNews(KQBaseResponse<KQNews> news){};

        default void getRealLives(KQBaseResponse<KQRealLives> liveList){};

        // 获取 直播间是否关注主播
        default void setAttent(Boolean isAttent){};

        /**
         * setAttentUser and setAttentUserNo take the same ArrayList<KQAttentUser> type that
         * Model.getAttentAnchors and getFans return, so the callback chosen, not the data type,
         * tells the screen which list it got.
         */
        default void setAttentUser(ArrayList<KQAttentUser> attents){};
        
        default void setAttentUserNo(ArrayList<KQAttentUser> attents){};

        // 首页弹窗广告
        default void getHomePopAd(KQBaseResponse<KQHomeAd> kqHomeAd){};

        //检查注册 签到 奖励
        default void getCheckIn(KQBaseResponse<KQTaskCheck> kqTaskCheck){};

        // 关注的比赛列表
        default void getFllowMatchList(KQSportMatchList kqMatchList){};

        /**
         * attentAnchor and attentAnchorFollow take a raw KQBaseResponse, matching the raw type
         * Model.attentAnchor returns, so any payload reaches the view untyped and needs a cast.
         */
        default void attentAnchor(KQBaseResponse res){};
        default void attentAnchorFollow(KQBaseResponse res){};
        /**
         * Takes the bare KQMatchList; Model.getMatchInfo and getBasketballMatchInfo both return
         * KQBaseResponse<KQMatchList>, so either result fits after unwrapping.
         */
        default void setMatchInfo(KQMatchList matchList){};
        /**
         * Receives the ArrayList<String> response type of Model.order as a whole response, not
         * unwrapped.
         */
        default void order(KQBaseResponse<ArrayList<String>> orderStatus){};
        /**
         * Takes the wrapped KQSportMatchList type that Model.getDateMatch returns, while
         * getFllowMatchList above takes the same type already unwrapped.
         */
        default void getMatchList(KQBaseResponse<KQSportMatchList> matchList){};

        default void getAnchorMatch(KQBaseResponse<KQAnchorMatch> anchorMatch){};

        /**
         * Unlike the other callbacks it takes a flag beside the response, so whoever calls it must
         * supply isRefresh separately from the Model.getQuizList result.
         */
        default void getQuizList(KQBaseResponse<KQQuizList> quizList, boolean isRefresh){};

        /**
         * Map values are Integer, so unboxing the value for a missing key, which Map.get returns
         * as null, into an int throws NullPointerException.
         */
        default void getRecentMatchCount(Map<String, Integer> map){};
        default void searchAllMatchScore(KQSearchAllMatchScoreBean searchAllMatchScoreBean){};

        // 发现主页 数据
        default void setMomentDetail(ArrayList<KQMomentDetail> momentDetails){};

        default void showMgs(String s){};
        /**
         * Raw response, matching Model.attentMatch and attentBasketballMatch, which both return an
         * untyped KQBaseResponse.
         */
        default void attentMatch(KQBaseResponse reponse){};
        default void availablePackage(KQBaseResponse<ArrayList<KQRedPacketMsg>> res){};
        default void sendSuccess(String message){}

        /**
         * likeMoment and collectMoment get the raw responses of the Model calls of the same name.
         */
        default void likeMoment(KQBaseResponse s){};
        default void collectMoment(KQBaseResponse s){};
        /**
         * Bare payload of Model.getPersonalAnchorInfo, unlike the wrapped shop and profit
         * callbacks below.
         */
        default void setPersonalAnchorInfo(KQPersonalAnchorInfo s){};

        default void getGoodList(KQBaseResponse<ArrayList<KQGood>> kqGoods) {}

        default void getProfitConsumeType(KQBaseResponse<ArrayList<KQProfitConsumeType>> consumeTypes) {}

        default void getProfitList(KQBaseResponse<KQPageInfo<KQProfit>> kqProfitPage) {}

        default void getOrderList(KQBaseResponse<ArrayList<KQOrder>> kqOrders) {}

        default void getNotifyMsg(KQBaseResponse<KQNotifyPageInfo<KQNotifyMsg>> kqNotifyMsgs) {}

        /**
         * getExpertPlan and getLiveExpertPlanList take the unwrapped KQGetExpertPlan bean or list
         * that the Model calls of the same name return inside KQBaseResponse.
         */
        default void getExpertPlan(KQGetExpertPlan kqGetExpertPlan){};

        default void getLiveExpertPlanList(ArrayList<KQGetExpertPlan> kqGetExpertPlans){};

        // 数据查询新接口
        default void getTimeData(ArrayList<KQSearchTimeBean> timeData){};

        // 数据查询新接口 - 单场搜索
        default void searchMatchScore(KQSportMatchScoreList sportMatchScoreList){};

        // 数据查询新接口 - 联赛搜索
        default void searchLeagueMatchScore(KQLeagueMatchBean leagueMatchData){};

        // 数据查询新接口 - 队伍搜索
        default void searchTeamScore(KQLeagueMatchBean leagueMatchData){};

        // 获取赛种分类
        default void getRaceTag(KQRaceTagBean raceTag){};
        // 获取赛种赛制标签
        default void getRaceSubTab(ArrayList<KQRaceSubTabBean> raceSubTab){};


        /**
         * The six award callbacks and getCheckIn share KQBaseResponse<KQTaskCheck>, so a screen
         * using more than one must tell them apart by which callback fired.
         */
        default void getWatchLiveAward(KQBaseResponse<KQTaskCheck> kQTaskCheck){};
        default void getShareLiveAward(KQBaseResponse<KQTaskCheck> kQTaskCheck){};
        default void getShareMessageAward(KQBaseResponse<KQTaskCheck> kQTaskCheck){};
        default void getSendCommentAward(KQBaseResponse<KQTaskCheck> kQTaskCheck){};
        default void getSendFirstGiftAward(KQBaseResponse<KQTaskCheck> kQTaskCheck){};
        default void getAppFirstLoginAward(KQBaseResponse<KQTaskCheck> kQTaskCheck){};
        default void getTaskInfo(KQBaseResponse<KQTaskInfo> taskInfo){};

        /**
         * 资讯部分
         */
        // 获取 资讯多版块
        default void getMultipleNewsList(KQBaseResponse<ArrayList<KQMultipleNews>> kQMultipleNews){};

        /**
         * 旧版首页、直播列表、红单、比赛和搜索页面
         * hasMoreData tells the red form lists whether a next page exists.
         */
        default void getHotLives(KQBaseResponse<ArrayList<KQHotLive>> hotLives){};
        default void getHomeScrollAd(KQBaseResponse<ArrayList<Banners>> banners){};
        default void getRecommendList(KQBaseResponse<HomeRecommendData> data){};
        default void getLiveHomeData(KQBaseResponse<HomeLiveData> data){};
        /**
         * The type differs from the KQBaseResponse<ListBean> that Model.getShortVideoList returns,
         * so feeding this callback takes more than unwrapping the response.
         */
        default void getShortVideoList(ArrayList<ShortVideo> data){};
        /**
         * Bare VideoTapeBeanList, unwrapped from the response of Model.getCollectList.
         */
        default void getCollectList(VideoTapeBeanList data){};
        /**
         * Model.getMatchAnchors and getBasketballMatchAnchors both return
         * KQBaseResponse<ArrayList<KQUserRegist>>, the exact type this callback takes.
         */
        default void getMatchAnchors(KQBaseResponse<ArrayList<KQUserRegist>> anchors){};
        default void getMatchOdd(KQBaseResponse<MatchOdd> matchOdd){};
        default void getMatchData(ArrayList<MatchData> data){};
        /**
         * Its Model counterpart is getTliveData, and the payload arrives unwrapped.
         */
        default void getTextliveData(ArrayList<TextliveData> data){};
        /**
         * Takes the same type Model.getEventByDate returns; names differ between the layers here
         * and in the two search callbacks below, which pair with searchMultiple and searchMatch.
         */
        default void getMatchEvent(KQBaseResponse<AllSportEvent> events){};
        default void getRaceSearch(KQBaseResponse<ArrayList<KQRaceBean>> races){};
        default void setSearchMultiple(SearchMuti searchMuti){};
        default void setSearchMatch(SportMatchesList matches){};
        /**
         * Takes ArrayList<KQRedFormExpert>, while Model.getExpertList returns
         * KQBaseResponse<RedFormExpertList>, a different type, so a conversion step sits between
         * them.
         */
        default void getExpertList(ArrayList<KQRedFormExpert> experts){};
        default void getExpertHome(GetExpertHome expertHome){};
        /**
         * Same kind of gap as getExpertList: Model.getExpertPlanList returns
         * RedFormExpertPlanList, while this and the history callback take a plain RedFormPlans
         * list plus the hasMoreData flag.
         */
        default void getExpertPlanList(ArrayList<RedFormPlans> plans, boolean hasMoreData){};
        default void getExpertPlanListHistory(ArrayList<RedFormPlans> plans, boolean hasMoreData){};

        /**
         * These three are abstract here, so every View implementation must define them even if it
         * overrides no other callback.
         */
        @Override
        void dealDataError(Throwable throwable);

        @Override
        void finishKqLoading();

        @Override
        void popKqLoading();
    }

    /**
     * Presenter methods take ids and flags mostly as Strings and pages mostly as ints, with the
     * exceptions noted below; reaching the Model means building a FormBody from these values.
     */
    interface Presenter {

        // 根据主播获取正在直播的房间
        void getLiveByAnchor(String anchorId);

        void getMgrList(int page);

        /**
         * View.unlockMoment takes no arguments, so nothing from the raw response of
         * Model.unlockMoment can reach the screen through it.
         */
        void unlockMoment(String momentId);

        /**
         * page is an int here, while getBannedUserList and getCollection take page as a String.
         * Callers must match each signature.
         */
        void getListByUser(String authorId, int page);

        void getMyTrendList(String type, int page);

        void getBannedUserList(String anchorId, String page);

        /**
         * notOnlyRoom is a String rather than a boolean, so the caller supplies the exact form
         * value; the matching View callback takes the wrapped KQRedPacketMsg list.
         */
        void availablePackage(String anchorId, String notOnlyRoom);

        /**
         * momentId and lastId are passed as Strings and go straight into the request form.
         */
        void getMomentDetail(String uid, String token, String momentId, String lastId);
        
        /**
         * Takes uid and token explicitly like getMomentDetail, plus a size String;
         * Model.getMomentCommentReplys returns the same KQMomentDetail list type as
         * getMomentDetail, which fits View.setMomentDetail.
         */
        void getMomentCommentReplys(String uid, String token, String commentId, String lastId, String size);

        void getNewsCategory();

        void getNewsList(String type, int page);

        void getNews(String id, String fr);

        /**
         * Takes five values, with page as an int and the rest, noro included, as Strings; the
         * matching View callback receives the wrapped KQRealLives.
         */
        void getRealLives(String sportId, String matchId, String anchorId, String noro, int page);

        // 关注主播
        void attentAnchor(String anchorId, String type);

        //关注联赛的主播
        void attentAnchorFollow(String anchorId, String type, String notify);

        // 是否关注主播
        void isAttent(String category, String id);

        // 广告
        void getHomePopAd();

        /**
         * status selects which check-in or reward is checked. Its result arrives through getCheckIn
         * on the View.
         */
        void checkin(int status);

        // 获取指定比赛赛程
        void getDateMatch(int page, String dateTime, String gLiveIds, String bLiveIds, String reserved, String sort, String isFinished, String isfc, String isHot, String userRecommend);

        // 获取关注的比赛赛程
        void getFllowAttentMatchlist(int page, String size, int type, String isFinished);

        // 获取主播比赛
        void getAnchorMatch(String anchorId);

        // 获取分析师计划
        void getLiveExpertPlanList(String sportId, String matchId);

        /**
         * getMomentAttent and getMomentHot take only a page, and both of their Model calls return
         * ArrayList<KQTrend>.
         */
        void getMomentAttent(int page);
        void getMomentHot(int page);

        void getCollection(String page);

        // 获取 用户的关注主播信息list
        void getAttentAnchors(int page, int haslive);
        /**
         * getAttentAnchorsHaslive and getAttentAnchorsNo share the int page and int haslive
         * signature of getAttentAnchors; their lists fit View.setAttentUser and setAttentUserNo,
         * which both take ArrayList<KQAttentUser>.
         */
        void getAttentAnchorsHaslive(int page, int haslive);
        void getAttentAnchorsNo(int page, int haslive);

        // 获取单场比赛信息
        void getMatchInfo(String matchId, int type);

        // 关注比赛
        void attentMatch(String matchId, int type, String status);

        //获取用户信息
        void getUserInfo();

        void likeMoment(String mid);

        /**
         * type is passed as a String, so the caller supplies the exact value the request form
         * needs.
         */
        void collectMoment(String mid, String type);

        /**
         * Model.getFans returns the same ArrayList<KQAttentUser> as Model.getAttentAnchors.
         */
        void getFans(int page);

        /**
         * goodId and num are ints; the View callback of the same name takes the wrapped
         * ArrayList<String>.
         */
        void order(int goodId, int num);

        // 商品列表
        void getGoodList(int page);

        // 消费类型
        void getProfitConsumeType();

        // 获取收益列表
        void getProfitList(String consumeType, int page);

        // 获取订单列表
        void getOrderList(int page);

        // 获取系统通知
        void getNotifyMsg(int page);

        // 获取分析师计划
        void getExpertPlan(String id);

        // 个人主页-user 信息 部分
        void getPersonalAnchorInfo(String anchorId);


        // 搜索动态
        void searchMoment(int page, String keyword);

        //赠送礼物
        void sendGift(String relateId, String count, String giftId);

        // 数据查询新赛事 - 全部
        void searchAllMatchScore(String keyword);

        // 数据查询新赛事 - 单场搜索
        void searchMatchScore(int page, String keyword, int sportId, String eventId, String teamId, String isFinished);

        // 数据查询新赛事 - 联赛搜索
        void searchLeagueMatchScore(int page, String keyword);

        // 数据查询新赛事 - 队伍搜索
        void searchTeamScore(int page, String keyword);

        // 获取赛种分类
        void getRaceTag();
        /**
         * sportId and isFinished are ints, while most other ids in this contract are Strings.
         */
        void getRaceSubTab(int sportId,int isFinished);


        /**
         * The award requests take different arguments: an int awardId, a String amount, or none.
         * They all share the KQTaskCheck response.
         */
        void getWatchLiveAward(int awardId);
        void getShareLiveAward(int awardId);
        void getShareMessageAward(String amount);
        void getSendCommentAward(int awardId);
        void getSendFirstGiftAward();
        void getAppFirstLoginAward();
        void getTaskInfo();


        /**
         * No arguments; the View callback of the same name takes the wrapped KQMultipleNews list.
         */
        void getMultipleNewsList();

        /**
         * addWatchLiveStage and addSendCommentStage take no arguments; their Model calls return
         * KQBaseResponse<String>, not the KQTaskCheck that the award requests return.
         */
        void addWatchLiveStage();
        void addSendCommentStage();

    }

    /**
     * Each method takes an OkHttp FormBody and returns an RxJava Flowable of KQBaseResponse; only
     * getAttentMatchlist takes a second argument.
     */
    interface Model {

        /**
         * Returns one wrapped KQHotLive, the type View.getLiveByAnchorLive takes as is.
         */
        Flowable<KQBaseResponse<KQHotLive>> getLiveByAnchor(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQRoomManager>>> getMgrList(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getBannedUserList(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQTrend>>> getListByUser(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMyTrendList(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQNewsCategory>>>	getNewsCategory(FormBody body);

        Flowable<KQBaseResponse<KQPageInfo<KQNews>>>	getNewsList(FormBody body);

        Flowable<KQBaseResponse<KQNews>> getNews(FormBody body);

        Flowable<KQBaseResponse<KQRealLives>> getRealLives(FormBody body);

        Flowable<KQBaseResponse<KQMatchList>>       getMatchInfo(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQRedPacketMsg>>> availablePackage(FormBody body);
        Flowable<KQBaseResponse<KQAnchorMatch>> getAnchorMatch(FormBody body);

        // 发现主页 动态数据
        Flowable<KQBaseResponse<ArrayList<KQMomentDetail>>> getMomentDetail(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQMomentDetail>>> getMomentCommentReplys(FormBody body);

        Flowable<KQBaseResponse> attentBasketballMatch(FormBody body);
        
        Flowable<KQBaseResponse> unlockMoment(FormBody body);
        
        /**
         * The payload is a Boolean, which View.setAttent takes unwrapped; a null Boolean unboxed
         * to boolean throws NullPointerException.
         */
        Flowable<KQBaseResponse<Boolean>> isAttent(FormBody body);

        Flowable<KQBaseResponse> attentAnchor(FormBody body);

        Flowable<KQBaseResponse<KQHomeAd>> getHomePopAd(FormBody body);

        /**
         * Returns the same KQTaskCheck response as the award calls below.
         */
        Flowable<KQBaseResponse<KQTaskCheck>> checkin(FormBody body);

        /**
         * Presenter.getDateMatch takes ten values, the page as an int and the other nine as
         * Strings, while its Model counterpart of the same name takes only this body.
         */
        Flowable<KQBaseResponse<KQSportMatchList>> getDateMatch(FormBody body);

        Flowable<KQBaseResponse<KQGetExpertPlan>> getExpertPlan(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQGetExpertPlan>>> getLiveExpertPlanList(FormBody body);

        // 关注赛事
        Flowable<KQBaseResponse<KQSportMatchList>> getAttentMatchlist(FormBody body, int type);

        Flowable<KQBaseResponse> attentMatch(FormBody body);

        Flowable<KQBaseResponse<ArrayList<KQAttentUser>>> getAttentAnchors(FormBody body);
        
        Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMomentAttent(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMomentHot(FormBody body);

        /**
         * Returns the same ArrayList<KQTrend> as the moment list calls above.
         */
        Flowable<KQBaseResponse<ArrayList<KQTrend>>> getCollection(FormBody body);

        // 赠送礼物
        Flowable<KQBaseResponse> sendGiftToAdmin(FormBody body);

        // 获取用户信息
        Flowable<KQBaseResponse<KQUserRegist>> getUserInfo(FormBody body);

        Flowable<KQBaseResponse> likeMoment(FormBody body);

        Flowable<KQBaseResponse> collectMoment(FormBody body);
        
        Flowable<KQBaseResponse<ArrayList<KQAttentUser>>> getFans(FormBody body);

        Flowable<KQBaseResponse<KQMatchList>> getBasketballMatchInfo(FormBody body);

        Flowable<KQBaseResponse<ArrayList<String>>> order(FormBody body);

        Flowable<KQBaseResponse<KQQuizList>> getQuizList(FormBody body);

        // 获取商品列表
        Flowable<KQBaseResponse<ArrayList<KQGood>>> getGoodList(FormBody body);

        //  用户 收益 消费类型
        Flowable<KQBaseResponse<ArrayList<KQProfitConsumeType>>> getProfitConsumeType(FormBody body);

        // 获取收益列表 -- 带分页
        Flowable<KQBaseResponse<KQPageInfo<KQProfit>>> getProfitList(FormBody body);

        // 获取订单列表
        Flowable<KQBaseResponse<ArrayList<KQOrder>>> getOrderList(FormBody body);

        // 获取系统通知
        Flowable<KQBaseResponse<KQNotifyPageInfo<KQNotifyMsg>>> getNotifyMsg(FormBody body);

        // 个人主页-user 信息 部分
        Flowable<KQBaseResponse<KQPersonalAnchorInfo>> getPersonalAnchorInfo(FormBody body);

        // 搜索动态
        Flowable<KQBaseResponse<ArrayList<KQTrend>>> searchMoment(FormBody body);

        /**
         * Returns KQSportMatchScoreList, which View.searchMatchScore takes unwrapped;
         * Presenter.searchMatchScore takes six values, including an int page and an int sportId.
         */
        Flowable<KQBaseResponse<KQSportMatchScoreList>> searchMatchScore(FormBody body);

        // 数据查询新接口 - 全部
        Flowable<KQBaseResponse<KQSearchAllMatchScoreBean>> searchAllMatchScore(FormBody body);

        /**
         * The Map payload matches what View.getRecentMatchCount takes unwrapped.
         */
        Flowable<KQBaseResponse<Map<String, Integer>>> getRecentMatchCount(FormBody body);

        // 数据查询新赛事 - 联赛搜索
        Flowable<KQBaseResponse<KQLeagueMatchBean>> searchLeagueMatchScore(FormBody body);

        // 数据查询新赛事 - 队伍搜索
        Flowable<KQBaseResponse<KQLeagueMatchBean>> searchTeamScore(FormBody body);

        // 获取赛种分类
        Flowable<KQBaseResponse<KQRaceTagBean>> getRaceTag(FormBody body);

        // 获取赛种赛制标签
        Flowable<KQBaseResponse<ArrayList<KQRaceSubTabBean>>> getRaceSubTab(FormBody body);

        //获取完成任务 动态
        Flowable<KQBaseResponse<KQTaskCheck>> getWatchLiveAward(FormBody body);
        Flowable<KQBaseResponse<KQTaskCheck>> getShareLiveAward(FormBody body);
        Flowable<KQBaseResponse<KQTaskCheck>> getShareMessageAward(FormBody body);
        Flowable<KQBaseResponse<KQTaskCheck>> getSendCommentAward(FormBody body);
        Flowable<KQBaseResponse<KQTaskCheck>> getSendFirstGiftAward(FormBody body);
        Flowable<KQBaseResponse<KQTaskCheck>> getAppFirstLoginAward(FormBody body);

        // 获取任务信息
        Flowable<KQBaseResponse<KQTaskInfo>> getTaskInfo(FormBody body);

        // 获取 资讯多版块
        Flowable<KQBaseResponse<ArrayList<KQMultipleNews>>> getMultipleNewsList(FormBody body);

        Flowable<KQBaseResponse<String>> addWatchLiveStage(FormBody body);
        Flowable<KQBaseResponse<String>> addSendCommentStage(FormBody body);

        // 旧版页面的请求
        Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getHotLives(FormBody body);
        /**
         * getHotLives, getLiveList, getLivesByCategory, searchLive and getAttentAnchorLive all
         * return KQBaseResponse<ArrayList<KQHotLive>>, the exact type View.getHotLives takes, so
         * that one callback can serve each of them.
         */
        Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getLiveList(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getLivesByCategory(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQHotLive>>> searchLive(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getAttentAnchorLive(FormBody body);
        Flowable<KQBaseResponse<ArrayList<Banners>>> getHomeScrollAd(FormBody body);
        Flowable<KQBaseResponse<HomeRecommendData>> getRecommendList(FormBody body);
        Flowable<KQBaseResponse<HomeLiveData>> getLiveHomeData(FormBody body);
        Flowable<KQBaseResponse<ListBean>> getShortVideoList(FormBody body);
        Flowable<KQBaseResponse<VideoTapeBeanList>> getCollectList(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getMatchAnchors(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getBasketballMatchAnchors(FormBody body);
        Flowable<KQBaseResponse<MatchOdd>> getMatchOdd(FormBody body);
        Flowable<KQBaseResponse<ArrayList<MatchData>>> getMatchData(FormBody body);
        Flowable<KQBaseResponse<ArrayList<TextliveData>>> getTliveData(FormBody body);
        Flowable<KQBaseResponse<AllSportEvent>> getEventByDate(FormBody body);
        Flowable<KQBaseResponse<ArrayList<KQRaceBean>>> getRaceSearch(FormBody body);
        Flowable<KQBaseResponse<SearchMuti>> searchMultiple(FormBody body);
        Flowable<KQBaseResponse<SportMatchesList>> searchMatch(FormBody body);
        Flowable<KQBaseResponse<RedFormExpertList>> getExpertList(FormBody body);
        Flowable<KQBaseResponse<GetExpertHome>> getExpertHome(FormBody body);
        Flowable<KQBaseResponse<RedFormExpertPlanList>> getExpertPlanList(FormBody body);


    }

}
