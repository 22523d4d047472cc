/*
 * Declares the app's HTTP API as a Retrofit interface. Each @POST method names a server route,
 * takes a body the caller builds, and returns a Flowable that yields the JSON reply decoded into a
 * KQBaseResponse around the typed payload. KQRetrofitClient.getApi turns this interface into a
 * working service with the base URL, shared parameters and JSON converter, so nothing here sends a
 * request by itself. Alongside the methods sit String constants: plain relative routes, and page
 * addresses built from the user config held by KQMyUserInstance when the interface is first
 * initialized. Paths with a leading slash resolve from the host root, and those without resolve
 * from the base URL's path.
 */
package com.welvarix.live.net;

import com.common.ekq.base.KQGiftItem;
import com.welvarix.live.model.entity.KQAddress;
import com.welvarix.live.model.entity.KQAnchorMatch;
import com.welvarix.live.model.entity.KQAttentUser;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQCheckThirdBindPhoneRes;
import com.welvarix.live.model.entity.KQCodeMsg;
import com.welvarix.live.model.entity.KQDrawHistory;
import com.welvarix.live.model.entity.KQGetExpertPlan;
import com.welvarix.live.model.entity.KQGood;
import com.welvarix.live.model.entity.KQHomeAd;
import com.welvarix.live.model.entity.KQHotLive;
import com.welvarix.live.model.entity.KQLeagueMatchBean;
import com.welvarix.live.model.entity.KQLiveChatResponse;
import com.welvarix.live.model.entity.KQLiveInfo;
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
import com.welvarix.live.model.entity.KQQCloudData;
import com.welvarix.live.model.entity.KQQuizBean;
import com.welvarix.live.model.entity.KQQuizList;
import com.welvarix.live.model.entity.KQRaceSubTabBean;
import com.welvarix.live.model.entity.KQRaceTagBean;
import com.welvarix.live.model.entity.KQRealLives;
import com.welvarix.live.model.entity.KQRedPacketMsg;
import com.welvarix.live.model.entity.KQRedPacketRecord;
import com.welvarix.live.model.entity.KQRedPacketResult;
import com.welvarix.live.model.entity.KQRedpacketList;
import com.welvarix.live.model.entity.KQReturnHistory;
import com.welvarix.live.model.entity.KQRoomManager;
import com.welvarix.live.model.entity.KQSearchAllMatchScoreBean;
import com.welvarix.live.model.entity.KQSendHistory;
import com.welvarix.live.model.entity.KQSendRedpResult;
import com.welvarix.live.model.entity.KQSportMatchList;
import com.welvarix.live.model.entity.KQSportMatchScoreList;
import com.welvarix.live.model.entity.KQTaskInfo;
import com.welvarix.live.model.entity.KQTrend;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.model.entity.AllSportEvent;
import com.welvarix.live.model.entity.Banners;
import com.welvarix.live.model.entity.ContributeRank;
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
import com.welvarix.live.model.entity.BracketBean;
import com.welvarix.live.model.entity.PointsleaderboardBean;
import com.welvarix.live.model.entity.TeamStandingBean;
import com.welvarix.live.model.entity.VideoTapeBean;
import com.welvarix.live.model.entity.VideoTapeBeanList;
import com.welvarix.live.model.entity.WorldCupHomeBean;
import com.welvarix.live.model.entity.WorldCupMatchList;
import com.welvarix.live.util.KQMyUserInstance;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method's Flowable emits the decoded KQBaseResponse once, or an error when the request or
 * decoding fails. FormBody parameters send form-encoded fields, while the methods taking
 * RequestBody (register, login, changePwd, likeMoment, collectMoment, getCode) accept any body the
 * caller builds. Methods returning a raw KQBaseResponse leave the payload type unspecified.
 */
public interface KQAPIService {

    /**
     * 隐私政策1
     */
    String Privacy_1 = String.format("%s/mobile/privacy/1?sp_source=%s", KQMyUserInstance.getInstance().getUserConfig().getConfig().getSite_h5_prep_domain(),"1");
    /**
     * 隐私政策2
     */
    String Privacy_2 = String.format("%s/mobile/privacy/2?sp_source=%s", KQMyUserInstance.getInstance().getUserConfig().getConfig().getSite_h5_prep_domain(),"1");
    /**
     * Plain route strings like this are compile-time constants, so reading them does not
     * initialize the interface. They are relative to the base URL, and no Retrofit method in this
     * interface is bound to this one.
     */
    String GetSystemMsg = "api/Message/getSystemMsg";
    /**
     * Read from the user config when the interface is first initialized, that is, on the first
     * read of a non-constant field like this one, and then fixed for the rest of the process, so a
     * config that changes later is not picked up. getUserConfig() and getConfig() must return
     * non-null by then, or initialization fails and every later read of these fields fails too.
     */
    String H5_prep = KQMyUserInstance.getInstance().getUserConfig().getConfig().getSite_h5_prep_domain();
    /**
     * Must stay below H5_prep, because an initializer may not name a static field declared after
     * it. Filled in, it reads <h5 domain>/mobile/about?sp_source=1, and a null domain becomes the
     * text null.
     */
    String About = String.format("%s/mobile/about?sp_source=%s",H5_prep,"1");
    /**
     * Same pattern as About, giving <h5 domain>/mobile/package-rules?sp_source=1.
     */
    String Package_rule = String.format("%s/mobile/package-rules?sp_source=%s",H5_prep,"1");
    String SetRoomMgr = "api/live/setRoomMgr";
    String CheckActivation = "api/user/checkActivation";
    String EditUserInfo = "api/User/editUserInfo";
    /**
     * The reoprt segment is kept verbatim, as in ReoprtMoment and ReoprtShortvideo, and changing
     * its spelling changes the route requested.
     */
    String ReoprtAnchor = "api/Anchor/reoprt";
    /**
     * No method here checks attention by this route; isAttent posts to /api/live/isAttent instead.
     */
    String CheckAttent = "api/Anchor/checkAttent";
    /**
     * Same route as the attentAnchor method but without the leading slash, so it resolves against
     * the base URL's path rather than the host root.
     */
    String AttentAnchor = "api/Anchor/attentAnchor";
    /**
     * Matches the bindPhone method's route apart from the leading slash.
     */
    String BindPhone = "api/User/bindPhone";
    /**
     * Matches the getGiftList method's route apart from the leading slash.
     */
    String GetGiftList = "api/Gift/getGiftList";
    /**
     * Identical to the getLiveInfo method's route; both lack a leading slash.
     */
    String GetLiveInfo = "api/Live/getLiveInfo";
    String GetUserBasicInfo = "api/user/getUserBasicInfo";
    /**
     * Differs from the getUserInfo method's route in the case of User and in the missing leading
     * slash. A server that treats paths case-sensitively would see these as two distinct routes.
     */
    String APP_GET_USER_INFO = "api/user/getUserInfo";
    String getGuestInfo = "api/user/getGuestInfo";
    String CheckDayRetention = "api/user/checkDayRetention";
    String unlockExpertPlan = "api/redform/unlockExpertPlan";
    /**
     * Same string as the getLiveByAnchor method's route. The field and the method share a name,
     * which Java allows because fields and methods are looked up separately.
     */
    String getLiveByAnchor = "api/live/getLiveByAnchor";
    /**
     * Same string as the getLiveChat method's route.
     */
    String getLiveChat = "api/live/getLiveChat";
    String CheckIsMgr = "api/live/checkIsMgr";
    /**
     * No ban method is declared here; the list of banned users comes from getBannedUserList.
     */
    String BanUser = "api/live/banUser";
    /**
     * Concatenated once at initialization and ending in a slash, so a path segment can be appended
     * directly. A null site domain yields a string that starts with null.
     */
    String GetActivityId = KQMyUserInstance.getInstance().getUserConfig().getConfig().getSite_domain() + "/h5/activity/";
    /**
     * The configured customer URL is used as is, with no sp_source added, unlike the formatted
     * page addresses above.
     */
    String FeedBack = KQMyUserInstance.getInstance().getUserConfig().getConfig().getCustomer_app_url();
    /**
     * Shares its name with the imported KQNews type. Generic arguments like KQPageInfo<KQNews> are
     * type positions and still mean the class, but KQNews used as an expression inside this
     * interface would mean this field.
     */
    String KQNews = KQMyUserInstance.getInstance().getUserConfig().getConfig().getShare_info_url();
    /**
     * Relative twin of the getTempKeysForCos method's route, differing in the case of Config and
     * in the leading slash.
     */
    String GET_TempKeysForCos = "api/Config/getTempKeysForCos"; //请求秘钥验证信息
    String GETgtForCos = "api/config/gt"; //请求秘钥验证信息
    /**
     * Same route as the addShareMessageStage method, minus the leading slash.
     */
    String addShareMessageStage = "api/task/addShareMessageStage"; //分享成功
    String getTempKeysForCosLog = "api/config/getTempKeysForCosLog"; //log
    /**
     * Unlike most constants here it starts with a slash, matching the checkBindPhone method's
     * route, so it resolves from the host root.
     */
    String CheckThirdBindPhone = "/api/user/checkThirdBindPhone";
    /**
     * No voting method is declared here; getQuizList and getQuizBalance use the /api/racequiz
     * prefix with a leading slash.
     */
    String voteQuiz = "api/racequiz/voteQuiz";//竞猜投票
    /**
     * Same name and path as the getCommonConfig method, which decodes KQUserConfig.
     */
    String getCommonConfig = "/api/config/getCommonConfig";
    String JPushSentTest = "api/Tempfunc/sendJpush";
    /**
     * Same name and route as the addOperateFriend method.
     */
    String addOperateFriend = "api/live/addOperateFriend";
    String CollectMoment = "api/Moment/collectMoment";//收藏
    /**
     * Matches the availablePackage method's route apart from the leading slash, and the two share
     * the name.
     */
    String availablePackage = "api/luckymoney/availablePackage";//获取可抽奖红包
    String LikeMoment = "api/Moment/likeMoment";//点赞
    /**
     * Targets a comment, while LikeMoment targets the moment itself; both sit under api/Moment.
     */
    String LikeMomentComment = "api/Moment/likeComment";//点赞
    String ReoprtMoment = "api/Moment/reoprt";//举报
    String sendVerifyCode = "api/user/sendVerifyCode";//删除帐户发送验证码


    /**
     * No publishing method exists for comments here. Reading comments goes through
     * getMomentDetail, and reading replies goes through getMomentCommentReplys.
     */
    String SetMomentComment = "api/Moment/publishComment";//评论
    String userbagList = "api/gift/userbagList";//背包礼包

    /**
     * Uses lower-case moment, while the other Moment routes are capitalized; the string is sent as
     * written.
     */
    String MomentDetailInfo = "api/moment/getMomentInfo";//动态详情
    String cancelAccountApply = "api/user/cancelAccountApply";//删除帐户接口

    //足球比赛详情
    String FootballMatchInfo = "api/Football/getMatchInfo";

    //篮球比赛详情
    String BasketballMatchInfo = "api/basketball/getMatchInfo";
    //新闻详情
    String NewsInfo = "api/sportnews/getNews";
    /**
     * Uses lower-case shortvideo, while Collect and getShortVideoList use Shortvideo.
     */
    String ReoprtShortvideo = "api/shortvideo/reoprt";//举报小视频,
    String Collect = "api/Shortvideo/collect";//收藏小视频

    /**
     * 用户注册
     *
     * @param params long phone long verify 验证码 location_id  int province 省份id
     */
    @POST("/api/user/regist")
    Flowable<KQBaseResponse<KQUserRegist>> userRegist(@Body RequestBody params);

    /**
     * 登录
     */
    @POST("/api/user/login")
    Flowable<KQBaseResponse<KQUserRegist>> userLogin(@Body RequestBody params);

    /**
     * 忘记密码
     */
    @POST("/api/user/changePwd")
    Flowable<KQBaseResponse<KQUserRegist>> changePwd(@Body RequestBody params);


    /**
     * 获取用户地址
     */
    @POST("/api/user/getUserAddressList")
    Flowable<KQBaseResponse<ArrayList<KQAddress>>> getUserAddressList(@Body FormBody params);


    /**
     * 获取默认用户地址
     */
    @POST("/api/user/getUserAddress")
    Flowable<KQBaseResponse<KQAddress>> getUserAddress(@Body FormBody params);


    /**
     * 添加用户地址
     */
    @POST("/api/user/addAddress")
    Flowable<KQBaseResponse<KQAddress>> addAddress(@Body FormBody params);

    /**
     * 删除用户地址
     */
    @POST("/api/user/delAddress")
    Flowable<KQBaseResponse<String>> delAddress(@Body FormBody params);


    /**
     * 编辑用户地址
     */
    @POST("/api/user/editAddrsss")
    Flowable<KQBaseResponse<KQAddress>> editAddrsss(@Body FormBody params);


    /**
     * 同步敌法登录信息/微信登录信息到服务器
     *
     * @param params:nickname  头像avatar 性别sex 0(女) 1(男) openId引荐人inviter主播id 可选 不传不判断
     */
    @POST("/api/user/wxlogin")
    Flowable<KQBaseResponse<KQUserRegist>> wxlogin(@Body FormBody params);

    /**
     * 同步敌法登录信息/qq登录信息到服务器
     *
     * @param params:nickname  头像avatar，loginType(qq/tencent) sex(1男0女)
     */
    @POST("/api/user/qqlogin")
    Flowable<KQBaseResponse<KQUserRegist>> qqlogin(@Body FormBody params);

    /**
     * Same /api/user/wxlogin route, body and result type as wxlogin above. Only the method name
     * differs, so either one produces the same request.
     */
    @POST("/api/user/wxlogin")
    Flowable<KQBaseResponse<KQUserRegist>> wxLogin(@Body FormBody params);

    /**
     * Shares the KQCheckThirdBindPhoneRes result type with checkBindPhone but posts to
     * thirdCheckPhone instead of checkThirdBindPhone.
     */
    @POST("/api/user/thirdCheckPhone")
    Flowable<KQBaseResponse<KQCheckThirdBindPhoneRes>> thirdCheckPhone(@Body FormBody params);


    /**
     * 绑定手机号
     *
     * @param params:phone 手机 code验证码
     */
    @POST("/api/User/bindPhone")
    Flowable<KQBaseResponse> bindPhone(@Body FormBody params);

    /**
     * 校验第三方登陆手机号
     */
    @POST("/api/user/checkThirdBindPhone")
    Flowable<KQBaseResponse<KQCheckThirdBindPhoneRes>> checkBindPhone(@Body FormBody params);

    /**
     * 获取主播赛事
     *
     * @param params:code  anchor_user_id（主播用户ID）
     */
    @POST("api/anchor/getAnchorMatch")
    Flowable<KQBaseResponse<KQAnchorMatch>> getAnchorMatch(@Body FormBody params);


    /**
     * 查询主播个人信息和关注信息
     */
    @POST("/api/Anchor/getAnchorInfo")
    Flowable<KQBaseResponse<KQPersonalAnchorInfo>> getPersonalAnchorInfo(@Body FormBody params);

    /**
     * 关注主播
     */
    @POST("/api/Anchor/attentAnchor")
    Flowable<KQBaseResponse> attentAnchor(@Body FormBody params);

    /**
     * 添加好友
     */
    @POST("api/live/addOperateFriend")
    Flowable<KQBaseResponse<String>> addOperateFriend(@Body FormBody params);

    /**
     * 获取红包列表
     */
    @POST("/api/luckymoney/packageList")
    Flowable<KQBaseResponse<KQRedpacketList>> packageList(@Body FormBody params);

    /**
     * 抽奖
     */
    @POST("/api/luckymoney/drawPackage")
    Flowable<KQBaseResponse<KQRedPacketResult>> drawPackage(@Body FormBody params);

    /**
     * 发红包
     */
    @POST("/api/luckymoney/sendPackage")
    Flowable<KQBaseResponse<KQSendRedpResult>> sendPackage(@Body FormBody params);

    /**
     * 中奖记录
     */
    @POST("/api/luckymoney/packageWinnerList")
    Flowable<KQBaseResponse<KQPageInfo<KQRedPacketRecord>>> packageWinnerList(@Body FormBody params);

    /**
     * 红包抽奖记录
     */
    @POST("/api/luckymoney/drawHistoryList")
    Flowable<KQBaseResponse<KQPageInfo<KQDrawHistory>>> drawHistoryList(@Body FormBody params);


    /**
     * 红包发送记录
     */
    @POST("/api/luckymoney/sendHistoryList")
    Flowable<KQBaseResponse<KQPageInfo<KQSendHistory>>> sendHistoryList(@Body FormBody params);


    /**
     * 红包退回记录
     */
    @POST("/api/luckymoney/returnHistoryList")
    Flowable<KQBaseResponse<KQPageInfo<KQReturnHistory>>> returnHistoryList(@Body FormBody params);

    /**
     * 可抽奖红包
     */
    @POST("/api/luckymoney/availablePackage")
    Flowable<KQBaseResponse<ArrayList<KQRedPacketMsg>>> availablePackage(@Body FormBody params);

    /**
     * 获取系统消息
     */
    @POST("/api/message/getNotifyMsg")
    Flowable<KQBaseResponse<KQNotifyPageInfo<KQNotifyMsg>>> getNotifyMsg(@Body FormBody params);


    /**
     * 查询关注主播
     */
    @POST("/api/Anchor/getAttentAnchors")
    Flowable<KQBaseResponse<ArrayList<KQAttentUser>>> getAttentAnchors(@Body FormBody params);


    /**
     * 用户资料
     * params:用户id,token
     * return 用户
     */
    @POST("/api/User/getUserInfo")
    Flowable<KQBaseResponse<KQUserRegist>> getUserInfo(@Body FormBody params);


    /**
     * 关注比赛
     */
    @POST("/api/Football/attentMatch")
    Flowable<KQBaseResponse> attentMatch(@Body FormBody params);

    /**
     * 篮球关注比赛
     */
    @POST("/api/basketball/attentMatch")
    Flowable<KQBaseResponse> attentBasketballMatch(@Body FormBody params);


    /**
     * 关注赛事
     *
     * @param params league_id
     */
    @POST("/api/race/getAttentMatchlist")
    Flowable<KQBaseResponse<KQSportMatchList>> getAttentMatchlist(@Body FormBody params);


    /**
     * 篮球获取关注赛事
     *
     * @param params league_id
     */
    @POST("/api/basketball/getAttentMatchlist")
    Flowable<KQBaseResponse<KQSportMatchList>> getBasketballAttentMatchlist(@Body FormBody params);


    /**
     * 足球获取关注赛事
     *
     * @param params league_id
     */
    @POST("/api/football/getAttentMatchlist")
    Flowable<KQBaseResponse<KQSportMatchList>> getFootballAttentMatchlist(@Body FormBody params);

    /**
     * 新闻搜索
     */
    @POST("/api/sportnews/getNewsList")
    Flowable<KQBaseResponse<KQPageInfo<KQNews>>> getNewsList(@Body FormBody params);

    /**
     * 新闻详情
     */
    @POST("/api/sportnews/getNews")
    Flowable<KQBaseResponse<KQNews>> getNews(@Body FormBody params);


    /***
     * 获取最近赛事数量
     */
    @POST("/api/race/getRecentMatchCount")
    Flowable<KQBaseResponse<Map<String, Integer>>> getRecentMatchCount(@Body FormBody params);


    /**
     * 新闻分类获取
     */
    @POST("/api/sportnews/getNewsCategory")
    Flowable<KQBaseResponse<ArrayList<KQNewsCategory>>> getNewsCategory(@Body FormBody params);


    /**
     * 查询主播直播间已封禁用户
     */
    @POST("/api/live/getBannedUserList")
    Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getBannedUserList(@Body FormBody params);


    /**
     * 获取房间管理
     */
    @POST("/api/live/getMgrList")
    Flowable<KQBaseResponse<ArrayList<KQRoomManager>>> getMgrList(@Body FormBody params);


    /**
     * 分类获取新闻
     *
     * @param params category_id(int),catetory_name(string)
     */
    @POST("/api/sportnews/getMultipleNewsList")
    Flowable<KQBaseResponse<ArrayList<KQMultipleNews>>> getMultipleNewsList(@Body FormBody params);


    /**
     * 查询关注赛程
     *
     * @param params: uid token 用户信息
     */
    @POST("/api/Football/getMatchInfo")
    Flowable<KQBaseResponse<KQMatchList>> getMatchInfo(@Body FormBody params);

    /**
     * 查询关注主播篮球赛程
     *
     * @param params: uid token 用户信息
     */
    @POST("/api/basketball/getMatchInfo")
    Flowable<KQBaseResponse<KQMatchList>> getBasketballMatchInfo(@Body FormBody params);


    /**
     * 虚拟购物车
     */
    @POST("/api/newshop/getOrderList")
    Flowable<KQBaseResponse<ArrayList<KQOrder>>> getOrderList(@Body FormBody params);

    /**
     * 虚拟订单
     */
    @POST("/api/newshop/order")
    Flowable<KQBaseResponse<ArrayList<String>>> order(@Body FormBody params);


    /**
     * 获取直播间房间号
     */
    @POST("api/live/getLiveByAnchor")
    Flowable<KQBaseResponse<KQHotLive>> getLiveByAnchor(@Body FormBody params);


    /**
     * 获取直播间IMtoken
     */
    @POST("api/live/getLiveChat")
    Flowable<KQBaseResponse<KQLiveChatResponse>> getLiveChat(@Body FormBody params);

    /**
     * 获取当前赛程
     */
    @POST("api/Live/getLiveInfo")
    Flowable<KQBaseResponse<KQLiveInfo>> getLiveInfo(@Body FormBody params);

    /**
     * 判断是否关注主播
     */
    @POST("/api/live/isAttent")
    Flowable<KQBaseResponse<Boolean>> isAttent(@Body FormBody params);

    /**
     * 获取房间真实在线人数
     */
    @POST("api/live/getRealLives")
    Flowable<KQBaseResponse<KQRealLives>> getRealLives(@Body FormBody params);

    /**
     * 获取礼品列表
     */
    @POST("/api/Gift/getGiftList")
    Flowable<KQBaseResponse<ArrayList<KQGiftItem>>> getGiftList(@Body FormBody params);

    /**
     * 赠送礼物
     */
    @POST("/api/Gift/sendGift")
    Flowable<KQBaseResponse> sendGift(@Body FormBody params);

    /** Charges the next period of a paid (hourly) room. */
    @POST("/api/live/timeBilling")
    Flowable<KQBaseResponse> getTimeBilling(@Body FormBody params);

    /**
     * 赠送礼物
     */
    @POST("/api/Gift/sendGiftToAdmin")
    Flowable<KQBaseResponse> sendGiftToAdmin(@Body FormBody params);


    /**
     * 获取模收益列表（收益列表
     */
    @POST("/api/user/getProfitList ")
    Flowable<KQBaseResponse<KQPageInfo<KQProfit>>> getProfitList(@Body FormBody params);

    /**
     * 获取收益来源
     *
     * @param params
     */
    @POST("/api/user/getProfitConsumeType")
    Flowable<KQBaseResponse<ArrayList<KQProfitConsumeType>>> getProfitConsumeType(@Body FormBody params);

    /**
     * 获取收藏动态
     */
    @POST("/api/Moment/getCollection")
    Flowable<KQBaseResponse<ArrayList<KQTrend>>> getCollection(@Body FormBody params);

    /**
     * 获取关注动态
     */
    @POST("/api/Moment/getAttentList")
    Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMomentAttent(@Body FormBody params);

    /**
     * 精彩回放回复
     */
    @POST("/api/Moment/getCommentReplys")
    Flowable<KQBaseResponse<ArrayList<KQMomentDetail>>> getMomentCommentReplys(@Body FormBody params);

    /**
     * 获取热门动态
     */
    @POST("/api/Moment/getHotList")
    Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMomentHot(@Body FormBody params);

    /**
     * 动态评论
     */
    @POST("/api/Moment/getComments")
    Flowable<KQBaseResponse<ArrayList<KQMomentDetail>>> getMomentDetail(@Body FormBody params);

    /**
     * 获取我的动态
     *
     * @param params
     */
    @POST("/api/User/myMoment")
    Flowable<KQBaseResponse<ArrayList<KQTrend>>> getMyTrendList(@Body FormBody params);

    /**
     * 获取用户动态
     */
    @POST("/api/Moment/getListByUser")
    Flowable<KQBaseResponse<ArrayList<KQTrend>>> getListByUser(@Body FormBody params);

    /**
     * 获取商品
     */
    @POST("/api/newshop/getGoodList")
    Flowable<KQBaseResponse<ArrayList<KQGood>>> getGoodList(@Body FormBody params);

    /**
     * Task:获取用户任务信息任务信息
     */
    @POST("/api/task/getTaskInfo")
    Flowable<KQBaseResponse<KQTaskInfo>> getTaskInfo(@Body FormBody params);

    /**
     * Task:获取助威领礼包奖励道具
     */
    @POST("/api/task/getSendCommentAward")
    Flowable<KQBaseResponse<KQTaskCheck>> getSendCommentAward(@Body FormBody params);

    /**
     * Task:获取观看直播领礼包奖励道具
     */
    @POST("/api/task/getWatchLiveAward")
    Flowable<KQBaseResponse<KQTaskCheck>> getWatchLiveAward(@Body FormBody params);

    /**
     * Task:签到
     */
    @POST("/api/task/checkin")
    Flowable<KQBaseResponse<KQTaskCheck>> checkin(@Body FormBody params);

    /**
     * Task:领取APP首次登陆用户奖励
     */
    @POST("/api/task/getAppFirstLoginAward")
    Flowable<KQBaseResponse<KQTaskCheck>> getAppFirstLoginAward(@Body FormBody params);

    /**
     * Task:记录观看直播页面进度
     */
    @POST("/api/task/addWatchLiveStage")
    Flowable<KQBaseResponse<String>> addWatchLiveStage(@Body FormBody params);

    /**
     * Task:记录分享进度
     */
    @POST("/api/task/addShareMessageStage")
    Flowable<KQBaseResponse<String>> addShareMessageStage(@Body FormBody params);

    /**
     * Task:领取分享礼包奖励道具
     */
    @POST("/api/task/getShareMessageAward")
    Flowable<KQBaseResponse<KQTaskCheck>> getShareMessageAward(@Body FormBody params);

    /**
     * Task:记录评论页面进度
     */
    @POST("/api/task/addSendCommentStage")
    Flowable<KQBaseResponse<String>> addSendCommentStage(@Body FormBody params);

    /**
     * Task:领取首次赠送礼包奖励道具
     */
    @POST("/api/task/getSendFirstGiftAward")
    Flowable<KQBaseResponse<KQTaskCheck>> getSendFirstGiftAward(@Body FormBody params);

    /**
     * Task:用户分享直播间成功后调用此方法
     */
    @Deprecated
    @POST("/api/task/getShareLiveAward")
    Flowable<KQBaseResponse<KQTaskCheck>> getShareLiveAward(@Body FormBody params);

    /**
     * 喜欢动态
     */
    @POST("/api/Moment/likeMoment")
    Flowable<KQBaseResponse> likeMoment(@Body RequestBody params);


    /**
     * 收藏动态
     */
    @POST("/api/Moment/collectMoment")
    Flowable<KQBaseResponse> collectMoment(@Body RequestBody params);

    /**
     * 解锁动态
     */
    @POST("/api/Moment/unlockMoment")
    Flowable<KQBaseResponse> unlockMoment(@Body FormBody params);


    /**
     * 搜索
     */
    @POST("/api/Moment/search")
    Flowable<KQBaseResponse<ArrayList<KQTrend>>> searchMoment(@Body FormBody params);


    /**
     * 搜索
     */
    @POST("/api/search/raceHome")
    Flowable<KQBaseResponse<KQSearchAllMatchScoreBean>> searchAllMatchScore(@Body FormBody params);

    /**
     * 联赛搜索
     */
    @POST("/api/search/events")
    Flowable<KQBaseResponse<KQLeagueMatchBean>> searchLeagueMatchScore(@Body FormBody params);

    /**
     * 比赛搜索
     */
    @POST("/api/search/matches")
    Flowable<KQBaseResponse<KQSportMatchScoreList>> searchMatchScore(@Body FormBody params);

    /**
     * 战队联赛搜索
     */
    @POST("/api/search/teams")
    Flowable<KQBaseResponse<KQLeagueMatchBean>> searchTeamScore(@Body FormBody params);

    /**
     * 获取专家计划
     */
    @POST("api/redform/getExpertPlan")
    Flowable<KQBaseResponse<KQGetExpertPlan>> getExpertPlan(@Body FormBody params);

    /**
     * 获取粉丝列表
     */
    @POST("/api/User/getFans")
    Flowable<KQBaseResponse<ArrayList<KQAttentUser>>> getFans(@Body FormBody params);

    /**
     * 获取首页弹窗广告信息
     *
     * @return has:是否有效 type广告类型 1 等于 2 小于等于 3 大于等于; min区间最小值 max区间最大值
     */
    @POST("/api/config/getHomePopAd")
    Flowable<KQBaseResponse<KQHomeAd>> getHomePopAd(@Body FormBody params);

    /**
     * 获取配置信息
     */
    @POST("/api/config/getCommonConfig")
    Flowable<KQBaseResponse<KQUserConfig>> getCommonConfig(@Body FormBody params);

    /**
     * 获取赛事标签
     */
    @POST("/api/race/getRaceTag")
    Flowable<KQBaseResponse<KQRaceTagBean>> getRaceTag(@Body FormBody params);

    /**
     * 获取赛事标签 子菜单
     */
    @POST("/api/race/getRaceSubTab")
    Flowable<KQBaseResponse<ArrayList<KQRaceSubTabBean>>> getRaceSubTab(@Body FormBody params);

    /**
     * 获取直播间专家计划列表
     */
    @POST("api/redform/getLiveExpertPlanList")
    Flowable<KQBaseResponse<ArrayList<KQGetExpertPlan>>> getLiveExpertPlanList(@Body FormBody params);



    /**
     * 发送验证码
     * phone 手机号
     */
    @POST("/api/user/sendCode")
    Flowable<KQBaseResponse<KQCodeMsg>> getCode(@Body RequestBody params);


    /**
     * 按日期获取赛事列表
     */
    @POST("/api/race/getDateMatch")
    Flowable<KQBaseResponse<KQSportMatchList>> getDateMatch(@Body FormBody params);

    /**
     * 竞猜列表
     */
    @POST("/api/racequiz/getQuizList")
    Flowable<KQBaseResponse<KQQuizList>> getQuizList(@Body FormBody params);

    /**
     * 获取竞猜币
     */
    @POST("/api/racequiz/getQuizBalance")
    Flowable<KQBaseResponse<KQQuizBean>> getQuizBalance(@Body FormBody params);

    /*
     * The requests of the older home, live list, red form, match and search screens.
     */
    String Goods = KQMyUserInstance.getInstance().getUserConfig().getConfig().getSite_domain() + "/h5/goods/";//h5地址

    /**
     * From here on, the routes mix relative paths (api/live/...) and root paths (/api/...). When
     * the base URL carries a path segment the two forms reach different URLs, so each prefix must
     * be kept as written.
     */
    @POST("api/live/getHotLives")
    Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getHotLives(@Body FormBody params);

    /**
     * Same ArrayList<KQHotLive> result as getHotLives; the route decides which set the server
     * returns.
     */
    @POST("api/live/getLiveList")
    Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getLiveList(@Body FormBody params);

    /**
     * Filtering by category is done by the server from the fields the caller puts in the form.
     */
    @POST("api/live/getLivesByCategory")
    Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getLivesByCategory(@Body FormBody params);

    /**
     * Root path under /api/live, unlike the three relative live-list routes above.
     */
    @POST("/api/live/searchLive")
    Flowable<KQBaseResponse<ArrayList<KQHotLive>>> searchLive(@Body FormBody params);

    /**
     * Decodes the same KQHotLive list type as the live routes, although its route is under
     * /api/home.
     */
    @POST("/api/home/getAttentAnchorLive")
    Flowable<KQBaseResponse<ArrayList<KQHotLive>>> getAttentAnchorLive(@Body FormBody params);

    /**
     * The capital Ads in the path is sent as written. The result is a list of Banners, whereas
     * getUserPage decodes a single Banners.
     */
    @POST("api/Ads/getHomeScrollAd")
    Flowable<KQBaseResponse<ArrayList<Banners>>> getHomeScrollAd(@Body FormBody params);

    /**
     * The method name differs from the route: getRecommendList posts to getHomeData and decodes
     * HomeRecommendData.
     */
    @POST("/api/home/getHomeData")
    Flowable<KQBaseResponse<HomeRecommendData>> getRecommendList(@Body FormBody params);

    /**
     * Sibling of getRecommendList under /api/home, decoding HomeLiveData.
     */
    @POST("/api/home/getLiveHomeData")
    Flowable<KQBaseResponse<HomeLiveData>> getLiveHomeData(@Body FormBody params);

    /**
     * Decodes a ListBean wrapper rather than a bare list, unlike most list routes here.
     */
    @POST("/api/Shortvideo/getList")
    Flowable<KQBaseResponse<ListBean>> getShortVideoList(@Body FormBody params);

    /**
     * Decodes the whole VideoTapeBeanList; getCollectInfo fetches a single VideoTapeBean from the
     * same recordvideo prefix.
     */
    @POST("/api/recordvideo/getCollectList")
    Flowable<KQBaseResponse<VideoTapeBeanList>> getCollectList(@Body FormBody params);

    /**
     * getBasketballMatchAnchors makes the same call under /api/basketball and decodes the same
     * result type.
     */
    @POST("/api/Football/getMatchAnchors")
    Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getMatchAnchors(@Body FormBody params);

    /**
     * Basketball counterpart of getMatchAnchors, decoded the same way.
     */
    @POST("/api/basketball/getMatchAnchors")
    Flowable<KQBaseResponse<ArrayList<KQUserRegist>>> getBasketballMatchAnchors(@Body FormBody params);

    /**
     * The odds, match data and text-live routes exist only for football in this interface.
     */
    @POST("/api/Football/matchOdd")
    Flowable<KQBaseResponse<MatchOdd>> getMatchOdd(@Body FormBody params);

    @POST("/api/Football/getMatchData")
    Flowable<KQBaseResponse<ArrayList<MatchData>>> getMatchData(@Body FormBody params);

    /**
     * Decodes a list of TextliveData entries.
     */
    @POST("/api/Football/getTliveData")
    Flowable<KQBaseResponse<ArrayList<TextliveData>>> getTliveData(@Body FormBody params);

    /**
     * Date-based like getDateMatch, but decoded as AllSportEvent rather than KQSportMatchList.
     */
    @POST("/api/race/getEventByDate")
    Flowable<KQBaseResponse<AllSportEvent>> getEventByDate(@Body FormBody params);

    /**
     * Race search kept under /api/race, separate from the /api/search family.
     */
    @POST("/api/race/getRaceSearch")
    Flowable<KQBaseResponse<ArrayList<KQRaceBean>>> getRaceSearch(@Body FormBody params);

    /**
     * Combined search, decoded as SearchMuti; the type name is used as declared.
     */
    @POST("/api/search/multiple")
    Flowable<KQBaseResponse<SearchMuti>> searchMultiple(@Body FormBody params);

    /**
     * search/match (singular) decodes SportMatchesList, while searchMatchScore posts to
     * search/matches and decodes KQSportMatchScoreList.
     */
    @POST("/api/search/match")
    Flowable<KQBaseResponse<SportMatchesList>> searchMatch(@Body FormBody params);

    /**
     * The expert redform routes are relative (no leading slash), like getExpertPlan and
     * getLiveExpertPlanList.
     */
    @POST("api/redform/getExpertList")
    Flowable<KQBaseResponse<RedFormExpertList>> getExpertList(@Body FormBody params);

    @POST("api/redform/getExpertHome")
    Flowable<KQBaseResponse<GetExpertHome>> getExpertHome(@Body FormBody params);

    /**
     * Decodes RedFormExpertPlanList, a different shape from the ArrayList<KQGetExpertPlan> that
     * getLiveExpertPlanList returns.
     */
    @POST("api/redform/getExpertPlanList")
    Flowable<KQBaseResponse<RedFormExpertPlanList>> getExpertPlanList(@Body FormBody params);

    /**
     * The weekly and monthly contribute ranks share one response shape. Only the period route
     * differs.
     */
    @POST("/api/contribute/getweekcontributerank")
    Flowable<KQBaseResponse<ArrayList<ContributeRank>>> getContributeRankByWeek(@Body FormBody params);

    /**
     * Both rank routes are lower-case and rooted at /api/contribute.
     */
    @POST("/api/contribute/getmonthcontributerank")
    Flowable<KQBaseResponse<ArrayList<ContributeRank>>> getContributeRankByMonth(@Body FormBody params);

    /**
     * Root-path form of GET_TempKeysForCos, decoded as KQQCloudData.
     */
    @POST("/api/Config/getTempKeysForCos")
    Flowable<KQBaseResponse<KQQCloudData>> getTempKeysForCos(@Body FormBody params);

    /**
     * Returns a raw KQBaseResponse, so callers get only the wrapper with no typed payload.
     */
    @POST("/api/Moment/publish")
    Flowable<KQBaseResponse> publish(@Body FormBody params);//发布

    /**
     * Fetches a single recorded video by the fields in the form; pairs with getCollectList.
     */
    @POST("/api/recordvideo/getCollectInfo")
    Flowable<KQBaseResponse<VideoTapeBean>> getCollectInfo(@Body FormBody params);

    /**
     * Named getUserPage but posts to config/getadd and decodes one Banners object.
     */
    @POST("api/config/getadd")
    Flowable<KQBaseResponse<Banners>> getUserPage(@Body FormBody params);

    /**
     * All world cup routes sit under /api/worldcup; this one decodes WorldCupMatchList.
     */
    @POST("/api/worldcup/getMatch")
    Flowable<KQBaseResponse<WorldCupMatchList>> getWorldCupMatch(@Body FormBody params);

    /**
     * Decodes a list of PointsleaderboardBean rows.
     */
    @POST("/api/worldcup/getTable")
    Flowable<KQBaseResponse<ArrayList<PointsleaderboardBean>>> getTable(@Body FormBody params);

    /**
     * Despite the generic name, getHome only reaches the world cup home route.
     */
    @POST("/api/worldcup/getHome")
    Flowable<KQBaseResponse<WorldCupHomeBean>> getHome(@Body FormBody params);

    /**
     * Decodes TeamStandingBean from getTeamStats.
     */
    @POST("/api/worldcup/getTeamStats")
    Flowable<KQBaseResponse<TeamStandingBean>> getTeamStats(@Body FormBody params);

    /**
     * Bracket entries come back as a list of BracketBean.
     */
    @POST("/api/worldcup/getBracket")
    Flowable<KQBaseResponse<ArrayList<BracketBean>>> getBracket(@Body FormBody params);

}
