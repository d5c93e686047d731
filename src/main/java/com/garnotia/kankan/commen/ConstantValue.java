/*
 * Gathers the app's fixed values as static members of one class that has no methods and no
 * instance state. The int members are result codes, and the strings are server endpoints, storage
 * keys, share texts, broadcast action names and database settings. Most endpoints are SERVER_IP
 * followed by a path, so they share one host and version prefix, while a few spell that prefix out
 * as a literal. Every member is final except TABLE_NAME. Final int and String members set from
 * constant expressions are inlined by javac into every class that reads them, so a changed value
 * reaches callers only after they are recompiled.
 */
package com.garnotia.kankan.commen;

/**
 * 保存应用中用到的常量,确保值不会因为修改id而改变
 */
public class ConstantValue {
    /**
     * The result codes sit in separate bands: 10001 to 10039, 11003 to 11030 and 20001 to 20031,
     * plus 100015, 100017 and one negative code. Every code in this class is distinct. As
     * compile-time constants they can serve as case labels, and two labels with the same value in
     * one switch would not compile, so a new code has to avoid the values already taken.
     */
    public static final int ACHIEVEMENT_RANK_LIST_RESULT = 20031;                // 攒影师-成果-排名信息
    /**
     * Declaration order carries no meaning here, since codes are matched only by value: 10001 is
     * the code request, declared below, and 10002 is the login result.
     */
    public static final int USER_LOGIN = 10002;                                 // 登录获取数据结果
    public static final int GETCODE_RESULT = 10001;                             // 获取验证码结果
    public static final int USER_LOGIN_THIRD = 10004;                           // 第三方登陆结果
    /**
     * One code covers the three actions named in its comment, so code that sees only this value
     * cannot tell which of them produced the result.
     */
    public static final int WORKS_ACTION_RESULT = 10007;                        // 作品相关操作 包含：删除、置顶、评论屏蔽
    public static final int DISCOVERY_RESULT = 10005;                           // 发现界面
    public static final int SERIES_WATCH_RESULT = 10020;                        // 系列观看主页
    public static final int GET_VIDEO_PINLUNNUM_RESULT = 10028;                 // 获取集数评论总数
    public static final int BINGE_RESULT = 10030;                               // 已追界面
    /**
     * The three consumption codes are consecutive, 11020 to 11022, and nothing in this class takes
     * 11014 to 11019 or 11023 to 11029.
     */
    public static final int SERIES_CONSUME_RESULT_MINERAL = 11020;              //视频所用矿石数量
    public static final int SERIES_CONSUME_RESULT_BLOCK = 11021;                //区块解锁所用矿石数量
    public static final int SERIES_CONSUME_RESULT_PROP = 11022;                 //道具消耗
    /**
     * This value, 10022, belongs to the 10xxx band next to SERIES_WATCH_RESULT at 10020, not to
     * the 11020 to 11022 consumption codes with similar digits.
     */
    public static final int SERIES_VIDEO_INIT = 10022;                 //视频初始化

    public static final int HOMEREFRESH_RESULT = 10009;                         // 广场主界面刷新
    public static final int HOMESUB_RESULT = 10035;                         // 广场主界面订阅
    /**
     * Distinct from HOMESUB_RESULT (10035), so a subscription result from this request is never
     * handled as the square's subscription result.
     */
    public static final int USER_SUBSCRIBE_RESULT = 20024;                         // 用户订阅
    public static final int HOT_ACTOR_LIST_RESULT = 20023;                         // 热门演员结果

    /**
     * Differs from RESULT_PROFILE_FOCUSLIST (11012), so the two follow lists keep separate result
     * handling even though both are follow lists.
     */
    public static final int RESULT_FOCUSLIST = 10039;                             //关注我的用户
    /**
     * The profile codes run without gaps from 11003 to 11013, one per profile request.
     */
    public static final int RESULT_PROFILE_INFO = 11003;                        // 用户信息
    public static final int RESULT_PROFILE_LIKENUM = 11004;                     // 喜欢的数目
    public static final int RESULT_PROFILE_FOCUSNUM = 11005;                    // 关注的用户数量
    public static final int RESULT_PROFILE_WORKNUM = 11006;                    // 作品数目
    public static final int RESULT_PROFILE_TOFOCUSOPTION = 11007;                    // 关注-取消关注
    public static final int RESULT_PROFILE_FENSINUM = 11008;                    // 粉丝数目
    public static final int RESULT_PROFILE_LIKELIST = 11009;                    // 个人主页喜欢列表
    public static final int RESULT_PROFILE_WORKLIST = 11010;                    // 作品列表
    public static final int RESULT_PROFILE_FANSLIST = 11011;                    // 粉丝列表
    public static final int RESULT_PROFILE_FOCUSLIST = 11012;                   // 关注列表
    public static final int RESULT_PROFILE_ACTORFANSLIST = 11013;               // 演员粉丝信息排名
    /**
     * The highest code in the 11xxx band.
     */
    public static final int RESULT_END = 11030;                  // 进入的结局界面

    /**
     * Negative, so it can never equal any of the positive codes, and a check for it needs no
     * knowledge of the bands.
     */
    public static final int SERVER_ABNORMAL = -100000;                    // 服务器带回错误信息
    public static final int BALANCE_LIST_RESULT = 20001;                    // 余额列表
    public static final int STORE_LIST_RESULT = 20011;                      // 道具库存列表
    /**
     * 20010 is declared after 20011, which again shows that only the values matter, not their
     * order.
     */
    public static final int FEELING_LIST_RESULT = 20010;                    // 攒影工坊-观感列表
    public static final int ACHIEVEMENT_LIST_RESULT = 20013;                // 攒影师-成果列表
    public static final int ATTRIBUTE_LIST_RESULT = 20014;                  // 攒影工坊-属性列表

    public static final int COMMENT_CENTER_LIST_RESULT = 20017;             // 攒影师-评论中心 列表
    public static final int LIKE_CENTER_LIST_RESULT = 20018;                // 攒影师-赞我的 列表
    public static final int NOTIFICATION_CENTER_LIST_RESULT = 20019;        // 攒影师-通知 列表
    public static final int SYSTEM_NOTIFICATION_CENTER_LIST_RESULT = 20020; // 攒影师-系统通知列表
    public static final int SEARCH_SUGGEST_RESULT = 20025;                  // 搜索结果

    /**
     * The four works-list codes are consecutive, 20027 to 20030, and ACHIEVEMENT_RANK_LIST_RESULT
     * at the top of the class continues the run at 20031.
     */
    public static final int WORKS_LIST_RESULT = 20027;                      // 作品列表
    public static final int WORKS_DRAFT_LIST_RESULT = 20028;                // 作品草稿列表
    public static final int WORKS_SUBSCRIBE_LIST_RESULT = 20029;            // 作品订阅列表
    public static final int WORKS_ONLINE_LIST_RESULT = 20030;               // 作品上线列表

    /**
     * These two codes have six digits, 100015 and 100017, so they fall outside every five-digit
     * band, and any logic that groups codes by their leading digits must treat them separately.
     */
    public static final int GET_LAUNCH = 100015;               // 获取启动信息
    public static final int GET_APPINFO = 100017;               // 新的一些全局数据：金币数、热浪值


    /**
     * Only the string text matters to whatever stores or reads under this key. Renaming the Java
     * constant leaves the text unchanged, while editing the text loses track of anything saved
     * under the old one.
     */
    public static final String IS_THE_FIRST_TIME_OPEN_APP = "is_the_first_time_open_app";       // 是否是第一次打开app
    public static final String IS_LOGINOUT = "is_loginout";                       // 是否是退出登录
    public static final String ACTION = "action";                               // 全局action
    public static final String DES_KEY = "YOUR_DES_KEY";                    // 加密密码

    /**
     * These two endpoints spell out the host and version as literals instead of building on
     * SERVER_IP, which is declared below them. A change to SERVER_IP therefore leaves them with
     * the old prefix.
     */
    public static final String GETCODE = "https://api.app.example/v317/util/verify_code";                    //获取验证码
    public static final String LOGIN_VALIDATE = "https://api.app.example/v317/user/login";                   //登陆验证

    /**
     * This is the prefix for most endpoints below. Concatenation adds no separator, so each path
     * must begin with a slash and this value must not end with one: BALANCE_LIST is this string
     * followed directly by its path. Because the joined strings are constant expressions, each
     * endpoint is fixed at compile time, not assembled at run time.
     */
    public static final String SERVER_IP = "https://api.app.example/v317";
    public static final String H5SHAREURL = "https://maker.app.example/v3";

    // 微信分享
    public static final String SHAREURL = "https://ws.app.example/?nickname=";
    /**
     * Wallet detail and wallet balance share the same path stem and differ only in the last
     * segment.
     */
    public static final String BALANCE_LIST = SERVER_IP + "/user/wallet/detail";                             //余额列表
    public static final String BALANCE_TOTAL = SERVER_IP + "/user/wallet/balance";                           //余额总数
    public static final String STORE_LIST = SERVER_IP + "/chapter/menu/store";                               //道具库存列表
    public static final String FEELING_LIST = SERVER_IP + "/video/crew";                                     //攒影工坊-观感列表
    public static final String ATTRIBUTE_LIST = SERVER_IP + "/chapter/menu/attr";                            //攒影工坊-属性
    public static final String ACHIEVEMENT_LIST = SERVER_IP + "/chapter/menu/achievement";                   //攒影师-成果

    /**
     * The draft counterpart of this endpoint, DRAFT_SCOUT_CHAPTER_ACHIEVEMENT, is declared further
     * down with the same path under /draft.
     */
    public static final String SCOUT_CHAPTER_ACHIEVEMENT = SERVER_IP + "/chapter/achievement";               // 存档影集 显示 所获得成果
    public static final String BUY_SAVE = SERVER_IP + "/chapter/buy/archive";                                //购买存档
    public static final String BUY_STORE = SERVER_IP + "/chapter/buy/prop";                                 //购买道具
    public static final String SAVE_SUBMIT = SERVER_IP + "/chapter/save/archive";                             //存档提交
    public static final String SERIES_END = SERVER_IP + "/chapter/end";                                       //系列观看结束看不到视屏时调用
    /**
     * Every constant whose name starts with DRAFT_ or ends with _DRAFT follows this pattern: the
     * path of its non-draft twin with /draft inserted right after the prefix. For example,
     * SERIES_END's /chapter/end becomes /draft/chapter/end.
     */
    public static final String DRAFT_SERIES_END = SERVER_IP + "/draft/chapter/end";                                       //草稿系列观看结束看不到视屏时调用
    /**
     * This is also a full literal rather than SERVER_IP plus a path, so it keeps its own copy of
     * the prefix.
     */
    public static final String USER_COIN_GROW="https://api.app.example/v317/user/coin/grow";    //投币


    /**
     * This path sits under the same /game/goon path that VIEWED_LIST uses for its lists.
     */
    public static final String GAME_REMOVE = SERVER_IP + "/game/goon/remove";                                 //移除 历史 游戏
    public static final String CHAPTER_LIKE = SERVER_IP + "/game/like";                                       //点赞
    /**
     * SHOP_COIN and SHOP_BUY_COIN differ only by the /buy segment, a pattern the power endpoints
     * below repeat.
     */
    public static final String SHOP_COIN = SERVER_IP + "/shop/coin";                                          // 购买M币
    public static final String SHOP_BUY_COIN = SERVER_IP + "/shop/buy/coin";                                //购买M币
    /**
     * The path segment is power even though the constant names say PROP, so match on the path text
     * when comparing against server routes.
     */
    public static final String SHOP_PROP = SERVER_IP + "/shop/power";                                          // 购买-道具
    public static final String SHOP_DIAMOND = SERVER_IP + "/shop/diamond";                                                                     //购买钻石

    /**
     * Pairs with SHOP_PROP through the same /buy insertion used by SHOP_BUY_COIN.
     */
    public static final String SHOP_BUY_PROP = SERVER_IP + "/shop/buy/power";                                //购买道具

    public static final String USER_ASSET = SERVER_IP + "/user/asset";                                       // 获取用户资产信息
    /**
     * The lookup uses /user/certinfo while the submission uses /user/cert, two distinct paths.
     */
    public static final String USER_CERTINFO = SERVER_IP + "/user/certinfo";                                 // 获取实名认证信息
    public static final String USER_CERTINFO_SUBMIT = SERVER_IP + "/user/cert";                               // 实名认证信息提交
    public static final String TO_USER_SPEED_CARD = SERVER_IP + "/video/speedcard/use";                               //是否使用 快进卡
    public static final String FRESH_MESSAGE_COUNT = SERVER_IP + "/msg/fresh/count";                                      // 攒影师-消息-统计

    /**
     * The comment's two skill kinds both come from this single path.
     */
    public static final String SCOUT_SHOPBACKPACK = SERVER_IP + "/user/skill";                               // 攒影师-商店背包-技能 （读条技能+毒药技能）
    public static final String SCOUT_ORE_GATHER = SERVER_IP + "/user/coin/gather";                           // 攒影师-m币采集信息
    public static final String USER_TASK_COUNT = SERVER_IP + "/user/task/count";                             // 获取任务信息

    /**
     * The three task endpoints share the /user/task/ stem and differ in the final segment: count,
     * receive and today.
     */
    public static final String USER_TASK_RECEIVE = SERVER_IP + "/user/task/receive";                         // 领取任务
    public static final String USER_TASK_TODAY = SERVER_IP + "/user/task/today";                             // 获取今日任务列表
    public static final String TICKET_LIST = SERVER_IP + "/user/ticket/list";                                // 抢票 用户列表

    /**
     * The suggestion path extends the search path with /suggest, while the recommendation path
     * /discovery/searchkey is a separate route, not a child of it.
     */
    public static final String SEARCH_SUBMIT = SERVER_IP + "/discovery/search";                        // 搜索提交
    public static final String SEARCH_SUGGEST = SERVER_IP + "/discovery/search/suggest";               // 搜索提示
    public static final String SEARCH_RECOMMEND = SERVER_IP + "/discovery/searchkey";                   // 搜索推荐
    public static final String HISTORY_HOT = SERVER_IP + "/game/hot";                               // 热门剧处理

    public static final String MINE_INFO = SERVER_IP + "/user/home";                               // 我的页面 个人信息
    public static final String UPDATE_USER_INFO = SERVER_IP + "/user/update";                               // 修改个人信息
    /**
     * The path keeps its capital letters, /User/getUserInfo, unlike the lowercase /user/ paths
     * around it, and changing the case produces a different path.
     */
    public static final String getUserInfo = SERVER_IP + "/User/getUserInfo";                               // 获取用户信息
    public static final String USER_WORTHCOIN = SERVER_IP + "/user/worthcoin";                               // 地图中投币获取币数量接口
    public static final String WORKS_SELF_LIST = SERVER_IP + "/user/game/list";                               // 作品-我的上传 作品列表
    /**
     * The draft, trailer and review lists all live under /user/test/, while the self-uploaded list
     * uses /user/game/list.
     */
    public static final String WORKS_DRAFT_LIST = SERVER_IP + "/user/test/draft";                               // 作品-草稿 作品列表
    public static final String WORKS_SUBSCRIBE_LIST = SERVER_IP + "/user/test/trailer";                               // 作品-潜在订阅 作品列表
    public static final String WORKS_ONLINE_LIST = SERVER_IP + "/user/test/review";                               // 作品-初审上线 作品列表
    public static final String DRAFT_SCOUT_CHAPTER_ACHIEVEMENT = SERVER_IP + "/draft/chapter/achievement";               // 攒影草稿影集 显示 所获得成果

    /**
     * Rank and grade differ only in the last segment under /game/achievement/.
     */
    public static final String ACHIEVEMENT_RANK_LIST = SERVER_IP + "/game/achievement/rank";                               // 攒影师-成果-【主】-排名
    public static final String ACHIEVEMENT_GRADE_LIST = SERVER_IP + "/game/achievement/grade";                               // 攒影师-成果-专家信息

    public static final String SHOP_AD_COIN = SERVER_IP + "/shop/ad/coin";                               // 游戏内广告免费获取金币
    public static final String COMMENT_CENTER_LIST = SERVER_IP + "/msg/comment";                               // 攒影师-通知-评论中心-列表
    public static final String LIKE_CENTER_LIST = SERVER_IP + "/msg/action";                               // 攒影师-通知-赞我的-列表
    public static final String NOTIFICATION_CENTER_LIST = SERVER_IP + "/msg/notification";                               // 攒影师-通知-通知-列表
    public static final String SYSTEM_NOTIFICATION_CENTER_LIST = SERVER_IP + "/msg/sys";                               // 攒影师-通知-系统通知-列表
    /**
     * All profile endpoints here share the /zoe/ stem, and the count endpoints add /count to the
     * matching list path: /zoe/like for the list, /zoe/like/count for the number.
     */
    public static final String PROFILE_LIKENUM = SERVER_IP + "/zoe/like/count";                               // 个人主页-喜欢-数量
    public static final String PROFILE_FOCUSNUM = SERVER_IP + "/zoe/follow/count";                               // 个人主页-关注-数量
    public static final String PROFILE_WORKNUM = SERVER_IP + "/zoe/game/count";                               // 个人主页-作品-数量
    public static final String PROFILE_TOFOCUSOPTION = SERVER_IP + "/zoe/follow";                                // 个人主页-关注-取消关注
    public static final String PROFILE_FENSINUM = SERVER_IP + "/zoe/fans/count";                               // 个人主页-粉丝-数量
    public static final String PROFILE_LIKELIST = SERVER_IP + "/zoe/like";                                       // 个人主页-喜欢列表
    public static final String PROFILE_WORKLIST = SERVER_IP + "/zoe/game";                                      // 个人主页-作品列表
    public static final String PROFILE_FANSLIST = SERVER_IP + "/zoe/fans";                                       // 主页粉丝列表信息
    /**
     * This holds the same string as PROFILE_TOFOCUSOPTION, both SERVER_IP plus /zoe/follow.
     * Editing one constant leaves the other unchanged.
     */
    public static final String PROFILE_FOCUSLIST = SERVER_IP + "/zoe/follow";                                    // 主页关注列表界面

    public static final String PROFILE_INFO = SERVER_IP + "/zoe/home";                                          // 所有信息
    /**
     * Not the same as TO_GETRANK below, which inserts /my before /rank.
     */
    public static final String PROFILE_ACTORFAN = SERVER_IP + "/zoe/fans/rank";                                // 粉丝贡献值排行信息
    public static final String TO_GETRANK = SERVER_IP + "/zoe/fans/my/rank";                               // 个人排名

    public static final String SERIES_SHARE = SERVER_IP + "/game/forward";                               //分享
    public static final String SERIES_SPEEDCARDREWARD = SERVER_IP + "/video/coin/reward";                               //领取加速卡广告奖励
    public static final String VIDEO_COIN = SERVER_IP + "/video/coin";                               //进入视频详情时 将投币比例传给服务器
    /**
     * The draft twin of this endpoint is written as a full literal rather than built from
     * SERVER_IP.
     */
    public static final String VIDEO_pitch_coin = SERVER_IP + "/video/pitch/coin";                               //剧情中投币

    public static final String BIND_PHONE = SERVER_IP + "/user/bind";                               //绑定手机
    public static final String UNBIND = SERVER_IP + "/user/unbind";                               //解除绑定
    public static final String UPDATE_DOUYIN = SERVER_IP + "/user/douyin/account";                               //抖音账号

    public static final String CHANGE_PHONE_CODE = SERVER_IP + "/user/sms/send";                               //更换手机
    public static final String CHANGE_PHONE_CODE_CONFIRM = SERVER_IP + "/user/sms/valid";                               //更换手机
    /**
     * The two payment gateways share /pay/gateway/ and differ only in the final segment.
     */
    public static final String WECHAT_PAY = SERVER_IP + "/pay/gateway/wx";                               //微信
    public static final String ALI_PAY = SERVER_IP + "/pay/gateway/ali";                               //阿里


    //观看
    public static final String SERIESDETAIL_VIDEOINIT = SERVER_IP + "/video/init";//视频目录
    public static final String DRAFT_SERIESDETAIL_VIDEOINIT = SERVER_IP + "/draft/video/init";//草稿视频目录
    /**
     * Starting and resuming use the same path, so the request itself has to carry which of the two
     * is meant.
     */
    public static final String SERIESDETAIL_WATCH = SERVER_IP + "/video/game";                                        //开始观看 或者继续观看
    public static final String DRAFT_SERIESDETAIL_WATCH = SERVER_IP + "/draft/video/game";//草稿继续观看/开始游戏
    public static final String GET_VIDEO_COMMENT_LIST = SERVER_IP + "/comment/list";                             // 评论列表
    public static final String GET_VIDEO_PINLUNNUM = SERVER_IP + "/comment/total";                               //评论数目
    public static final String GET_VIDEO_COMMENT_SUBMIT = SERVER_IP + "/comment/submit";                             //提交评论
    public static final String GET_VIDEO_FRAGMENT_START = SERVER_IP + "/video/scene";                             //片段列表 开始
    public static final String DRAFT_GET_VIDEO_FRAGMENT_START = SERVER_IP + "/draft/video/scene";//草稿片段列表
    /**
     * Start and end of the fragment list are two paths, /video/scene and /video/next, and their
     * draft twins follow the /draft pattern.
     */
    public static final String GET_VIDEO_FRAGMENT_END = SERVER_IP + "/video/next";                               //片段列表 最后 范围 定于 开始id 与 最后id
    public static final String DRAFT_GET_VIDEO_FRAGMENT_END = SERVER_IP + "/draft/video/next";//草稿片段列表
    public static final String GET_VIDEO_COMMENT_ACTION = SERVER_IP + "/comment/action";                         //评论赞
    /**
     * From here the strings are keys rather than endpoints. Several values differ from their
     * constant names, for example isFavorite for VIDEO_ISFOLLOW, so code that reads stored or
     * parsed data must use the value text.
     */
    public static final String VIDEO_FORWARDNUM = "forwardNum";                                                //分享
    public static final String VIDEOOPEN = "videoopen";
    public static final String COINNUM = "HPNUM";//金币数量
    public static final String HPNUM = "HPNUM";//金币数量
    public static final String GEMNUM = "GEMNUM";//宝石数量
    public static final String TIPVIDEOCOIN = "TIPVIDEOCOIN";//行动数
    public static final String TABJSON = "TABJSON";
    public static final String USER_SEX = "USER_SEX";

    public static final String ISFRISTENTERVIDEO = "ISFRISTENTERVIDEO";
    public static final String FRISTSPEEDCARD = "FRISTSPEEDCARD";
    public static final String VIDEO_ISFOLLOW = "isFavorite";
    public static final String VIDEO_FOLLOWNUM = "favoriteNum";//关注数目
    public static final String SHARENUM = "SHARENUM";
    /**
     * These three video actions each have a draft twin below, under the same /draft insertion.
     */
    public static final String VIDEO_POWER_USE = SERVER_IP + "/video/rstr/option";     //步数恢复
    public static final String VIDEO_SKIP_USE = SERVER_IP + "/video/skip/use";     //使用跳过
    public static final String VIDEO_TIPS_USE = SERVER_IP + "/video/tips/use";     //使用提示

    public static final String DRAFT_VIDEO_POWER_USE = SERVER_IP + "/draft/video/rstr/option";     //草稿步数恢复
    public static final String DRAFT_VIDEO_SKIP_USE = SERVER_IP + "/draft/video/skip/use";   //草稿使用跳过
    public static final String DRAFT_VIDEO_TIPS_USE = SERVER_IP + "/draft/video/tips/use";     //草稿使用提示
    /**
     * The value equals SERVER_IP plus /draft/video/pitch/coin today, but because it is a literal
     * it does not follow a change to SERVER_IP.
     */
    public static final String DRAFT_VIDEO_pitch_coin = "https://api.app.example/v317/draft/video/pitch/coin";//草稿投币


    /**
     * One path serves both the followed list and the history list, so the request has to
     * distinguish them.
     */
    public static final String VIEWED_LIST = SERVER_IP + "/game/goon";                               //   观看已追列表和历史列表
    public static final String BINGE_CANCEL = SERVER_IP + "/user/favorite/cancel";                   //   取消已追

    public static final String LOAD_LIST = SERVER_IP + "/video/chapter";                         //系列观看主页
    public static final String STORE_LIST_DRAFT = SERVER_IP + "/draft/chapter/menu/store";       //存档道具列表
    public static final String FEELING_LIST_DRAFT = SERVER_IP + "/draft/video/crew";      //攒影工坊-观感列表
    public static final String ATTRIBUTE_LIST_DRAFT = SERVER_IP + "/draft/chapter/menu/attr";    //攒影工坊-属性列表
    public static final String ACHIEVEMENT_LIST_DRAFT = SERVER_IP + "/draft/chapter/menu/achievement";
    public static final String BUY_SAVE_DRAFT = SERVER_IP + "/draft/chapter/buy/archive";
    public static final String BUY_STORE_DRAFT = SERVER_IP + "/draft/chapter/buy/prop";
    public static final String SAVE_SUBMIT_DRAFT = SERVER_IP + "/draft/chapter/save/archive";               //存档提交
    public static final String LOAD_LIST_DRAFT = SERVER_IP + "/draft/video/chapter";             //系列观看主页


    /**
     * HOMESUB and SUBSCRIBE below hold the same string, and the home, refresh and subscribe paths
     * all sit under /discovery.
     */
    public static final String HOME = SERVER_IP + "/discovery";                                  //发现首页
    public static final String HOMEREFRESH = SERVER_IP + "/discovery/refresh";                   //广场刷新
    public static final String HOMESUB = SERVER_IP + "/discovery/subscibe";                      //广场订阅
    public static final String SUBSCRIBE = SERVER_IP + "/discovery/subscibe";                   //广场订阅

    public static final String FOCUS_LIST = SERVER_IP + "/discovery/follow";                      //关注列表
    public static final String HOT_ACTOR = SERVER_IP + "/discovery/actor";                      //热门演员列表
    public static final String USER_SUBSCRIBE = SERVER_IP + "/user/subscribe";                   //已追接口

    /**
     * Like getUserInfo, this path keeps its capital letters, /SysConfig/getVersion.
     */
    public static final String GETVERSION = SERVER_IP + "/SysConfig/getVersion";                   //检查更新

    public static final String DISCOVERYTAB = SERVER_IP + "/discovery/tab";                   //发现页签

    /**
     * Init and launch are separate paths under /user/, as are the cover list and its /del and
     * /upload children under /zoe/bgimg.
     */
    public static final String GET_USERINIT = SERVER_IP + "/user/init";
    public static final String GET_USERLUANCH = SERVER_IP + "/user/launch";
    public static final String COVER_LIST = SERVER_IP + "/zoe/bgimg";
    public static final String COVER_DELETE = SERVER_IP + "/zoe/bgimg/del";
    public static final String COVER_UPLOAD = SERVER_IP + "/zoe/bgimg/upload";

    public static final String GET_POPCORNTOTAL = SERVER_IP + "/user/popcorn";


    /****************** 微信相关 *********************/
    public static final String h5Url = "http://app.example/maker/maker.html";

    /**
     * These texts are shown to users as written, so wording changes here go straight into the
     * shared content.
     */
    public static final String SHARETIP = "闪剧，好玩的互动剧";
    public static final String SHAREAPKTIP = "闪剧，一个沉浸式互动剧社区。赶紧点击下载吧 。";
    public static final String SHAREAPKTITLE = "闪剧，好玩的互动剧";
    public static final String SHAREAPKPIC = "http://app.example/images/appicon_share.png";
    /**
     * The pkgname query carries this app's package name, com.garnotia.kankan. It must match the
     * package for the link to resolve to this app.
     */
    public static final String SHAREAPKURL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.garnotia.kankan";
    /*****************/

    public static final String H5SHAREAPKTIP = "我有工具和教程，就等有才华的你！";
    public static final String H5SHAREAPKTITLE = "闪剧制作中心 | 新一代互动剧制作平台";
    public static final String shareTitle="快来成为闪剧制作人吧";
    public static final String shareContent="闪剧编辑器，让互动视频制作如此简单";


    public static final String TAG = "JXAU";     // LogCat 中输出的 tag
    public static final int tabNormalSize = 30;

    /**
     * Both values are compile-time constants, so whatever opens the database with them gets the
     * values fixed at build time.
     */
    public static final int DBVERSION = 2; // 数据库版本
    public static final String DB_NAME = "shanju.db"; // 数据库名称
    /**
     * This is the only non-final member. It has no initializer, so it is null until some code
     * assigns it, and every reader in the process sees whatever was assigned last. It is not a
     * constant expression, so it is read at run time instead of being inlined.
     */
    public static String TABLE_NAME; // 表名称
    /******************* action *******************/
    public static final String LOGIN_SUCCESSFULLY = "packageName.login_successfully_action";  // 登录成功
    public static final String USERINFO_CHANGE_ACTION = "packageName.userinfo_change_action";  // 用户信息改变


     /****************td *************************/
    public static final String TDURL = "";      //td地址
    /**
     * A key, unlike the statistics endpoints that follow.
     */
    public static final String TDTIME="tdtime";      //td时间
    /**
     * The statistics endpoints use their own host, not SERVER_IP, share one path stem and differ
     * only in the final segment, so a change to SERVER_IP never moves them.
     */
    public static final String TD_HOME_VIEWVIDEO= "https://stat.app.example/parse/classes/ds_op_history";//首页浏览
    public static final String TD_USER_AD= "https://stat.app.example/parse/classes/ds_user_ad";//广告
    public static final String TD_VIDEO_USERFOLLOW= "https://stat.app.example/parse/classes/ds_user_follow";//点击关注
    public static final String TD_VIDEO_END= "https://stat.app.example/parse/classes/ds_player_end";//视频竖点结束
    public static final String TD_PHONE= "https://stat.app.example/parse/classes/ds_startup_environment";//手机环境
    public static final String TD_SHARE= "https://stat.app.example/parse/classes/ds_player_share";//事件分享
    public static final String TD_REPLAY= "https://stat.app.example/parse/classes/ds_user_replay";//点击再来一次
    public static final String TD_PLAYEEXIT= "https://stat.app.example/parse/classes/ds_player_exit";//视频退出

    /**
     * The text is the same as Android's ConnectivityManager.CONNECTIVITY_ACTION, which is why a
     * receiver registered with this string gets the platform's network-change broadcasts.
     */
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";  // 网络改变
    /************************ */


    /**
     * tencent 视频key
     */
    public static final int VIDEO_APP_ID=0;
    /**
     * The three keys differ only in their final digit, and each is a lookup name, not an address.
     */
    public static final String VIDEO_URL1 = "videourl1";           //腾讯视频id 的 key
    public static final String VIDEO_URL2 = "videourl2";           //腾讯视频id 的 key
    public static final String VIDEO_URL3 = "videourl3";           //腾讯视频id 的 key
    public static final String VIDEOVALUE_URL1 = "7447398156431285230";           //腾讯视频id
    public static final String VIDEOVALUE_URL2 = "7447398156441617659";           //腾讯视频id
    public static final String VIDEOVALUE_URL3 = "7447398156417262877";           //腾讯视频id

}
