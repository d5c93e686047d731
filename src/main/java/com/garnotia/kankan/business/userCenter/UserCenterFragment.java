/*
 * Drives the user's profile page, showing cached HP and gem counts, level and VIP details, three
 * tag counts and a reward-video row, refreshed by authenticated GET requests and one POST.
 * onCreateView runs initView, initAd, initData and setListener in that order. Request callbacks
 * write straight into widgets, and requestTopData and requestWatchAd also store HP and gems under
 * "HPNUM" and "GEMNUM" in AppSharedPreferences, which toSetPrograssBarWidth, toPlayHpAnimation and
 * resetTipText read back. A watch-ad tap shows the preloaded ad, and closing it after a verified
 * reward posts the claim, shows a lottery overlay and preloads the next ad.
 */
package com.garnotia.kankan.business.userCenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.garnotia.kankan.Fragment.HistoryVideoActivity;
import com.garnotia.kankan.R;
import com.garnotia.kankan.activity.MyShopBackPackActivity;
import com.garnotia.kankan.activity.ShopActivity;
import com.garnotia.kankan.activity.TalentGrowUpActivity;
import com.garnotia.kankan.activity.VipActivity;
import com.garnotia.kankan.base.BaseBusEvent;
import com.garnotia.kankan.base.BaseFragment;
import com.garnotia.kankan.bean.netmodel.OreModel;
import com.garnotia.kankan.bean.netmodel.UserAssetBean;
import com.garnotia.kankan.bean.netmodel.UserHomeModel;
import com.garnotia.kankan.bean.netmodel.UserLoginResModel;
import com.garnotia.kankan.business.adv.TTAdManagerHolder;
import com.garnotia.kankan.business.event.UpdatePortraitInfoEvent;
import com.garnotia.kankan.business.setting.CertificationActivity;
import com.garnotia.kankan.business.setting.FeedbackActivity;
import com.garnotia.kankan.business.setting.ModifiedDataActivity;
import com.garnotia.kankan.business.setting.SettingActivity;
import com.garnotia.kankan.business.works.WorksManageActivity;
import com.garnotia.kankan.commen.BusEventCode;
import com.garnotia.kankan.commen.UserState;
import com.garnotia.kankan.db.AppSharedPreferences;
import com.garnotia.kankan.popup.MToast;
import com.garnotia.kankan.popup.NoImgOneBtnPop;
import com.garnotia.kankan.utils.CommonUtils;
import com.garnotia.kankan.utils.DateFormatterTool;
import com.garnotia.kankan.utils.Intents;
import com.garnotia.kankan.utils.LogUtils;
import com.garnotia.kankan.utils.NetworkUtil;
import com.garnotia.kankan.utils.PhoneUtils;
import com.garnotia.kankan.utils.SoundUtils;
import com.garnotia.kankan.utils.TDUtils;
import com.garnotia.kankan.utils.glide.GlideUtils;
import com.garnotia.kankan.view.HomeTipView;
import com.garnotia.kankan.view.ObservableScrollView;
import com.garnotia.kankan.view.Shanju_toast;
import com.garnotia.kankan.view.ShopSucessView;
import com.garnotia.kankan.view.SpecialTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every widget field is assigned in initView, which onCreateView calls before initAd, initData and
 * setListener, so those later steps and the request callbacks they start can use the widgets.
 * Because setOnClickListener(this) compiles, the fragment itself is the View.OnClickListener, and
 * every tappable view ends up in onClick.
 */
public class UserCenterFragment extends BaseFragment {

    /**
     * Set from getActivity() in onCreateView before anything else uses it. It serves as the
     * Context for SoundUtils, Intents, toasts and the ad SDK, and as the Activity whose window
     * holds contentView.
     */
    private FragmentActivity mContext;

    private RelativeLayout       mRlVip;
    private TextView             mTvVip;
    private LinearLayout         mLlBind;
    private ImageView            mIvAvatar;
    private TextView             mTvNickname;
    private TextView             mTvNameTop;
    private TextView             mTvId;
    private ImageView            mIvBottom1;
    private ImageView            mIvBottom2;
    private TextView             mTvBottom;
    private LinearLayout         mLlTag3;
    private SpecialTextView      mTvTagCount1;
    private SpecialTextView      mTvTagCount2;
    private SpecialTextView      mTvTagCount3;
    /**
     * Parsed by getUserInfo from UserState.getUserCenterInfo(). It is null when nothing is stored,
     * so initWidget and the three tag clicks check it before reading any field.
     */
    private UserLoginResModel.DataBean.UserInfoBean userInfoBean;
    private TDUtils              tdUtils;
    private TextView             mTvTag1;
    private TextView             mTvTag2;
    private TextView             mTvTag3;
    /**
     * Created in onCreateView with mContext. initBottomAnim plays the love sound through it, and
     * onDestroy clears and nulls it.
     */
    SoundUtils           soundUtils;
    /**
     * Cleared by manageClick and set back to true by ClickTask 1000 ms later on the Timer's
     * thread.
     */
    private boolean canClick=true;
    /**
     * Wall-clock millis of the last accepted watch-ad tap. Starting at 0 means the first tap
     * always passes the 1000 ms check.
     */
    private long                 watchAdClickTime=0;
    /**
     * Filled by getLocationInWindow in initBottomAnim: index 0 is x and index 1 is y, in window
     * pixels. startBottomAnim subtracts these from avatarLocation to aim the flying heart.
     */
    int[] bottomTextLocation = new int[2];
    int[] avatarLocation = new int[2];
    /**
     * One Timer shared by manageClick and tagClick, so their tasks run one after another on its
     * single background thread. onDestroy cancels it, and Timer.schedule throws
     * IllegalStateException on a cancelled timer, so nothing may schedule on it after onDestroy.
     */
    Timer timer = new Timer();
    SpecialTextView hptext;
    SpecialTextView gemtext;
    FrameLayout hpbtn;
    FrameLayout coinbtn;
    FrameLayout gemfl;
    ObservableScrollView scrollview;
    SpecialTextView coin;
    private ImageView moneyimg;
    SpecialTextView moneyjiachengtext,jingyanjiachengtext,leveltext;
    TextView viptime,viptext;
    TextView videotext;

    LinearLayout levelli,moneylli,jingyanlli,progressli;
    ProgressBar     progressBar1;
    LinearLayout taskli,watchadli,myskillli,historyli,mysubscribeli,shopli,feedbackli,myworkli,producerli,ll_user_center_open;
    ImageView       iv_user_center_vip, hp_animation_img;
    ImageView       levelimg;
    TextView        taskmsg;

    /**
     * Set true on the first onDownloadActive callback of the ad's download listener and reset to
     * false by onIdle.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Created in initAd from the application context. loadAd calls it, so initAd must run before
     * any loadAd call.
     */
    private TTAdNative            mTTAdNative;

    RelativeLayout hpadd,gemadd;
    /**
     * Copied by requestTopData from the seconds value of the asset entry at index 1, the same
     * entry whose quantity becomes HPNUM.
     */
    long seconds;


    /**
     * Holds the vip field of the last successful user-home response and stays 0 until one arrives.
     * Both VIP entry points pass it to VipActivity as the "vipflag" extra.
     */
    int vipFlag;
    /**
     * The activity's android.R.id.content FrameLayout. Overlays added here (lottery result, HP/gem
     * tips) cover the whole activity rather than just this fragment's view.
     */
    FrameLayout contentView;
    /**
     * The last popup built by tipPop. It is kept so a second tap while a popup is still showing
     * does not open another.
     */
    NoImgOneBtnPop pop;


    public static UserCenterFragment newInstance() {
        // An empty Bundle is still attached, so callers of getArguments() get a Bundle rather than
        // null.
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void immersionInit() {
    }


    /**
     * Runs whenever the fragment becomes visible to the user, including tab switches that skip
     * onResume. It resets the scroll position and refreshes cached and server data.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // scrollview is non-null only once initView has run, so this guard skips every widget
        // update when the callback arrives before the view exists.
        if (scrollview!=null){
            scrollview.scrollTo(0,0);
            // Both keys default to 0 when never written, so a fresh install shows "0 / 100" and
            // "0" until requestTopData stores real values.
            int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
            int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
            hptext.setText(hpnum + " / 100");
            gemtext.setText(""+gemnum);

            // Passes false, while initData passes true on first creation. The progress bar and tip
            // text are recomputed from the stored HP right after.
            requestScoutData(false);
            toSetPrograssBarWidth();
            resetTipText();

        }
        // The page name matches the one in onSupportInvisible, so TCAgent pairs each start with
        // its end.
        TCAgent.onPageStart(mContext, "我的");

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        TCAgent.onPageEnd(mContext, "我的");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. A view rebuilt from the back stack finds it still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The layout is inflated with a null parent, so the root's layout_* attributes are not
        // resolved against a container; the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_user_center, null);
        // mContext must be set first, because SoundUtils, initView, initAd and initData all use
        // it.
        mContext = getActivity();
        soundUtils = new SoundUtils(mContext,1);
        // Order matters: initData's initWidget and request callbacks write into widgets bound
        // here, and setListener attaches listeners to views found here.
        initView(view);
        initAd();
        initData();
        setListener();
        return view;
    }

    @Override
    public void initView(View view) {

        tdUtils = new TDUtils(mContext);

        // The content frame is looked up once here; toChouJiang looks it up again only if it is
        // null, and tipLiVisbleAnimation always looks it up again.
        contentView = mContext.getWindow().getDecorView().findViewById(android.R.id.content);

        scrollview = view.findViewById(R.id.scrollview);
        // The scroll view is made focusable in touch mode and given focus.
        scrollview.setFocusableInTouchMode(true);
        scrollview.requestFocus();
        viptext = view.findViewById(R.id.viptext);
        viptime = view.findViewById(R.id.viptime);
        mRlVip = view.findViewById(R.id.rl_user_center_vip);
        mTvVip = view.findViewById(R.id.tv_user_center_vip);
        levelimg = view.findViewById(R.id.levelimg);
        // Shows a placeholder level badge built from "LV" until requestUserInfo replaces it with
        // "Lv" plus the real level.
        levelimg.setImageBitmap(Shanju_toast.imageOfLevel_base(mContext, "LV"));
        taskmsg = view.findViewById(R.id.taskmsg);
        hp_animation_img = view.findViewById(R.id.hp_animation_img);
        iv_user_center_vip = view.findViewById(R.id.iv_user_center_vip);


        hpbtn = view.findViewById(R.id.hpbtn);
        coinbtn = view.findViewById(R.id.coinbtn);
        gemfl = view.findViewById(R.id.gemfl);

        hptext =   view.findViewById(R.id.hptext);
        coin =   view.findViewById(R.id.coin);
        gemtext =   view.findViewById(R.id.gemtext);


        mLlBind = view.findViewById(R.id.ll_user_center_bind);
        mIvAvatar = view.findViewById(R.id.iv_user_center_avatar);
        mTvNickname = view.findViewById(R.id.tv_user_center_nickname);
        mTvNameTop = view.findViewById(R.id.tv_user_center_name_top);
        mTvId = view.findViewById(R.id.tv_user_center_id);
        RelativeLayout mRlSetting = view.findViewById(R.id.rl_user_center_setting);
        moneyimg = view.findViewById(R.id.moneyimg);
        RelativeLayout rl_user_center_updata = view.findViewById(R.id.rl_user_center_updata);
        LinearLayout mLlTag1 = view.findViewById(R.id.ll_user_center_tag_1);
        LinearLayout mLlTag2 = view.findViewById(R.id.ll_user_center_tag_2);
        mLlTag3 = view.findViewById(R.id.ll_user_center_tag_3);
        mTvTagCount1 = view.findViewById(R.id.stv_user_center_tag_count_1);
        mTvTagCount2 = view.findViewById(R.id.stv_user_center_tag_count_2);
        mTvTagCount3 = view.findViewById(R.id.stv_user_center_tag_count_3);
        mTvTag1 = view.findViewById(R.id.tv_user_center_tag_1);
        mTvTag2 = view.findViewById(R.id.tv_user_center_tag_2);
        mTvTag3 = view.findViewById(R.id.tv_user_center_tag_3);
        mIvBottom1 = view.findViewById(R.id.iv_user_center_bottom_1);
        mIvBottom2 = view.findViewById(R.id.iv_user_center_bottom_2);
        mTvBottom = view.findViewById(R.id.tv_user_center_bottom);

        taskli = view.findViewById(R.id.taskli);
        watchadli = view.findViewById(R.id.watchadli);
        myskillli = view.findViewById(R.id.myskillli);
        historyli = view.findViewById(R.id.historyli);
        mysubscribeli = view.findViewById(R.id.mysubscribeli);
        shopli = view.findViewById(R.id.shopli);
        feedbackli = view.findViewById(R.id.feedbackli);
        myworkli = view.findViewById(R.id.myworkli);
        producerli = view.findViewById(R.id.producerli);
        ll_user_center_open = view.findViewById(R.id.ll_user_center_open);
        leveltext = view.findViewById(R.id.leveltext);
        moneyjiachengtext = view.findViewById(R.id.moneyjiachengtext);
        jingyanjiachengtext = view.findViewById(R.id.jingyanjiachengtext);

        levelli = view.findViewById(R.id.levelli);
        moneylli = view.findViewById(R.id.moneylli);
        jingyanlli = view.findViewById(R.id.jingyanlli);

        progressBar1 = view.findViewById(R.id.progressBar1);
        progressli = view.findViewById(R.id.progressli);

        hpadd = view.findViewById(R.id.hpadd);
        gemadd = view.findViewById(R.id.gemadd);

        videotext = view.findViewById(R.id.videotext);

        // All of these route to onClick, which dispatches on the view id. setListener adds six
        // more views to the same handler.
        levelli.setOnClickListener(this);
        moneylli.setOnClickListener(this);
        jingyanlli.setOnClickListener(this);
        mLlBind.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        mLlTag1.setOnClickListener(this);
        mLlTag2.setOnClickListener(this);
        mLlTag3.setOnClickListener(this);
        mIvBottom2.setOnClickListener(this);
        mTvBottom.setOnClickListener(this);

        taskli.setOnClickListener(this);
        watchadli.setOnClickListener(this);
        myskillli.setOnClickListener(this);
        historyli.setOnClickListener(this);
        mysubscribeli.setOnClickListener(this);
        shopli.setOnClickListener(this);
        feedbackli.setOnClickListener(this);
        myworkli.setOnClickListener(this);
        producerli.setOnClickListener(this);
        ll_user_center_open.setOnClickListener(this);
        rl_user_center_updata.setOnClickListener(this);
        iv_user_center_vip.setOnClickListener(this);

        // Tells other EventBus subscribers BOTTOM_VISIBLENOANIMA each time this view is built. The
        // post is synchronous for subscribers with the default POSTING thread mode.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));

        ImageView watchadimg = view.findViewById(R.id.watchadimg);
        // The drawable must be an AnimationDrawable, or the cast on the next line throws
        // ClassCastException. It starts looping as soon as the view is built.
        watchadimg.setImageResource(R.drawable.anim_animate_video_coin);
        AnimationDrawable animationDrawable = (AnimationDrawable) watchadimg.getDrawable();
        animationDrawable.start();


        // The cached values are shown at once, so the header is filled before any network response
        // arrives. HP is always shown out of 100.
        int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
        int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
        hptext.setText(hpnum + " / 100");
        gemtext.setText(""+gemnum);


        // The HP glow animation always runs, but toPlayHpAnimation makes it visible only when the
        // stored HP is 100 or more.
        hp_animation_img.setImageResource(R.drawable.anim_home_hp);
        AnimationDrawable animationDrawable2 = (AnimationDrawable) hp_animation_img.getDrawable();
        animationDrawable2.start();
        toPlayHpAnimation();

        toSetPrograssBarWidth();
    }

    @Override
    public void initData() {
        setStatusBarColor(mContext, R.color.black_10);

        // getUserInfo must come before initWidget, because initWidget reads the userInfoBean it
        // parses. The requests that follow are asynchronous, and their callbacks may arrive in any
        // order.
        getUserInfo();
        initWidget();
        requestTopData();
        requestScoutData(true);

        initRequest();


        // Announces TO_USERCENTER_FAGMENT to other subscribers after the initial requests have
        // been sent.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.TO_USERCENTER_FAGMENT));
    }

    @Override
    public void setListener() {
        hpbtn.setOnClickListener(this);
        coinbtn.setOnClickListener(this);
        gemfl.setOnClickListener(this);
        mRlVip.setOnClickListener(this);
        hpadd.setOnClickListener(this);
        gemadd.setOnClickListener(this);
    }




    /**
     * Receives app-wide BaseBusEvent posts; with the default thread mode it runs on the posting
     * thread. The code appears to be an enum, since the case labels are bare constants, and
     * switching on a null enum throws NullPointerException, so a null event or code is dropped
     * first.
     */
    @Subscribe public void onEvent(BaseBusEvent busEvent) {
        if (busEvent==null||busEvent.getCode()==null){return;}
        switch (busEvent.getCode()){
            // The three count requests are independent, and each updates only its own counter when
            // it returns.
            case CODE_FOLLOW_ADD://当关注添加成功时
                requestTagCount(1);
                requestTagCount(2);
                requestTagCount(3);
                break;
            // Re-reads HP and gems from preferences, so whoever posts this must store the new
            // values first.
            case CODE_REFRESHTOP://刷新顶部数量
                int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
                hptext.setText(hpnum + " / 100");
                gemtext.setText(""+gemnum);
                toSetPrograssBarWidth();
                break;
            case CODE_ADV_WATCHED:
                // The event data must be a non-null Integer. Anything else throws on the cast or
                // unboxing, and only 0 triggers the reward claim.
                int comefrom = (int) busEvent.getData();
                if (comefrom==0){
                    requestWatchAd();
                }
                break;
            case CODE_REFRESH_MSGCOUNTM://更新任务红点
                int count = (int) busEvent.getData();
                // INVISIBLE rather than GONE keeps the red dot's space, so the row layout does not
                // shift when the count reaches 0.
                if (count>0){
                    taskmsg.setVisibility(View.VISIBLE);
                }else {
                    taskmsg.setVisibility(View.INVISIBLE);
                }
                break;
            case REFRESHTIP:
                resetTipText();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMsgFragment(Message msg) {

    }

    /**
     * Dispatches every click by view id. Most ids simply open an activity, and the rest open
     * popups, overlays, the shop on a given tab or the reward video.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_center_setting:
                Intents.startActivity(mContext, SettingActivity.class);
                break;
            case R.id.iv_user_center_avatar:
            case R.id.rl_user_center_updata:
                Intents.startActivity(mContext, ModifiedDataActivity.class);
                break;
            case R.id.ll_user_center_bind:
                // Starts the phone-binding flow. initWidget hides this row when any binding
                // already exists.
                Intents.bindPhone(mContext);
                break;
            case R.id.ll_user_center_tag_1:
                // Without stored user info the tag rows do nothing. userType 2 sends "2" and every
                // other type sends "1". The trailing 0, 1 or 2 follows tags 1, 2 and 3.
                if (userInfoBean == null) {
                    break;
                }
                if (userInfoBean.userType == 2) {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList,
                      userInfoBean.getAvatar(), userInfoBean.getNickname(), "2", 0);
                } else {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList,
                      userInfoBean.getAvatar(), userInfoBean.getNickname(), "1", 0);
                }
                break;
            case R.id.ll_user_center_tag_2:
                if (userInfoBean == null) {
                    break;
                }
                if (userInfoBean.userType == 2) {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList,
                      userInfoBean.getAvatar(), userInfoBean.getNickname(), "2", 1);
                } else {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList,
                      userInfoBean.getAvatar(), userInfoBean.getNickname(), "1", 1);
                }
                break;
            case R.id.ll_user_center_tag_3:
                if (userInfoBean == null) {
                    break;
                }
                if (userInfoBean.userType == 2) {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList,
                      userInfoBean.getAvatar(), userInfoBean.getNickname(), "2", 2);
                } else {
                    Intents.profileActivity(mContext, userInfoBean.getId(), userInfoBean.funcCodeList,
                      userInfoBean.getAvatar(), userInfoBean.getNickname(), "1", 2);
                }
                break;
            case R.id.iv_user_center_bottom_2:
            case R.id.tv_user_center_bottom:
                // The heart image and the text below it start the same fly-to-avatar animation,
                // which then opens the app store page.
                initBottomAnim();
                break;

            case R.id.taskli:
                Intents.startActivity(mContext, TalentGrowUpActivity.class);
                break;
            case R.id.watchadli:

                if (NetworkUtil.isNetwork(mContext)) {
                    // Taps on the watch-ad row within 1000 ms of the last accepted tap are
                    // dropped. watchAdClickTime only moves when the network check passed, so
                    // offline taps never start the 1 s window.
                    if (System.currentTimeMillis() - watchAdClickTime >= 1000) {
                        watchAdClickTime = System.currentTimeMillis();
                        // The network is checked again right before showing the ad.
                        if (NetworkUtil.isNetwork(mContext)) {
                            // mttRewardVideoAd is null until loadAd's callback delivers an ad and
                            // again after each initAd. In that state the tap shows nothing, yet it
                            // still starts the 1000 ms window.
                            if (mttRewardVideoAd != null) {
                                // This page start is paired with the TCAgent.onPageEnd call in the
                                // ad's onAdClose.
                                TCAgent.onPageStart(mContext, "我的-激励广告");
                                mttRewardVideoAd.showRewardVideoAd(mContext);
                            }
                        } else {
                            MToast.makeShortText(R.string.Network_error);
                        }
                    }
                } else {
                    MToast.makeShortText(R.string.Network_error);
                }

                break;
            case R.id.myskillli:
                Intents.startActivity(mContext, MyShopBackPackActivity.class);
                break;
            case R.id.historyli:
                Intents.startActivity(mContext, HistoryVideoActivity.class);
                break;
            case R.id.mysubscribeli:
                Intents.startActivity(mContext, SubscribeActivity.class);
                break;
            case R.id.shopli:
                Intents.startActivity(mContext, ShopActivity.class);
                break;
            case R.id.feedbackli:
                Intents.startActivity(mContext, FeedbackActivity.class);
                break;
            case R.id.myworkli:
                Intents.startActivity(mContext, WorksManageActivity.class);
                break;
            case R.id.producerli:
                Intents.startActivity(mContext, H5Activity.class);
                break;

            case R.id.ll_user_center_open:
                Intent intent = new Intent(mContext, VipActivity.class);
                // vipFlag is 0 until requestUserInfo succeeds, so a tap before then opens
                // VipActivity as for a non-member.
                intent.putExtra("vipflag",vipFlag);
                startActivity(intent);
                break;
            case R.id.iv_user_center_vip:
                Intent intent2 = new Intent(mContext, VipActivity.class);
                intent2.putExtra("vipflag",vipFlag);
                startActivity(intent2);
                break;
            case R.id.rl_user_center_vip:
                // Dims the VIP row to half opacity for one second as feedback while
                // CertificationActivity opens.
                tagClick(mRlVip);
                Intents.startActivity(mContext, CertificationActivity.class);
                break;
            case R.id.levelli:
                // Each of the three stat rows opens an explanatory popup through tipPop, with a
                // title and body text.
                tipPop("用户等级","用户等级通过经验来提来，经验可以通过日常任务，观看闪剧获得，同时花费钻石也会获得经验哦。");
                break;
            case R.id.moneylli:
                tipPop("体力加成", "体力加成可以通过提升等级、开通闪剧会员提升。该加成在获得体力时使用，体力可能会有小数，但是一般不展示，满整后会自动增加。");
                break;
            case R.id.jingyanlli:
                tipPop("经验加成", "经验加成可以通过提升等级、开通闪剧会员提升。该加成在获得经验时使用，经验可能会有小数，但是一般不展示，满整后会自动增加。");
                break;
            case R.id.hpbtn://tip点击事件
                // The type selects the overlay's content: 1 for the HP button and 2 for the gem
                // button. The current HP text is passed along.
                tipLiVisbleAnimation(1);
                break;
            case R.id.gemfl:
                tipLiVisbleAnimation(2);
                break;
            case R.id.hpadd:
                // The HP add button and the coin button open the shop on tab 0, and the gem add
                // button opens it on tab 1.
                toShopAct(0);
                break;
            case R.id.gemadd:
                toShopAct(1);
                break;
            case R.id.coinbtn:


                toShopAct(0);
                break;

        }

    }


    /**
     * Gson returns null for a null or empty string, so userInfoBean becomes null when no center
     * info is stored. Malformed JSON throws JsonSyntaxException here.
     */
    private void getUserInfo() {
        Gson gson = new Gson();
        userInfoBean = gson.fromJson(UserState.getUserCenterInfo(), UserLoginResModel.DataBean.UserInfoBean.class);
    }

    /**
     * Draws the profile header from userInfoBean. The labels of the three tags are always set, and
     * every other field is applied only when userInfoBean is non-null.
     */
    private void initWidget() {
        mTvTag1.setText("作品");
        mTvTag2.setText("关注");
        mTvTag3.setText("粉丝");

        if (userInfoBean != null) {
            // Only userType 2 shows the certification row; every other type hides it with GONE.
            if (userInfoBean.userType == 2) {
                mRlVip.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("闪剧");
                for (int i = 0; i < userInfoBean.funcCodeList.size(); i++) {
                    if (i == userInfoBean.funcCodeList.size() - 1) {
                        sb.append(getStaffName(userInfoBean.funcCodeList.get(i)));
                    } else {
                        sb.append(getStaffName(userInfoBean.funcCodeList.get(i))).append(" / ");
                    }
                }

            } else {
                mRlVip.setVisibility(View.GONE);
            }

            // The bind prompt hides as soon as any login method is linked: a phone object with a
            // non-empty number, or a WeChat, QQ or Weibo binding. A null phone object counts as no
            // phone.
            if ((userInfoBean.getPhone() != null && !TextUtils.isEmpty(userInfoBean.getPhone().getNumber()))
              || userInfoBean.isIsWechatBind() || userInfoBean.isIsQQBind() || userInfoBean.isIsWeiboBind()) {
                mLlBind.setVisibility(View.GONE);
            } else {
                mLlBind.setVisibility(View.VISIBLE);
            }
            // An empty avatar URL leaves whatever image the view already holds, and the same goes
            // for an empty nickname below.
            if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                GlideUtils.setNetCircleImage(mContext, userInfoBean.getAvatar(), mIvAvatar);
            }

            if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
                mTvNickname.setText(userInfoBean.getNickname());
            }
            // A pid of 0 counts as absent, and the id text keeps its layout default.
            if (userInfoBean.getPid() != 0) {
                mTvId.setText("闪剧号:" + userInfoBean.getPid());
            }
            // The day count comes from getTime(createdAt), so an account created within the last
            // day still reads 1.
            mTvBottom.setText("你已经在闪剧的世界里待了 " + getTime(userInfoBean.createdAt) +" 天\n超棒的 ( *¯ ³¯*)♡ㄘゅ");
        }
    }

    /**
     * Whole days since time, where time is in epoch milliseconds, with integer division flooring
     * the result and a minimum of 1. For example, created 36 h ago: 129,600,000 / 86,400,000 = 1
     * gives "1"; created 10 minutes ago gives 0, which becomes 1; a future time gives a negative
     * value, which also becomes 1.
     */
    private String getTime(long time) {
        long day = (System.currentTimeMillis() - time) / 1000 / 60 / 60 / 24;
        if (day < 1) {
            day = 1;
        }
        return day + "";
    }

    /**
     * Maps a staff function code to its label. Any code outside the four listed returns an empty
     * string instead of throwing.
     */
    private String getStaffName(int code) {
        String s;
        //10 制作人  45 导演   30 演员 40 编剧
        switch (code) {
            case 10:
                s = "制作人";
                break;
            case 45:
                s = "导演";
                break;
            case 40:
                s = "编剧";
                break;
            case 30:
                s = "演员";
                break;
            default:
                s = "";
        }
        return s;
    }


    /**
     * Sends the user-home request and the three count requests at once. Each checks the stored
     * token itself, so without login nothing is sent.
     */
    private void initRequest() {
        requestUserInfo();
        requestTagCount(1);
        requestTagCount(2);
        requestTagCount(3);

    }

    /**
     * 点击喜欢时的动画
     */
    private void initBottomAnim() {
        soundUtils.loveSound();
        mIvBottom2.setEnabled(false);
        mTvBottom.getLocationInWindow(bottomTextLocation);
        mIvAvatar.getLocationInWindow(avatarLocation);
        startBottomAnim(mIvBottom2);
    }

    private void startBottomAnim(ImageView imageView) {
        CommonUtils.jumpAnim(mContext, mIvBottom1);
        // The heart moves half the distance from the bottom text to the avatar, plus fixed offsets
        // of 10 dp in x and 117 dp in y, using integer division. For example, with the avatar at
        // (100, 300), the text at (60, 1500) and density 3: dx = 40 / 2 + 30 = 50 and dy = -1200 /
        // 2 + 351 = -249.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, (avatarLocation[0] - bottomTextLocation[0]) / 2 + CommonUtils.dip2px(mContext, 10), 0, (avatarLocation[1] - bottomTextLocation[1]) / 2 + CommonUtils.dip2px(mContext, 117));
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3, 1, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With false, each child keeps its own interpolator. The 600 ms set by setDuration below
        // is pushed down to all three children, so they move, fade and grow to 3x together.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvBottom2.setEnabled(true);
                try {
                    Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "不能打开app市场！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.setDuration(600);
        imageView.startAnimation(animationSet);
    }


    private void requestUserInfo() {

        Gson gson = new Gson();
        // Like the other requests, nothing is sent without stored login data and a token.
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean == null || databean.getToken() == null) {
            return;
        }

        // Tagging with this fragment lets OkGo cancel its requests by tag, and the cache key names
        // this request's entry in OkGo's cache, separate from the other requests'.
        GetRequest<String> mGetRequest = OkGo.<String>get("https://api.app.example/v317/user/home")
          .tag(this)
          .cacheKey("cacheUserHomeKey")
          .cacheMode(CacheMode.DEFAULT)
          .headers("client", "android")
          .headers("authorization", "Bearer " + databean.getToken())
          .params("userId", databean.getUserInfo().getId());
        mGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is already a String; toString just returns it.
                String json= response.body().toString();


                Log.e("requestUserInfo", json);

                if (json!=null&&!TextUtils.isEmpty(json)){
                    // UserHomeModel.turn does the parsing, and the result and its data are both
                    // null-checked before any widget is touched.
                    UserHomeModel userHomeModel = (UserHomeModel) UserHomeModel.turn(json,UserHomeModel.class);

                    if (userHomeModel!=null&&userHomeModel.getData()!=null){
                        // The level appears twice: as "Lv" plus the number in the text, and as a
                        // generated badge bitmap.
                        leveltext.setText("Lv"+userHomeModel.getData().getLevel());
                        levelimg.setImageBitmap(Shanju_toast.imageOfLevel_base(mContext, "Lv" + userHomeModel.getData().getLevel()));

                        // For example, coinPlus 5 and expPlus 10 show "+5" and "+10%"; only the
                        // experience bonus gets a percent sign.
                        moneyjiachengtext.setText("+"+userHomeModel.getData().getCoinPlus());
                        jingyanjiachengtext.setText("+"+userHomeModel.getData().getExpPlus()+"%");


                        // vipFlag is stored whatever the value. Only vip == 1 counts as a member,
                        // and any other value shows the empty VIP tag and hides the expiry line.
                        int vip = userHomeModel.getData().getVip();
                        vipFlag = vip;
                        if (vip==1){
                            iv_user_center_vip.setImageResource(R.mipmap.tag_vip);
                            viptext.setText("已开通闪剧会员");
                            long vipexprie = userHomeModel.getData().getVipExpire();

                            // The expiry value from the response is formatted by
                            // DateFormatterTool.getDateToString2, and the expiry suffix is
                            // appended.
                            String viptimestr = DateFormatterTool.getDateToString2(vipexprie);
                            viptime.setText(viptimestr+"到期");
                            viptime.setVisibility(View.VISIBLE);
                        }else {
                            iv_user_center_vip.setImageResource(R.mipmap.tag_vip_empty);
                            viptext.setText("开通闪剧会员，经验体力加成通通翻倍！");
                            viptime.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }

    /**
     * The position picks one of three count endpoints. The callback captures position again to
     * choose which counter to fill, and the shown callers pass only 1, 2 and 3.
     */
    private void requestTagCount(int position) {
        String url = "";
        switch (position) {
            case 1://作品数量接口
                url = "https://api.app.example/v317/zoe/game/count";
                break;
            case 2://关注数量接口
                url = "https://api.app.example/v317/zoe/follow/count";
                break;
            case 3://粉丝数量接口
                url = "https://api.app.example/v317/zoe/fans/count";
                break;
        }
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);

        if (databean!=null&&databean.getToken()!=null){
            GetRequest<String> mGetRequest = OkGo.<String>get(url)
              .tag(this)
              .cacheKey("cacheTagCountKey" + position)
              .cacheMode(CacheMode.DEFAULT)
              .headers("client","android")
              .headers("authorization", "Bearer " +databean.getToken())
              .params("userId",databean.getUserInfo().getId());
            mGetRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body().toString();
                    LogUtils.d(json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // Only code 0 updates a counter. A missing "code" or a non-integer "data"
                        // throws JSONException, which is caught and logged, leaving the counter as
                        // it was.
                        if (object.getInt("code") == 0) {
                            switch (position) {
                                case 1:
                                    mTvTagCount1.setText("" + object.getInt("data"));
                                    break;
                                case 2:
                                    mTvTagCount2.setText("" + object.getInt("data"));
                                    break;
                                case 3:
                                    mTvTagCount3.setText("" + object.getInt("data"));
                                    break;

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }



    /**
     * Triggered when the stored portrait or profile changes. The work moves to the UI thread
     * because the event may be posted from a background thread, and it re-parses the stored info
     * before redrawing the header.
     */
    @Subscribe
    public void onUpdatePortraitInfoEvent(UpdatePortraitInfoEvent event) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getUserInfo();
                initWidget();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView. After this, no further EventBus events reach
        // the fragment.
        EventBus.getDefault().unregister(this);
        // Cancelling drops pending ClickTask and TagClickTask runs.
        timer.cancel();
        // Both helpers are released once and nulled, so a repeated onDestroy skips them.
        if (soundUtils!=null){
            soundUtils.clearSound();
            soundUtils=null;
        }
        if (tdUtils!=null){
            tdUtils.toDestory();
            tdUtils=null;
        }
    }

    /**
     * 设置状态栏的颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(color));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // leveltext is set only after initView, so before the view exists no request is sent.
        // Afterward, each resume refetches level and VIP data, so returning from VipActivity shows
        // any change.
        if (leveltext!=null){
            requestUserInfo();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Blocks clicks for one second: canClick goes false now, and ClickTask restores it on the
     * Timer's thread.
     */
    private void manageClick() {
        canClick = false;
        timer.schedule(new ClickTask(), 1000);
    }

    /**
     * Dims the view to half opacity and restores it on the main thread after 1000 ms, timed by the
     * shared Timer.
     */
    private void tagClick(View view) {
        view.setAlpha(0.5f);
        timer.schedule(new TagClickTask(view), 1000);
    }

    /**
     * Runs on the Timer's background thread, so it posts the alpha reset onto the view's UI
     * thread, because views must be changed on the main thread.
     */
    class TagClickTask extends TimerTask {
        private View view;

        public TagClickTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setAlpha(1);
                }
            });
        }
    }


    class ClickTask extends TimerTask {
        @Override
        public void run() {
            canClick = true;
        }
    }

    /**
     * Fetches the coin-growth data. On code 0 the parsed OreModel is stored in oreModel, and
     * initScoutWidget then reads it from that field. Without a stored token, nothing is sent.
     */
    public void requestScoutData(boolean refreshTime) {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null && databean.getToken() != null) {
            GetRequest<String> mGetRequest = OkGo.<String>get("https://api.app.example/v317/user/coin/grow")
                    .tag(this)
                    .cacheKey("cacheCoinGrowKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken());
            mGetRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body().toString();
                    Log.e("requestScoutData", json);
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        if (code == 0) {
                            oreModel = (OreModel) OreModel.turn(json, OreModel.class);
                            initScoutWidget(refreshTime);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The last successful coin-growth response, replaced on each success and never cleared.
     */
    OreModel oreModel;
    /**
     * Both are copied from oreModel in initScoutWidget; coinCount truncates the response's coin
     * value to an int.
     */
    int coinRadix;
    private int coinCount;

    /**
     * Copies the radix and coin count, then posts CODE_REFRESH_MSGCOUNTMCOIN carrying the gather
     * date, so other subscribers can update from it. A null model or null data skips everything.
     */
    private void initScoutWidget(boolean refreshTime) {
        if (oreModel != null && oreModel.getData() != null) {
            coinRadix = oreModel.getData().getCoinRadix();
            coinCount = (int) oreModel.getData().getCoin();
            BaseBusEvent event = new BaseBusEvent(BusEventCode.CODE_REFRESH_MSGCOUNTMCOIN);
            event.setData(oreModel.getData().getGatherDate());
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Splits a millisecond span into days, hours, minutes and seconds, and formats HH:mm:ss with
     * the days left out. For example, 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, and returns
     * "01:01:01". After the days are removed, the hours are below 24, so non-negative input always
     * gives two digits per field.
     */
    public String chargeSecondsToNowTime(long millisUntilFinished) {
        long day = millisUntilFinished / (24 * 60 * 60 * 1000);
        long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long min = ((millisUntilFinished - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) / (60 * 1000);
        long s = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000) / 1000;

        String strhour = hour + "";
        if (hour <= 9) {
            strhour = "0" + hour;
        }

        String strfen = min + "";
        if (min <= 9) {
            strfen = "0" + min;
        }

        String strmiao = s + "";
        if (s <= 9) {
            strmiao = "0" + s;
        }
        return strhour + ":" + strfen + ":" + strmiao;
    }

    /**
     * Fetches the user's assets and expects at least three entries. The code treats index 1 as HP
     * and index 2 as gems; a shorter list changes nothing.
     */
    public void requestTopData() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null && databean.getToken() != null) {
            GetRequest<String> mGetRequest = OkGo.<String>get("https://api.app.example/v317/user/asset")
                    .tag(this)
                    .cacheKey("cacheAssetKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client", "android")
                    .headers("authorization", "Bearer " + databean.getToken());
            mGetRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body().toString();
                    Log.e("requestTopData", json);

                    if (json != null && !TextUtils.isEmpty(json)) {
                        try {
                            JSONObject object = new JSONObject(json);
                            int code = object.getInt("code");
                            if (code == 0) {
                                UserAssetBean userAssetBean = (UserAssetBean) UserAssetBean.turn(json, UserAssetBean.class);

                                if (userAssetBean != null
                                        && userAssetBean.getData() != null && userAssetBean.getData().size() >= 3) {
                                    // Gems are shown straight from the response, while HP is first
                                    // stored, then read back from preferences for the text, the
                                    // bar and the glow.
                                    gemtext.setText(userAssetBean.getData().get(2).getQuantity() + "");

                                    AppSharedPreferences.editorPutInt("HPNUM", userAssetBean.getData().get(1).getQuantity());
                                    AppSharedPreferences.editorPutInt("GEMNUM", userAssetBean.getData().get(2).getQuantity());


                                    seconds = userAssetBean.getData().get(1).getSeconds();

                                    // Reading back the value just stored keeps hptext and
                                    // toSetPrograssBarWidth on the same HPNUM.
                                    int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                                    hptext.setText(hpnum + " / 100");
                                    Log.e("toSetPrograssBarWidth", "requestTopData");
                                    toSetPrograssBarWidth();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * The indextable extra picks the shop tab that opens: 0 from the HP and coin buttons, 1 from
     * the gem button.
     */
    private void toShopAct(int indextable) {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("indextable",indextable);
        mContext.startActivity(intent);
    }

    /**
     * Claims the ad reward. It is reached from onAdClose after a verified reward and from a
     * CODE_ADV_WATCHED event with data 0. On code 0 with non-empty data, it stores the returned
     * coin as HPNUM, shows the lottery overlay for adCoin, updates the tip text and preloads the
     * next ad.
     */
    public void requestWatchAd() {
        Gson gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if (databean != null && databean.getToken() != null) {
            PostRequest<String> mPostRequest = OkGo.<String>post("https://api.app.example/v317/shop/ad/coin")
              .tag(this)
              .cacheKey("cacheAdCoinKey")
              .cacheMode(CacheMode.DEFAULT)
              .headers("client", "android")
              .headers("authorization", "Bearer " + databean.getToken());
            mPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body().toString();
                    Log.e("requestWatchAd", json);
                    if (json != null && !TextUtils.isEmpty(json)) {
                        try {
                            JSONObject js = new JSONObject(json);
                            int code = js.getInt("code");
                            if (code == 0) {
                                // getString must return non-empty text before the same key is read
                                // as an object. A "data" that is not an object throws, and the
                                // broad catch logs it.
                                String data = js.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject dataobject = js.getJSONObject("data");
                                    int coin = dataobject.getInt("coin");
                                    int adCoin = dataobject.getInt("adCoin");
                                    AppSharedPreferences.editorPutInt("HPNUM", coin);

                                    toChouJiang(adCoin);

                                    resetTipText();

                                    // initAd first nulls mttRewardVideoAd, so watch-ad taps do
                                    // nothing until the next ad finishes loading.
                                    initAd();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }



    /**
     * A new popup is built only when none exists or the last one is no longer showing, so rapid
     * taps cannot stack popups. It is anchored on the avatar, and its single button dismisses it.
     */
    private void tipPop(String title, String msg) {
        if (pop==null||!pop.isShow()){
            pop = new NoImgOneBtnPop(mContext);
            pop.initPopupWindow(mIvAvatar,title,msg,"好的",2);
            pop.setOnButtonClickListener(new NoImgOneBtnPop.OnButtonClickListener() {
                @Override
                public void onPopClick2() {
                    pop.dismiss();
                }
            });
        }
    }


    /**
     * 观看广告获取体力成功后的抽奖
     */
    private void toChouJiang(int adCoin) {
        ShopSucessView shopSucessView = new ShopSucessView(mContext, 6, adCoin);
        if (contentView!=null){
            contentView.addView(shopSucessView);
        }else {
            contentView = mContext.getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(shopSucessView);
        }

    }

    /**
     * 显示tip
     * @param type
     */
    private void tipLiVisbleAnimation(int type) {
        HomeTipView homeTipView = new HomeTipView(mContext,type,hptext.getText()+"");
        contentView = mContext.getWindow().getDecorView().findViewById(android.R.id.content);

        contentView.addView(homeTipView);
    }


    /**
     * 设置进度条的长度，和动画
     */
    private void toSetPrograssBarWidth() {

        //判断体力达到100时，添加图片动画  体力的进度条
        // Runs 100 ms later so hptext has been laid out and getWidth() is no longer 0. The bar is
        // 18 dp wider than the HP text. For example, at density 2 with a 120 px text, lp.width =
        // 36 + 120 = 156 px.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int progresswidht = hptext.getWidth();

                Log.e("toSetPrograssBarWidth",progresswidht+"");

                ViewGroup.LayoutParams lp = progressBar1.getLayoutParams();
                lp.width = PhoneUtils.dp2px(mContext,18) + progresswidht;
                progressBar1.setLayoutParams(lp);


                // Progress is capped at 100: a stored HP of 130 sets 100, and 45 sets 45. The glow
                // visibility is then recomputed from the same stored value.
                int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                if (hpnum>=100){
                    progressBar1.setProgress(100);
                }else {

                    progressBar1.setProgress(hpnum);

                }

                toPlayHpAnimation();

            }


        }, 100);

    }


    /**
     * 判断图片动画是否显示
     */
    private void toPlayHpAnimation(){
        int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
        if (hpnum>=100){
            hp_animation_img.setVisibility(View.VISIBLE);
        }else {
            hp_animation_img.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks the watch-ad row's label from the stored HP: at 100 or more it offers a fixed HP gain,
     * and below 100 it offers a refill.
     */
    private void resetTipText(){
        int hpnum = AppSharedPreferences.getInt("HPNUM", 0);//看视频充体力
        if (hpnum>=100){
            videotext.setText("看视频得5体力");

        }else {
            videotext.setText("看视频补满体力");
        }
    }


    /**
     * The current ad is cleared before the reload, so a consumed or stale ad is never shown again.
     * The native loader is built on the application context, and loadAd then requests a new reward
     * video.
     */
    private void initAd() {
        mttRewardVideoAd = null;
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);
        mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
        loadAd("YOUR_AD_CODE_ID",1);
    }


    /**
     * Builds the ad request and stores the ad only when it loads. onError does nothing, so
     * mttRewardVideoAd stays null from initAd until a later initAd succeeds.
     */
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
          .setCodeId(codeId)
          .setSupportDeepLink(true)
          .setImageAcceptedSize(1080, 1920)
          .setRewardName("视频广告") //奖励的名称
          .setRewardAmount(1)  //奖励的数量
          .setUserID("5908")
          .setMediaExtra("media_extra")
          .setOrientation(orientation) //期望视频的播放方向
          .build();


        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Listeners are attached here, before onClick can show the ad, so every ad shown
                // already has its reward and download handlers.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Each loaded ad has its own listener, so this starts false for every new ad,
                    // and only that ad's onRewardVerify can set it.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                       // Closing the reward video claims the reward once onRewardVerify has
                       // confirmed it: requestWatchAd posts to the ad-coin endpoint, and its
                       // success path stores the new HP, shows the lottery view, updates the tip
                       // text and loads a fresh ad. Closing early claims nothing.
                       if (rewardVerified) {
                           requestWatchAd();
                       }

                        TCAgent.onPageEnd(mContext, "我的-激励广告");

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error discards the ad and loads a fresh one through initAd.
                        initAd();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Records the SDK's verdict for onAdClose. A false verdict after a true
                        // one clears the claim again.
                        rewardVerified = rewardVerify;
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first active-download callback flips the flag; later progress
                        // callbacks leave it true until onIdle.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * The loaded reward video. It is null between an initAd call and the next onRewardVideoAdLoad,
     * and onClick shows it only when non-null.
     */
    private TTRewardVideoAd mttRewardVideoAd;
}
