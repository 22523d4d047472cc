/*
 * Declares the Retrofit service the app uses to reach its backend: string constants hold endpoint
 * paths and the addresses of web pages, and each annotated method maps one server path to an
 * RxJava 2 Flowable of a BaseResponse envelope. Every method takes its whole request as one @Body
 * argument, either a form-encoded FormBody or a general RequestBody, and Retrofit sends it
 * unchanged. The generic argument of BaseResponse names the payload type that the response
 * converter must build. The web page constants read the config held by MyUserInstance once, when
 * the interface's fields are first initialized, so that config must be loaded before any of them
 * is read. A request is made only when a returned Flowable is subscribed.
 */
package com.welvarix.live.net;

import com.example.sharelib.GiftData;
import com.welvarix.live.model.entity.Activity;
import com.welvarix.live.model.entity.Address;
import com.welvarix.live.model.entity.AllSportEvent;
import com.welvarix.live.model.entity.AnchorHistory;
import com.welvarix.live.model.entity.AnchorInfo;
import com.welvarix.live.model.entity.AnchorMatch;
import com.welvarix.live.model.entity.AttentUser;
import com.welvarix.live.model.entity.Banners;
import com.welvarix.live.model.entity.BaseResponse;
import com.welvarix.live.model.entity.BracketBean;
import com.welvarix.live.model.entity.CashOutHistory;
import com.welvarix.live.model.entity.CheckThirdBindPhoneRes;
import com.welvarix.live.model.entity.CodeMsg;
import com.welvarix.live.model.entity.Comment;
import com.welvarix.live.model.entity.ContributeRank;
import com.welvarix.live.model.entity.DrawHistory;
import com.welvarix.live.model.entity.GetExpertHome;
import com.welvarix.live.model.entity.GetExpertPlan;
import com.welvarix.live.model.entity.Good;
import com.welvarix.live.model.entity.HomeAd;
import com.welvarix.live.model.entity.HomeLiveData;
import com.welvarix.live.model.entity.HomeRecommendData;
import com.welvarix.live.model.entity.HotLive;
import com.welvarix.live.model.entity.LeagueMatchBean;
import com.welvarix.live.model.entity.ListBean;
import com.welvarix.live.model.entity.LiveChatResponse;
import com.welvarix.live.model.entity.LiveInfo;
import com.welvarix.live.model.entity.MatchData;
import com.welvarix.live.model.entity.MatchList;
import com.welvarix.live.model.entity.MatchOdd;
import com.welvarix.live.model.entity.MomentDetail;
import com.welvarix.live.model.entity.MultipleNews;
import com.welvarix.live.model.entity.News;
import com.welvarix.live.model.entity.NewsCategory;
import com.welvarix.live.model.entity.NotifyMsg;
import com.welvarix.live.model.entity.NotifyPageInfo;
import com.welvarix.live.model.entity.Order;
import com.welvarix.live.model.entity.PageInfo;
import com.welvarix.live.model.entity.PersonalAnchorInfo;
import com.welvarix.live.model.entity.PointsleaderboardBean;
import com.welvarix.live.model.entity.Profit;
import com.welvarix.live.model.entity.ProfitConsumeType;
import com.welvarix.live.model.entity.ProfitLog;
import com.welvarix.live.model.entity.QCloudData;
import com.welvarix.live.model.entity.QuizBean;
import com.welvarix.live.model.entity.QuizList;
import com.welvarix.live.model.entity.RaceBean;
import com.welvarix.live.model.entity.RacePlanHome;
import com.welvarix.live.model.entity.RaceSubTabBean;
import com.welvarix.live.model.entity.RaceTagBean;
import com.welvarix.live.model.entity.RealLives;
import com.welvarix.live.model.entity.RedFormExpertList;
import com.welvarix.live.model.entity.RedFormExpertPlanList;
import com.welvarix.live.model.entity.RedFormHome;
import com.welvarix.live.model.entity.RedFormRacesList;
import com.welvarix.live.model.entity.RedPacketMsg;
import com.welvarix.live.model.entity.RedPacketRecord;
import com.welvarix.live.model.entity.RedPacketResult;
import com.welvarix.live.model.entity.RedpacketList;
import com.welvarix.live.model.entity.ReturnHistory;
import com.welvarix.live.model.entity.RoomManager;
import com.welvarix.live.model.entity.SearchAllMatchScoreBean;
import com.welvarix.live.model.entity.SearchMuti;
import com.welvarix.live.model.entity.SendHistory;
import com.welvarix.live.model.entity.SendRedpResult;
import com.welvarix.live.model.entity.ShareInvite;
import com.welvarix.live.model.entity.ShortVideo;
import com.welvarix.live.model.entity.SportMatchList;
import com.welvarix.live.model.entity.SportMatchScoreList;
import com.welvarix.live.model.entity.SportMatchesList;
import com.welvarix.live.model.entity.StartLive;
import com.welvarix.live.model.entity.TaskInfo;
import com.welvarix.live.model.entity.TeamStandingBean;
import com.welvarix.live.model.entity.TextliveData;
import com.welvarix.live.model.entity.Trend;
import com.welvarix.live.model.entity.UserBag;
import com.welvarix.live.model.entity.UserConfig;
import com.welvarix.live.model.entity.UserInfo;
import com.welvarix.live.model.entity.UserRegist;
import com.welvarix.live.model.entity.VideoTapeBean;
import com.welvarix.live.model.entity.VideoTapeBeanList;
import com.welvarix.live.model.entity.WorldCupHomeBean;
import com.welvarix.live.model.entity.WorldCupMatchList;
import com.welvarix.live.util.MyUserInstance;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Instances come from Retrofit's create(...), which returns a proxy that turns each annotated
 * method call into an HTTP request. Because every method returns Flowable, the Retrofit instance
 * that builds this interface needs an RxJava 2 call adapter registered, or create/first call
 * fails. Fields declared in an interface are implicitly public static final, so every String below
 * is a shared constant, not per-instance state.
 */
public interface APIService {
    /**
     * Fields set from a plain literal, like this one, are compile-time constants that the compiler
     * copies into each caller. Reading them therefore does not trigger initialization of this
     * interface and never touches MyUserInstance.
     */
    String APP_GET_USER_INFO = "api/user/getUserInfo";//用户信息
    String GetVipPriceList = "api/vip/getVipPriceList";//充值价格表
    String GetUserBasicInfo = "api/user/getUserBasicInfo";//用户资料
    String Getuserlevelinfo = "api/user/getuserlevelinfo";//会员等级信息
    /**
     * Holds the same text as EditUserInfo below, so both names can be used interchangeably. Equal
     * string literals are interned, so the two fields even refer to the same String object.
     */
    String SET_EditUserInfo = "api/User/editUserInfo";//个人用户信息更新
    String SET_IdentityAuth = "api/auth/identityAuth";//身份认证
    String EditUserInfo = "api/User/editUserInfo";//编辑个人用户信息
    String UserAuthInfo = "api/User/userAuthInfo";//用户实名信息
    /**
     * Same purpose in its comment as GetVipPriceList above, but under the recharge segment instead
     * of vip, so the two reach different endpoints.
     */
    String GET_PriceList = "api/recharge/getPriceList";//充值价格表
    String GET_Fans = "api/User/getFans";//粉丝
    String GET_Profit = "api/User/giftProfit";//礼物收益列表
    String GET_dongtaiProfit = "api/User/momentProfit";//动态收益列表
    String GET_GetLiveLog = "api/User/getLiveLog";//直播记录
    String GET_Account = "api/withdraw/getAccount";//提现账户
    String BindPhone = "api/User/bindPhone";
    String EditCashAccount = "api/withdraw/editCashAccount";//编辑提现账户信息
    String CheckAttent = "api/Anchor/checkAttent";//检测是否关注主播
    String AttentAnchor = "api/Anchor/attentAnchor";//关注和取关主播
    String SendCode = "api/user/sendCode";//获取验证码
    String Wxlogin = "api/user/wxlogin";//微信登录
    String Qqlogin = "api/user/qqlogin";//qq登录
    String CheckDayRetention = "api/user/checkDayRetention";//查询是否达到日活跃
    String CheckActivation = "api/user/checkActivation";//是否激活
    String JPushSentTest = "api/Tempfunc/sendJpush";//测试

    /**
     * Differs from Withdrawlog_agent only by the withdraw versus agent segment; the withdrawlog
     * and withdrawlog_agent methods further down post to these same two paths with a leading
     * slash.
     */
    String Withdrawlog = "api/withdraw/withdrawlog";//提现列表
    String Withdrawlog_agent = "api/agent/withdrawlog";//提现列表
    String Withdraw = "api/withdraw/withdraw";//申请提现
    /**
     * Java identifiers are case-sensitive, so WithDraw and Withdraw above are separate fields with
     * different values, under the agent and withdraw segments respectively.
     */
    String WithDraw = "api/agent/withDraw";
    String buyDiamond = "api/recharge/getEplutusOrder";//钻石充值
    String availablePackage = "api/luckymoney/availablePackage";

    String sendVerifyCode = "api/user/sendVerifyCode";
    String cancelAccountApply = "api/user/cancelAccountApply";

    String GetAliPayOrder = "api/recharge/getAliPayOrder";//支付宝订单信息
    String GetAliShopPayOrder = "api/shop/getAliPayOrder";//支付宝订单信息
    String GetWxShopPayOrder = "api/shop/getWxPayOrder";//微信订单信息
    String PayDeposit = "api/shop/payDeposit";//支付订单金额
    String buyVip = "api/vip/getEplutusOrder";//vip充值
    String GetVipAliPayOrder = "api/vip/getAliPayOrder";//会员卡支付宝订单信息
    String GetVipWxPayOrder = "api/vip/getWxPayOrder";//会员卡微信订单信息
    String GetWxPayOrder = "api/recharge/getWxPayOrder";//微信订单信息
    String getCommonConfig = "/api/config/getCommonConfig";//初始化配置
    String addShareMessageStage = "api/task/addShareMessageStage";//分享资讯
    String GetAgentInfo = "api/agent/getAgentInfo";//用户地推信息
    String GetInviteList = "api/agent/getInviteList";//拉新数据明细
    String GetProfitLog = "api/agent/getProfitLog";//佣金记录
    String GET_TempKeysForCos = "api/Config/getTempKeysForCos";//临时密钥
    String GetHomePopAd = "api/config/getHomePopAd";//弹窗广告
    String GetSystemMsg = "api/Message/getSystemMsg";//系统信息
    String GetUserRankList = "api/Rank/getUserRankList";//用户排行榜
    String GetAnchorRankList = "api/Rank/getAnchorRankList";//主播排行榜
    /**
     * Same path, with its leading slash, as the one the checkBindPhone method posts to.
     */
    String CheckThirdBindPhone = "/api/user/checkThirdBindPhone";//检测第三方登录,是否绑定手机号
    String AddShareCount = "api/Shortvideo/addShareCount";//增加转发数量
    String LikeVideo = "api/shortvideo/likeVideo";//短视频点赞
    String SetComment = "api/shortvideo/setComment";//评论视频
    String GetCommentShort = "api/shortvideo/getComments";//获取视频评论
    String LikeComment = "api/shortvideo/likeComment";//点赞评论
    String GetCommentReplys = "api/shortvideo/getCommentReplys";//短视频评论回复
    String ReoprtShortvideo = "api/shortvideo/reoprt";//举报短视频
    String ReoprtAnchor = "api/Anchor/reoprt";//主播
    /**
     * Not a compile-time constant: the first read of this or any other field built from
     * MyUserInstance initializes the interface, which runs all such initializers in textual order,
     * each walking getInstance().getUserConfig().getConfig() again. Values are then fixed for the
     * life of the class, even if the config changes later. If any chain throws during that run,
     * initialization fails and later reads fail with NoClassDefFoundError. Example: a site domain
     * D gives "D/h5/guild?", ending in '?', so text appended by a caller lands in the query
     * string.
     */
    String Guild = MyUserInstance.getInstance().getUserConfig().getConfig().getSite_domain() + "/h5/guild?";//h5地址
    /**
     * With site domain D this is "D/h5/stores/id?"; the literal segment id is followed by '?', so
     * anything appended becomes query text rather than a path segment.
     */
    String Stores = MyUserInstance.getInstance().getUserConfig().getConfig().getSite_domain() + "/h5/stores/id?";//h5地址
    /**
     * Ends with a slash, so a value appended to it forms the next path segment, for example domain
     * D plus 42 gives "D/h5/goods/42".
     */
    String Goods = MyUserInstance.getInstance().getUserConfig().getConfig().getSite_domain() + "/h5/goods/";//h5地址
    String Personal = MyUserInstance.getInstance().getUserConfig().getConfig().getSite_domain() + "/h5/personal?";//h5地址
    /**
     * No trailing slash or question mark, so it is a finished address rather than a prefix.
     */
    String Business = MyUserInstance.getInstance().getUserConfig().getConfig().getSite_domain() + "/h5/cooperation";//h5地址
    /**
     * String.format fills the first %s with the prep domain and the second with the fixed "1":
     * prep domain P gives "P/mobile/privacy/2?sp_source=1". If the getter returns null, %s prints
     * the text "null" instead of throwing.
     */
    String Privacy_2 = String.format("%s/mobile/privacy/2?sp_source=%s", MyUserInstance.getInstance().getUserConfig().getConfig().getSite_h5_prep_domain(), "1");//h5地址
    /**
     * Same pattern as Privacy_2 with page 1: prep domain P yields
     * "P/mobile/privacy/1?sp_source=1".
     */
    String Privacy_1 = String.format("%s/mobile/privacy/1?sp_source=%s", MyUserInstance.getInstance().getUserConfig().getConfig().getSite_h5_prep_domain(), "1");//h5地址
    /**
     * Ends with a slash like Goods, so an appended activity id becomes the last path segment.
     */
    String GetActivityId = MyUserInstance.getInstance().getUserConfig().getConfig().getSite_domain() + "/h5/activity/";//h5地址
    /**
     * Stored exactly as the config returns it, with no suffix added, so whatever the getter
     * yields, including null, is what readers of this field see.
     */
    String FeedBack = MyUserInstance.getInstance().getUserConfig().getConfig().getCustomer_app_url();//意见反馈地址
    /**
     * A field named News coexists with the imported entity type News: Java resolves type names and
     * variable names separately, so BaseResponse<News> in getNews below still means the entity.
     */
    String News = MyUserInstance.getInstance().getUserConfig().getConfig().getShare_info_url();//h5地址
    String Friend = MyUserInstance.getInstance().getUserConfig().getConfig().getShare_friend_url();//h5地址
    String Live = MyUserInstance.getInstance().getUserConfig().getConfig().getShare_live_url();//h5地址
    String Moment = MyUserInstance.getInstance().getUserConfig().getConfig().getShare_moment_url();//h5地址
    /**
     * Declared before About and Package_rule because an interface field initializer may not use a
     * later field by its simple name; reusing it also saves those two from walking the config
     * chain again.
     */
    String H5_prep = MyUserInstance.getInstance().getUserConfig().getConfig().getSite_h5_prep_domain();
    /**
     * Formats the prep domain with the fixed source value: prep domain P becomes
     * "P/mobile/about?sp_source=1".
     */
    String About = String.format("%s/mobile/about?sp_source=%s", H5_prep, "1");

    /**
     * Prep domain P becomes "P/mobile/package-rules?sp_source=1", following the same format as
     * About.
     */
    String Package_rule = String.format("%s/mobile/package-rules?sp_source=%s", H5_prep, "1");

    String GetAttentAnchors = "api/Anchor/getAttentAnchors";//主播关注的列表
    String GetAnchorInfo = "api/Anchor/getAnchorInfo";//主播信息
    String SearchAnchor = "api/Anchor/searchAnchor";//搜索主播

    String CheckIsMgr = "api/live/checkIsMgr";//是否时管理员
    String SetRoomMgr = "api/live/setRoomMgr";//设置房管
    String BanUser = "api/live/banUser";//禁言
    /**
     * The getGiftList method below posts to the same path, but with a leading slash in its
     * annotation.
     */
    String GetGiftList = "api/Gift/getGiftList";
    /**
     * A field and a method may share the name voteQuiz because Java keeps field and method names
     * in separate namespaces; the method's annotation adds a leading slash to this path.
     */
    String voteQuiz = "api/racequiz/voteQuiz";
    String FootballMatchInfo = "api/Football/getMatchInfo";//足球获取比赛信息
    String BasketballMatchInfo = "api/basketball/getMatchInfo";//篮球获取比赛信息
    String GetLiveInfo = "api/Live/getLiveInfo";//直播间信息
    String GetGoodsList = "api/live/getGoodsList";//商品列表
    String ExplainingGoods = "api/live/explainingGoods";


    String GetTotalIntimacyRank = "api/Intimacy/getTotalIntimacyRank";//后辈榜
    String GetWeekIntimacyRank = "api/Intimacy/getWeekIntimacyRank";//大哥榜

    String SetMomentComment = "api/Moment/publishComment";//发表评论

    String NewsInfo = "api/sportnews/getNews";

    String getLiveChat = "api/live/getLiveChat";
    String getLiveByAnchor = "api/live/getLiveByAnchor";
    String getGuestInfo = "api/user/getGuestInfo";

    /**
     * Same path as the getExpertPlanList method further down, which returns a
     * RedFormExpertPlanList payload.
     */
    String getExpertPlanListAll = "api/redform/getExpertPlanList";
    String unlockExpertPlan = "api/redform/unlockExpertPlan";

    String GetCommentMomentReplys = "api/Moment/getCommentReplys";//动态评论回复

    String GetListByUser = "api/Moment/getListByUser";//动态作品

    String MomentDetailInfo = "api/moment/getMomentInfo";//动态作品
    String userbagList = "api/gift/userbagList";

    String CollectMoment = "api/Moment/collectMoment";//收藏动态
    String Collect = "api/Shortvideo/collect";//收藏短视频

    String ReoprtMoment = "api/Moment/reoprt";//动态

    String LikeMomentComment = "api/Moment/likeComment";//点赞评论

    String LikeMoment = "api/Moment/likeMoment";//点赞动态

    @POST("/api/shortvideo/getUserInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<UserInfo>> getShortUserInfo(@Body FormBody shortUserInfoForm);

    /**
     * Takes the wider RequestBody, so callers may pass any body type, including a FormBody since
     * FormBody extends RequestBody.
     */
    @POST("/api/Anchor/getAnchorBasicInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<AnchorInfo>> getAnchorInfo(@Body RequestBody httpBodyForm);

    /**
     * Paths without a leading slash resolve against the full base URL, keeping its path; paths
     * with one replace the base path. With a base path of /v1/, "api/anchor/getAnchorMatch"
     * becomes /v1/api/anchor/getAnchorMatch, while a path starting "/api/..." becomes /api/... on
     * the same host.
     */
    @POST("api/anchor/getAnchorMatch")
    Flowable<com.welvarix.live.model.entity.BaseResponse<AnchorMatch>> getAnchorMatch(@Body FormBody httpBodyForm);

    /**
     * Retrofit hands the full generic return type to the converter, so the nested
     * ArrayList<ShortVideo> inside BaseResponse is what gets deserialized.
     */
    @POST("api/shortvideo/getRandomList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ShortVideo>>> getRandomList(@Body RequestBody httpBodyForm);

    @POST("api/live/getHotLives")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<HotLive>>> getHotLives(@Body RequestBody httpBodyForm);

    /**
     * Returns the same ArrayList<HotLive> payload as getHotLives and getLivesByCategory; the three
     * differ only by path.
     */
    @POST("api/live/getLiveList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<HotLive>>> getLiveList(@Body RequestBody httpBodyForm);

    @POST("api/live/getLivesByCategory")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<HotLive>>> getLivesByCategory(@Body RequestBody httpBodyForm);


    /**
     * Posts to the same path text as the getLiveChat constant above, with no leading slash.
     */
    @POST("api/live/getLiveChat")
    Flowable<com.welvarix.live.model.entity.BaseResponse<LiveChatResponse>> getLiveChat(@Body FormBody httpBodyForm);

    @POST("/api/User/myVideo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ShortVideo>>> getMyVideo(@Body FormBody httpBodyForm);

    @POST("/api/recordvideo/getCollectList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<VideoTapeBeanList>> getCollectList(@Body FormBody httpBodyForm);

    @POST("/api/recordvideo/getCollectInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<VideoTapeBean>> getCollectInfo(@Body FormBody httpBodyForm);

    @POST("/api/sportnews/getMultipleNewsList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<MultipleNews>>> getMultipleNewsList(@Body FormBody httpBodyForm);

    /**
     * Declared with the raw BaseResponse type, so the payload has no compile-time type and callers
     * get unchecked access to it; sendGiftToAdmin below is declared the same way.
     */
    @POST("/api/Gift/sendGift")
    Flowable<com.welvarix.live.model.entity.BaseResponse> sendGift(@Body FormBody msg);

    @POST("/api/Gift/sendGiftToAdmin")
    Flowable<com.welvarix.live.model.entity.BaseResponse> sendGiftToAdmin(@Body FormBody msg);

    /**
     * Payload is typed as a String, unlike most methods here that expect a structured entity.
     */
    @POST("/api/racequiz/voteQuiz")
    Flowable<com.welvarix.live.model.entity.BaseResponse<String>> voteQuiz(@Body FormBody quizForm);


    /**
     * First of a group sharing the worldcup segment; each asks for a different payload type (match
     * list, table rows, home data, team stats, bracket).
     */
    @POST("/api/worldcup/getMatch")
    Flowable<com.welvarix.live.model.entity.BaseResponse<WorldCupMatchList>> getWorldCupMatch(@Body FormBody httpFrom);

    @POST("/api/worldcup/getTable")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<PointsleaderboardBean>>> getTable(@Body FormBody httpBodyForm);

    @POST("/api/worldcup/getHome")
    Flowable<com.welvarix.live.model.entity.BaseResponse<WorldCupHomeBean>> getHome(@Body FormBody httpBodyForm);

    @POST("/api/worldcup/getTeamStats")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TeamStandingBean>> getTeamStats(@Body FormBody httpBodyForm);


    @POST("/api/worldcup/getBracket")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<BracketBean>>> getBracket(@Body FormBody httpBodyForm);


    /**
     * The parameter name is only a local label; Retrofit reads nothing from it, as with
     * getQuizBalance below.
     */
    @POST("/api/racequiz/getQuizList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<QuizList>> getQuizList(@Body FormBody getVideoInfoBodyForm);


    @POST("/api/racequiz/getQuizBalance")
    Flowable<com.welvarix.live.model.entity.BaseResponse<QuizBean>> getQuizBalance(@Body FormBody getVideoInfoBodyForm);


    /**
     * Uses the same path text as the CheckActivation constant, without the leading slash, and
     * expects a String payload.
     */
    @POST("api/user/checkActivation")
    Flowable<com.welvarix.live.model.entity.BaseResponse<String>> checkActivation(@Body FormBody httpBodyForm);

    /**
     * Expects a UserRegist payload; the same type is returned by the login, registration and
     * password-change methods below.
     */
    @POST("/api/User/getUserInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<UserRegist>> getUserInfo(@Body FormBody httpBodyForm);

    @POST("/api/Anchor/getAttentAnchors")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<AttentUser>>> getAttentAnchors(@Body FormBody httpBodyForm);

    @POST("/api/Shortvideo/getList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ListBean>> getShortVideoList(@Body FormBody httpBodyForm);

    @POST("/api/User/myMoment")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Trend>>> getMyTrendList(@Body FormBody httpBodyForm);

    @POST("/api/Moment/getAttentList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Trend>>> getMomentAttent(@Body FormBody httpBodyForm);

    @POST("/api/Moment/getHotList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Trend>>> getMomentHot(@Body FormBody httpBodyForm);

    @POST("/api/Moment/getCollection")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Trend>>> getCollection(@Body FormBody httpBodyForm);

    @POST("/api/Moment/getListByUser")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Trend>>> getListByUser(@Body FormBody httpBodyForm);

    @POST("/api/Moment/getComments")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<MomentDetail>>> getMomentDetail(@Body FormBody httpBodyForm);

    @POST("/api/Moment/getCommentReplys")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<MomentDetail>>> getMomentCommentReplys(@Body FormBody httpBodyForm);

    @POST("/api/Gift/getGiftList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<GiftData>>> getGiftList(@Body FormBody httpBodyForm);

    @POST("/api/gift/userbagList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<UserBag>>> userbagList(@Body FormBody httpBodyForm);

    /**
     * This and the next two ranking calls all return ArrayList<ContributeRank>; they differ only
     * by path, and all accept any RequestBody.
     */
    @POST("/api/live/getContributeRank")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ContributeRank>>> getContributeRank(@Body RequestBody httpBodyForm);

    @POST("/api/contribute/getweekcontributerank")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ContributeRank>>> getContributeRankByWeek(@Body RequestBody httpBodyForm);

    @POST("/api/contribute/getmonthcontributerank")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ContributeRank>>> getContributeRankByMonth(@Body RequestBody httpBodyForm);

    /**
     * The parameter is named fromBody here and in many methods below; the name has no effect on
     * the request.
     */
    @POST("/api/race/getEventByDate")
    Flowable<com.welvarix.live.model.entity.BaseResponse<AllSportEvent>> getEventByDate(@Body FormBody fromBody);

    /**
     * Several award methods below (checkin, chat, invite, watch live, first login, first gift and
     * others) share this TaskCheck payload type and differ only by path.
     */
    @POST("/api/task/getShareMessageAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getShareMessageAward(@Body FormBody fromBody);

    @Deprecated
    @POST("/api/task/getSendGiftAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getSendGiftAward(@Body FormBody fromBody);

    @Deprecated
    @POST("/api/task/getReadInfoAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getReadInfoAward(@Body FormBody fromBody);

    @POST("/api/task/getSendCommentAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getSendCommentAward(@Body FormBody fromBody);

    @Deprecated
    @POST("/api/task/getShareLiveAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getShareLiveAward(@Body FormBody fromBody);

    @POST("/api/agent/getProfitLog")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ProfitLog>>> getProfitLog(@Body FormBody fromBody);

    /**
     * The payload is a generic PageInfo of Activity; because Retrofit keeps the full generic type,
     * the converter must build PageInfo with Activity elements.
     */
    @POST("/api/activity/getList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<PageInfo<Activity>>> getActivityList(@Body FormBody fromBody);

    /**
     * Returns a single ShareInvite rather than a list, although the path reads as a list request.
     */
    @POST("/api/agent/getInviteList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ShareInvite>> getInviteList(@Body FormBody fromBody);

    @POST("/api/home/getAttentAnchorLive")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<HotLive>>> getAttentAnchorLive(@Body FormBody fromBody);

    @POST("/api/Football/getMatchInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<MatchList>> getMatchInfo(@Body FormBody fromBody);

    @POST("/api/basketball/getMatchInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<MatchList>> getBasketballMatchInfo(@Body FormBody fromBody);

    /**
     * Raw BaseResponse again, so the reply's payload is untyped; the method name starts with get
     * although the path is timeBilling.
     */
    @POST("/api/live/timeBilling")
    Flowable<com.welvarix.live.model.entity.BaseResponse> getTimeBilling(@Body FormBody fromBody);

    @POST("/api/Football/getTliveData")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<TextliveData>>> getTliveData(@Body FormBody fromBody);

    @POST("/api/Football/getMatchAnchors")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<UserRegist>>> getMatchAnchors(@Body FormBody fromBody);

    /**
     * Returns a single MatchOdd object for the request's parameters.
     */
    @POST("/api/Football/matchOdd")
    Flowable<com.welvarix.live.model.entity.BaseResponse<MatchOdd>> getMatchOdd(@Body FormBody fromBody);


    /**
     * The basketball counterpart of getMatchAnchors above; both return ArrayList<UserRegist>.
     */
    @POST("/api/basketball/getMatchAnchors")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<UserRegist>>> getBasketballMatchAnchors(@Body FormBody fromBody);

    @POST("/api/task/checkin")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> checkin(@Body FormBody fromBody);

    /**
     * Same path as the SendCode constant, with a leading slash; it takes a RequestBody and returns
     * a CodeMsg payload.
     */
    @POST("/api/user/sendCode")
    Flowable<com.welvarix.live.model.entity.BaseResponse<CodeMsg>> getCode(@Body RequestBody params);

    @POST("/api/user/changePwd")
    Flowable<com.welvarix.live.model.entity.BaseResponse<UserRegist>> changePwd(@Body RequestBody params);

    @POST("/api/task/getTaskInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskInfo>> getTaskInfo(@Body FormBody fromBody);

    /**
     * Takes a RequestBody rather than a FormBody, like changePwd and userRegist, so the caller
     * chooses the body format.
     */
    @POST("/api/user/login")
    Flowable<com.welvarix.live.model.entity.BaseResponse<UserRegist>> userLogin(@Body RequestBody params);

    @POST("/api/task/getAppFirstLoginAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getAppFirstLoginAward(@Body FormBody fromBody);

    /**
     * The payload nests generics twice, NotifyPageInfo holding NotifyMsg, and the converter must
     * build the inner elements as NotifyMsg.
     */
    @POST("/api/message/getNotifyMsg")
    Flowable<com.welvarix.live.model.entity.BaseResponse<NotifyPageInfo<NotifyMsg>>> getNotifyMsg(@Body FormBody httpFrom);

    @POST("/api/User/bindPhone")
    Flowable<com.welvarix.live.model.entity.BaseResponse> bindPhone(@Body FormBody params);

    @Deprecated
    @POST("/api/task/addShareLiveStage")
    Flowable<BaseResponse<String>> addShareLiveStage(@Body FormBody fromBody);

    /**
     * Same path as the addShareMessageStage constant near the top, here with a leading slash; the
     * String payload matches the other stage methods.
     */
    @POST("/api/task/addShareMessageStage")
    Flowable<com.welvarix.live.model.entity.BaseResponse<String>> addShareMessageStage(@Body FormBody fromBody);

    @Deprecated
    @POST("/api/task/addReadInfoStage")
    Flowable<com.welvarix.live.model.entity.BaseResponse<String>> addReadInfoStage(@Body FormBody fromBody);

    /**
     * One of the stage methods that expect a String payload, unlike the award methods, which
     * expect TaskCheck.
     */
    @POST("/api/task/addSendCommentStage")
    Flowable<com.welvarix.live.model.entity.BaseResponse<String>> addSendCommentStage(@Body FormBody fromBody);

    @POST("/api/task/addWatchLiveStage")
    Flowable<com.welvarix.live.model.entity.BaseResponse<String>> addWatchLiveStage(@Body FormBody fromBody);

    @POST("/api/task/getWatchLiveAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getWatchLiveAward(@Body FormBody fromBody);

    @POST("/api/task/getChatAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getChatAward(@Body FormBody fromBody);

    @POST("/api/task/getInviteFriendAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getInviteFriendAward(@Body FormBody fromBody);

    @POST("/api/newshop/getGoodList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Good>>> getGoodList(@Body FormBody params);//零华酷宝列表

    /**
     * The payload is a list of strings rather than an order entity.
     */
    @POST("/api/newshop/order")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<String>>> order(@Body FormBody params);//兑换商品

    /**
     * Returns the list of Order entities, separate from the list of Good entities returned by
     * getGoodList.
     */
    @POST("/api/newshop/getOrderList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Order>>> getOrderList(@Body FormBody params);//兑换记录

    /**
     * Address calls share the user segment: add and edit return an Address, delete returns a
     * String, and the list call returns ArrayList<Address>.
     */
    @POST("/api/user/addAddress")
    Flowable<com.welvarix.live.model.entity.BaseResponse<Address>> addAddress(@Body FormBody params);
    @POST("/api/user/delAddress")
    Flowable<com.welvarix.live.model.entity.BaseResponse<String>> delAddress(@Body FormBody params);
    @POST("/api/user/editAddrsss")
    Flowable<com.welvarix.live.model.entity.BaseResponse<Address>> editAddrsss(@Body FormBody params);
    @POST("/api/user/getUserAddressList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Address>>> getUserAddressList(@Body FormBody params);
    @POST("/api/user/getUserAddress")
    Flowable<com.welvarix.live.model.entity.BaseResponse<Address>> getUserAddress(@Body FormBody httpFrom);


    /**
     * Answers with CheckThirdBindPhoneRes; the path matches the CheckThirdBindPhone constant.
     */
    @POST("/api/user/checkThirdBindPhone")
    Flowable<com.welvarix.live.model.entity.BaseResponse<CheckThirdBindPhoneRes>> checkBindPhone(@Body FormBody params);


    @POST("/api/User/getFans")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<AttentUser>>> getFans(@Body FormBody params);


    /**
     * Same path text as the GetLiveInfo constant, without a leading slash, so it resolves under
     * the base URL's path.
     */
    @POST("api/Live/getLiveInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<LiveInfo>> getLiveInfo(@Body FormBody params);

    @POST("/api/User/getLiveLog")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<AnchorHistory>>> livelog(@Body FormBody params);//直播记录


    /**
     * Raw BaseResponse, as is attentAnchor below; any payload is untyped.
     */
    @POST("/api/Anchor/checkAttent")
    Flowable<com.welvarix.live.model.entity.BaseResponse> checkAttent(@Body FormBody params);


    @POST("/api/Anchor/attentAnchor")
    Flowable<com.welvarix.live.model.entity.BaseResponse> attentAnchor(@Body FormBody params);


    @POST("/api/config/getHomePopAd")
    Flowable<com.welvarix.live.model.entity.BaseResponse<HomeAd>> getHomePopAd(@Body FormBody params);


    /**
     * Returns the same ArrayList<CashOutHistory> type as withdrawlog_agent; the two differ only by
     * the withdraw versus agent segment.
     */
    @POST("/api/withdraw/withdrawlog")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<CashOutHistory>>> withdrawlog(@Body FormBody params);


    @POST("/api/agent/withdrawlog")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<CashOutHistory>>> withdrawlog_agent(@Body FormBody params);

    /**
     * First of the luckymoney group: list, draw, send and history calls, the history ones paged
     * through PageInfo of their record types.
     */
    @POST("/api/luckymoney/availablePackage")
    Flowable<com.welvarix.live.model.entity.BaseResponse< ArrayList<RedPacketMsg>>> availablePackage(@Body FormBody params);

    @POST("/api/luckymoney/drawHistoryList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<PageInfo<DrawHistory>>> drawHistoryList(@Body FormBody params);

    /**
     * Returns a RedPacketResult payload.
     */
    @POST("/api/luckymoney/drawPackage")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RedPacketResult>> drawPackage(@Body FormBody params);

    @POST("/api/luckymoney/packageList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RedpacketList>> packageList(@Body FormBody params);

    @POST("/api/luckymoney/packageWinnerList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<PageInfo<RedPacketRecord>>> packageWinnerList(@Body FormBody params);

    @POST("/api/luckymoney/returnHistoryList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<PageInfo<ReturnHistory>>> returnHistoryList(@Body FormBody params);

    @POST("/api/luckymoney/sendHistoryList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<PageInfo<SendHistory>>> sendHistoryList(@Body FormBody params);

    /**
     * Expects a SendRedpResult payload.
     */
    @POST("/api/luckymoney/sendPackage")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SendRedpResult>> sendPackage(@Body FormBody params);

    /**
     * Returns a UserConfig payload; the getCommonConfig constant holds the same path.
     */
    @POST("/api/config/getCommonConfig")
    Flowable<com.welvarix.live.model.entity.BaseResponse<UserConfig>> getCommonConfig(@Body FormBody httpBodyForm);


    @POST("/api/user/qqlogin")
    Flowable<com.welvarix.live.model.entity.BaseResponse<UserRegist>> qqlogin(@Body FormBody params);


    @POST("/api/user/wxlogin")
    Flowable<com.welvarix.live.model.entity.BaseResponse<UserRegist>> wxlogin(@Body FormBody params);


    /**
     * Takes a RequestBody and returns UserRegist like the login calls.
     */
    @POST("/api/user/regist")
    Flowable<com.welvarix.live.model.entity.BaseResponse<UserRegist>> userRegist(@Body RequestBody params);


    /**
     * Returns PersonalAnchorInfo; getAnchorInfo above uses a different path and returns
     * AnchorInfo.
     */
    @POST("/api/Anchor/getAnchorInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<PersonalAnchorInfo>> getPersonalAnchorInfo(@Body FormBody params);


    @POST("api/shortvideo/getComments")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Comment>>> getComments(@Body RequestBody params);


    /**
     * Payload type is QCloudData; the GET_TempKeysForCos constant names the same path.
     */
    @POST("/api/Config/getTempKeysForCos")
    Flowable<com.welvarix.live.model.entity.BaseResponse<QCloudData>> getTempKeysForCos(@Body FormBody params);


    /**
     * Football and basketball versions of attentMatch differ only by the sport segment, and both
     * return a raw BaseResponse.
     */
    @POST("/api/Football/attentMatch")
    Flowable<com.welvarix.live.model.entity.BaseResponse> attentMatch(@Body FormBody params);


    @POST("/api/basketball/attentMatch")
    Flowable<com.welvarix.live.model.entity.BaseResponse> attentBasketballMatch(@Body FormBody params);


    /**
     * Returns ArrayList<MatchData>.
     */
    @POST("/api/Football/getMatchData")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<MatchData>>> getMatchData(@Body FormBody params);


    @POST("/api/home/getLiveHomeData")
    Flowable<com.welvarix.live.model.entity.BaseResponse<HomeLiveData>> getLiveHomeData(@Body FormBody params);


    /**
     * Football and basketball versions share the SportMatchList payload type, as do the
     * recommended-match calls further down.
     */
    @POST("/api/football/getAttentMatchlist")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchList>> getFootballAttentMatchlist(@Body FormBody params);


    @POST("/api/basketball/getAttentMatchlist")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchList>> getBasketballAttentMatchlist(@Body FormBody params);


    /**
     * Here News means the imported entity, not the String field of the same name declared above.
     */
    @POST("/api/sportnews/getNews")
    Flowable<com.welvarix.live.model.entity.BaseResponse<News>> getNews(@Body FormBody params);


    @POST("/api/sportnews/getNewsList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<PageInfo<News>>> getNewsList(@Body FormBody params);


    @POST("/api/sportnews/getNewsCategory")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<NewsCategory>>> getNewsCategory(@Body FormBody params);


    @POST("/api/basketball/getRecMatch")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchList>> getBasketballRecMatch(@Body FormBody fromBody);


    @POST("/api/football/getRecMatch")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchList>> getFootballRecMatch(@Body FormBody fromBody);

    /**
     * Search calls below post to the search or race segments and each expects its own payload
     * type.
     */
    @POST("/api/Anchor/search")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<AttentUser>>> searchAnchor(@Body FormBody fromBody);

    @POST("/api/task/getSendFirstGiftAward")
    Flowable<com.welvarix.live.model.entity.BaseResponse<TaskCheck>> getSendFirstGiftAward(@Body FormBody fromBody);

    @POST("/api/search/match")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchesList>> searchMatch(@Body FormBody fromBody);

    @POST("/api/search/matches")//比分接口
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchScoreList>> searchMatchScore(@Body FormBody fromBody);

    @POST("/api/search/events")//联赛接口
    Flowable<com.welvarix.live.model.entity.BaseResponse<LeagueMatchBean>> searchLeagueMatchScore(@Body FormBody fromBody);

    @POST("/api/race/getRecMatch")//今日推荐
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchList>> getRecMatch(@Body FormBody fromBody);

    @POST("/api/race/getDateMatch")//今日赛程
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchList>> getDateMatch(@Body FormBody fromBody);

    /**
     * The payload is converted into a Map from String keys to Integer values; the keys are
     * whatever the server sends.
     */
    @POST("/api/race/getRecentMatchCount")
    Flowable<com.welvarix.live.model.entity.BaseResponse<Map<String, Integer>>> getRecentMatchCount(@Body FormBody fromBody);

    @POST("/api/search/raceHome")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SearchAllMatchScoreBean>> searchAllMatchScore(@Body FormBody fromBody);

    @POST("/api/race/getRaceSubTab")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<RaceSubTabBean>>> getRaceSubTab(@Body FormBody fromBody);

    @POST("/api/search/teams")
    Flowable<com.welvarix.live.model.entity.BaseResponse<LeagueMatchBean>> searchTeamScore(@Body FormBody fromBody);


    @POST("/api/race/getRaceSearch")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<RaceBean>>> getRaceSearch(@Body FormBody fromBody);

    @POST("/api/race/getRaceTag")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RaceTagBean>> getRaceTag(@Body FormBody fromBody);

    /**
     * The method name says recommend list, but the path is home/getHomeData and the payload is
     * HomeRecommendData.
     */
    @POST("/api/home/getHomeData")
    Flowable<com.welvarix.live.model.entity.BaseResponse<HomeRecommendData>> getRecommendList(@Body FormBody fromBody);


    @POST("/api/search/multiple")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SearchMuti>> searchMultiple(@Body FormBody fromBody);


    /**
     * Returns one Banners object, whereas getHomeScrollAd below returns a list of Banners.
     */
    @POST("api/config/getadd")
    Flowable<com.welvarix.live.model.entity.BaseResponse<Banners>> getUserPage(@Body FormBody fromBody);

    @POST("/api/shortvideo/getCollection")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ShortVideo>>> getCollectionShort(@Body FormBody fromBody);

    @POST("api/Ads/getHomeScrollAd")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Banners>>> getHomeScrollAd(@Body FormBody fromBody);

    @POST("/api/Shortvideo/getVideoInfo")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ShortVideo>> getVideoInfo(@Body FormBody params);

    /**
     * The redform calls here use paths without a leading slash, so they resolve under the base
     * URL's path.
     */
    @POST("api/redform/getExpertHome")
    Flowable<com.welvarix.live.model.entity.BaseResponse<GetExpertHome>> getExpertHome(@Body FormBody params);

    @POST("api/redform/getLiveExpertPlanList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<GetExpertPlan>>> getLiveExpertPlanList(@Body FormBody params);

    /**
     * Returns RedFormExpertPlanList; getLiveExpertPlanList above returns a plain list of
     * GetExpertPlan.
     */
    @POST("api/redform/getExpertPlanList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RedFormExpertPlanList>> getExpertPlanList(@Body FormBody params);

    @POST("api/redform/getExpertPlan")
    Flowable<com.welvarix.live.model.entity.BaseResponse<GetExpertPlan>> getExpertPlan(@Body FormBody params);

    /**
     * Unlocking returns the unlocked GetExpertPlan; the unlockExpertPlan constant with the same
     * name holds the same path.
     */
    @POST("api/redform/unlockExpertPlan")
    Flowable<com.welvarix.live.model.entity.BaseResponse<GetExpertPlan>> unlockExpertPlan(@Body FormBody params);

    @POST("api/live/getRealLives")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RealLives>> getRealLives(@Body FormBody params);

    @POST("api/redform/getRacePlanHome")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RacePlanHome>> getRacePlanHome(@Body FormBody params);

    @POST("api/redform/getRaceList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RedFormRacesList>> getRaceList(@Body FormBody params);

    @POST("api/redform/getExpertList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RedFormExpertList>> getExpertList(@Body FormBody params);

    @POST("api/redform/home")
    Flowable<com.welvarix.live.model.entity.BaseResponse<RedFormHome>> redFormHome(@Body FormBody params);

    /**
     * Returns the banned users as ArrayList<UserRegist>, while getMgrList below uses RoomManager
     * entries.
     */
    @POST("/api/live/getBannedUserList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<UserRegist>>> getBannedUserList(@Body FormBody params);

    @POST("/api/live/getMgrList")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<RoomManager>>> getMgrList(@Body FormBody params);

    @POST("/api/User/getManagedRooms")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<UserRegist>>> getManagedRooms(@Body FormBody params);

    /**
     * Same SportMatchList payload as the sport-specific followed-match calls.
     */
    @POST("/api/race/getAttentMatchlist")
    Flowable<com.welvarix.live.model.entity.BaseResponse<SportMatchList>> getAttentMatchlist(@Body FormBody params);

    /**
     * Two publish methods overload on parameter type. Java picks the overload from the argument's
     * static type: a variable declared FormBody chooses this Moment path, while one declared
     * RequestBody, even holding a FormBody object, chooses the shortvideo path below.
     */
    @POST("/api/Moment/publish")
    Flowable<com.welvarix.live.model.entity.BaseResponse> publish(@Body FormBody params);//发布

    /**
     * Chosen only when the argument's declared type is RequestBody or another non-FormBody
     * subtype; see the overload note above.
     */
    @POST("/api/shortvideo/publish")
    Flowable<com.welvarix.live.model.entity.BaseResponse> publish(@Body RequestBody params);

    /**
     * The like and collect calls below take a RequestBody and return a raw BaseResponse.
     */
    @POST("/api/Moment/collectMoment")
    Flowable<com.welvarix.live.model.entity.BaseResponse> collectMoment(@Body RequestBody params);


    @POST("/api/Moment/likeMoment")
    Flowable<com.welvarix.live.model.entity.BaseResponse> likeMoment(@Body RequestBody params);

    @POST("/api/Moment/likeComment")
    Flowable<com.welvarix.live.model.entity.BaseResponse> likeComment(@Body RequestBody params);

    /**
     * Raw BaseResponse payload; startLive below returns a StartLive payload.
     */
    @POST("/api/Live/endLive")
    Flowable<com.welvarix.live.model.entity.BaseResponse> endlive(@Body FormBody httpBodyForm);

    @POST("/api/shortvideo/getListByUser")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ShortVideo>>> getAnchorWorks(@Body FormBody httpBodyForm);

    /**
     * Returns one HotLive rather than a list.
     */
    @POST("api/live/getLiveByAnchor")
    Flowable<com.welvarix.live.model.entity.BaseResponse<HotLive>> getLiveByAnchor(@Body FormBody httpBodyForm);

    @POST("/api/user/getProfitConsumeType")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ProfitConsumeType>>> getProfitConsumeType(@Body FormBody httpBodyForm);

    @POST("/api/user/getProfitList ")
    Flowable<com.welvarix.live.model.entity.BaseResponse<PageInfo<Profit>>> getProfitList(@Body FormBody httpBodyForm);

    @POST("/api/shortvideo/getListUserLike")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ShortVideo>>> getUserLike(@Body FormBody httpBodyForm);

    /**
     * The payload is a Boolean.
     */
    @POST("/api/live/isAttent")
    Flowable<com.welvarix.live.model.entity.BaseResponse<Boolean>> isAttent(@Body FormBody httpBodyForm);

    @POST("/api/live/searchLive")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<HotLive>>> searchLive(@Body FormBody httpBodyForm);

    @POST("/api/Moment/search")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<Trend>>> searchMoment(@Body FormBody httpBodyForm);

    @POST("/api/shortvideo/search")
    Flowable<com.welvarix.live.model.entity.BaseResponse<ArrayList<ShortVideo>>> searchShort(@Body FormBody httpBodyForm);

    /**
     * Returns StartLive data for the new broadcast.
     */
    @POST("/api/Live/startLive")
    Flowable<com.welvarix.live.model.entity.BaseResponse<StartLive>> startLive(@Body FormBody httpBodyForm);

    /**
     * Raw BaseResponse, so any payload from the unlock reply is untyped.
     */
    @POST("/api/Moment/unlockMoment")
    Flowable<com.welvarix.live.model.entity.BaseResponse> unlockMoment(@Body FormBody httpBodyForm);

}
