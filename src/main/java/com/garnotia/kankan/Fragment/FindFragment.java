/*
 * Fragment with a top bar showing HP (out of 100) and gem counts, above a tab strip and a pager
 * that holds one FindChidFragment per channel. initView binds the views, calls initData (EventBus
 * registration plus the asset request) and then initTab, which builds the channel pages from
 * cached JSON or from a server request. The counts are shared through AppSharedPreferences keys
 * "HPNUM" and "GEMNUM": the asset response writes them, and visibility changes, bus events and the
 * progress bar read them back. Bus events also trigger a refetch or toggle the share overlay, and
 * clicks open the shop, search, H5 screen or a tip overlay.
 */
package com.garnotia.kankan.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.garnotia.kankan.R;
import com.garnotia.kankan.activity.ShopActivity;
import com.garnotia.kankan.adapter.ChannelPagerAdapter;
import com.garnotia.kankan.base.BaseBusEvent;
import com.garnotia.kankan.base.BaseFiveFragment;
import com.garnotia.kankan.bean.netmodel.Channel;
import com.garnotia.kankan.bean.netmodel.UserAssetBean;
import com.garnotia.kankan.bean.netmodel.UserLoginResModel;
import com.garnotia.kankan.business.search.SearchActivity;
import com.garnotia.kankan.business.userCenter.H5Activity;
import com.garnotia.kankan.commen.BusEventCode;
import com.garnotia.kankan.commen.UserState;
import com.garnotia.kankan.db.AppSharedPreferences;
import com.garnotia.kankan.utils.Intents;
import com.garnotia.kankan.utils.PhoneUtils;
import com.garnotia.kankan.view.HomeTipView;
import com.garnotia.kankan.view.SpecialTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons: setListener passes this to each view, and
 * onClick dispatches on the view id.
 */
public class FindFragment extends BaseFiveFragment {
    ProgressBar progressBar1;
    RelativeLayout findtoprl;
    FrameLayout hpbtn;
    FrameLayout coinbtn;
    FrameLayout gemfl;
    /**
     * Shows "N / 100", and its measured width also sets the width of progressBar1.
     */
    SpecialTextView hptext;
    SpecialTextView coin;
    SpecialTextView gemtext;

    XTabLayout  tab_channel;

    ViewPager vp_content;
    RelativeLayout popsharebg;
    RelativeLayout hpadd;
    RelativeLayout gemadd;
    RelativeLayout rootrl;
    TextView notabtext;
    LinearLayout progressli;
    ImageView hp_animation_img;
    RelativeLayout searchiv;
    RelativeLayout addiv;

    private ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * One child page per channel entry, in the same order as channel.getData(); each
     * initChannelFragments call appends to it.
     */
    private List<FindChidFragment> mChannelFragments = new ArrayList<>();
    /**
     * Parsed tab list, taken from the cache or the network response, and set before
     * initChannelFragments reads it.
     */
    Channel channel;
    /**
     * Host activity set in initView, used for analytics, intents, dp conversion and the window
     * decor view.
     */
    private Activity mContext;
    /**
     * Latest asset response; the code reads entry 1 as HP and entry 2 as gems.
     */
    UserAssetBean userAssetBean;

    FrameLayout contentView;

    public static FindFragment newInstance() {
        Bundle args = new Bundle();
        FindFragment mFragment = new FindFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // Ends the analytics page timing started under the same page name in onSupportVisible.
        TCAgent.onPageEnd(mContext, "推荐");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        TCAgent.onPageStart(mContext, "推荐");
        // Broadcasts three BusEventCode events to other subscribers each time this page becomes
        // visible.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.BOTTOM_VISIBLENOANIMA));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_PAUSE));
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_SERIESDETAIL_VIDEO_DESTROY));


      ImmersionBar.with(mContext).statusBarColor(R.color.transparent).statusBarDarkFont(true).init();

        // hptext is null until initView has bound the views, so the refresh is skipped before
        // then; otherwise the counts are reloaded from preferences in case they changed while the
        // page was hidden.
        if(hptext!=null){
            int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
            int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
            hptext.setText(hpnum+" / 100");
            gemtext.setText(gemnum+"");
            toSetPrograssBarWidth();
        }


    }

    @Override
    protected int setLayoutId() {
        return R.layout.two_minutes_fragment_layout;
    }

    @Override
    public void initView() {
        // Assigned before anything else because later steps, including the delayed bar sizing, use
        // mContext.
        mContext =getActivity();
        progressBar1=mRootView.findViewById(R.id.progressBar1);
        findtoprl=mRootView.findViewById(R.id.findtoprl);
        hpbtn=mRootView.findViewById(R.id.hpbtn);
        coinbtn=mRootView.findViewById(R.id.coinbtn);
        gemfl=mRootView.findViewById(R.id.gemfl);
        hptext=mRootView.findViewById(R.id.hptext);
        coin=mRootView.findViewById(R.id.coin);
        gemtext=mRootView.findViewById(R.id.gemtext);
        tab_channel=mRootView.findViewById(R.id.tab_channel);
        vp_content=mRootView.findViewById(R.id.vp_content);
        popsharebg=mRootView.findViewById(R.id.popsharebg);
        hpadd=mRootView.findViewById(R.id.hpadd);
        gemadd=mRootView.findViewById(R.id.gemadd);

        rootrl=mRootView.findViewById(R.id.rootrl);
        notabtext=mRootView.findViewById(R.id.notabtext);
        progressli=mRootView.findViewById(R.id.progressli);
        hp_animation_img=mRootView.findViewById(R.id.hp_animation_img);
        searchiv=mRootView.findViewById(R.id.searchiv);
        addiv=mRootView.findViewById(R.id.addiv);

        searchiv.setVisibility(View.VISIBLE);
        addiv.setVisibility(View.VISIBLE);




        // The asset request is asynchronous, so the preference reads below show the last stored
        // counts, and the response updates them later.
        initData();

        int hpnum=AppSharedPreferences.getInt("HPNUM",0);
        int gemnum=AppSharedPreferences.getInt("GEMNUM",0);

        hptext.setText(hpnum+" / 100");
        gemtext.setText(gemnum+"");
        hp_animation_img.setImageResource(R.drawable.anim_home_hp);
        // The cast requires anim_home_hp to be an AnimationDrawable; the animation keeps running,
        // and toPlayHpAnimation only shows or hides the image.
        AnimationDrawable animationDrawable =(AnimationDrawable) hp_animation_img.getDrawable();
        animationDrawable.start();
        toPlayHpAnimation();

        initTab();


    }


    // Use the cached tab list when it is valid, otherwise fetch it from the server
    private void initTab(){
        // The cache counts as valid only if it parses, has code 0 and has at least one channel.
        // For example, a cached {"code":1} or malformed text falls through to requestTabData, and
        // a parse exception is caught and does the same.
        String tabjson=AppSharedPreferences.getString("TABJSON","");
        if(tabjson!=null&&!TextUtils.isEmpty(tabjson))
        {
            try {
                JSONObject jsonObject = new JSONObject(tabjson);
                int code =jsonObject.getInt("code");
                if(code==0)
                {
                    channel = (Channel) Channel.turn(tabjson, Channel.class);
                    if(channel!=null&&channel.getData()!=null&&channel.getData().size()>0)
                    {

                        initChannelFragments();
                    }else
                    {
                        requestTabData();
                    }
                }else
                {
                    requestTabData();
                }

            } catch (Exception e) {
                e.printStackTrace();
                requestTabData();
            }
        }else
        {
            requestTabData();


        }
    }

    /**
     * Creates one child fragment per channel, passing its tabCode as the only argument, and then
     * attaches them to the pager.
     */
    private void initChannelFragments() {

        for (int i = 0; i < channel.getData().size(); i++) {
            FindChidFragment channelFragment = new FindChidFragment();
            Bundle bundle = new Bundle();

            bundle.putString("tabCode", channel.getData().get(i).getTabCode());
            channelFragment.setArguments(bundle);
            mChannelFragments.add(channelFragment);
        }
        initChannelListener();

       // With exactly one channel the tab strip is removed from the layout and notabtext is shown
       // in its place; two or more channels show the strip instead.
       if(channel.getData().size()==1)
       {
            tab_channel.setVisibility(View.GONE);
           notabtext.setVisibility(View.VISIBLE);
       }else
       {
           tab_channel.setVisibility(View.VISIBLE);
           notabtext.setVisibility(View.GONE);
       }
    }

    public void initChannelListener() {
        // The adapter pairs each fragment with the channel entry at the same index, so both lists
        // must have the same order and length.
        mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, channel.getData(), getChildFragmentManager());
        vp_content.setAdapter(mChannelPagerAdapter);
        // Sets the offscreen limit to the channel count, so every page stays alive; for example, 5
        // channels keep up to 5 pages retained on each side of the current one.
        vp_content.setOffscreenPageLimit(channel.getData().size());

        // Called after setAdapter so the tabs are built from the adapter's pages.
        tab_channel.setupWithViewPager(vp_content);


        tab_channel.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        tab_channel.setSelectedTabIndicatorHeight(PhoneUtils.dp2px(mContext, 4));
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }




    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so the check lets initData run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestTopData();

    }

    long seconds;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mHandler comes from the base class; its pending messages are dropped, and the bus is
        // unregistered so no event reaches this fragment after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Uses the default posting thread mode, so the handlers run on the poster's thread, and the
     * view updates below rely on events being posted from the main thread.
     */
    @Subscribe
    public void onEvent(BaseBusEvent busEvent) {
        switch (busEvent.getCode()) {

            // Only re-reads the stored counts; CODE_REFRESHTOPData instead fetches fresh values
            // from the server.
            case CODE_REFRESHTOP:


                int hpnum = AppSharedPreferences.getInt("HPNUM", 0);
                int gemnum = AppSharedPreferences.getInt("GEMNUM", 0);
                hptext.setText(hpnum+" / 100");
                gemtext.setText(gemnum+"");
                toSetPrograssBarWidth();


                break;
            case CODE_REFRESHTOPData:

              requestTopData();


                break;



            // Both dialog events only hide or show the popsharebg overlay.
            case HOMESHEFFTDIALOGDISMISS:

                popsharebg.setVisibility(View.GONE);
                break;
            case HOMESHEFFTDIALOGSHOW:

                popsharebg.setVisibility(View.VISIBLE);
                break;




        }
    }

    @Override
    public void handleMsgFragment(Message msg) {

    }

    @Override
    public void setListener() {
        hpbtn.setOnClickListener(this);
        coinbtn.setOnClickListener(this);
        gemfl.setOnClickListener(this);
        hpadd.setOnClickListener(this);
        gemadd.setOnClickListener(this);
        rootrl.setOnClickListener(this);
        searchiv.setOnClickListener(this);
        addiv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // coinbtn and gemadd both open shop tab 1, hpadd opens tab 0, and hpbtn and gemfl show
            // tip overlays of type 1 and 2.
            case R.id.coinbtn:


                toShopAct(1);

                break;
            case R.id.hpbtn:

                tipLiVisbleAnimation(1);

                break;

            case R.id.gemfl:

                tipLiVisbleAnimation(2);


                break;

            case R.id.hpadd:

                toShopAct(0);

                break;




            case R.id.gemadd:

                toShopAct(1);

                break;
            case R.id.searchiv:

                // Search and the H5 screen open with no extras.
                Intents.startActivity(mContext, SearchActivity.class);

                break;
            case R.id.addiv:

                Intents.startActivity(mContext, H5Activity.class);
                break;



        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();

    }


    public void requestTopData() {

        Gson     gson = new Gson();
        // The token is read from the stored user-info JSON; with no user info or no token, no
        // request is made and the displayed counts stay as they are.
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if(databean!=null&&databean.getToken()!=null)
        {
            // The cache key with CacheMode.DEFAULT lets OkGo's cache handling apply to this call;
            // only onSuccess is overridden, so a failed request changes nothing.
            OkGo.<String>get("https://api.app.example/v317/user/asset")
                    .tag(this)
                    .cacheKey("cacheAssetKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client","android")
                    .headers("authorization","Bearer "+databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json=response.body().toString();

                            Log.e("requestTopData",json);
                            if(json!=null&&!TextUtils.isEmpty(json))
                            {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    int code =jsonObject.getInt("code");
                                    if(code==0)
                                    {

                                        userAssetBean = (UserAssetBean) UserAssetBean.turn(json, UserAssetBean.class);

                                        // Requiring at least three entries keeps get(1) and get(2)
                                        // in range. For example, data [x, {quantity:40},
                                        // {quantity:7}] stores HPNUM=40 and GEMNUM=7, showing "40
                                        // / 100" and "7"; entry 0 is not read.
                                        if(userAssetBean!=null&&userAssetBean.getData()!=null&&userAssetBean.getData().size()>=3)
                                        {
                                            gemtext.setText(userAssetBean.getData().get(2).getQuantity()+"");




                                            AppSharedPreferences.editorPutInt("HPNUM",userAssetBean.getData().get(1).getQuantity());
                                            AppSharedPreferences.editorPutInt("GEMNUM",userAssetBean.getData().get(2).getQuantity());
                                            seconds = userAssetBean.getData().get(1).getSeconds();
                                            // Reads HPNUM back from preferences, so the text and
                                            // the progress bar use the stored value.
                                            int hpnum=AppSharedPreferences.getInt("HPNUM",0);
                                            hptext.setText(hpnum+" / 100");
                                            Log.e("toSetPrograssBarWidth","requestTopData");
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
     * Same token rule as requestTopData, but for the channel list.
     */
    public void requestTabData() {

        Gson     gson = new Gson();
        UserLoginResModel.DataBean databean = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        if(databean!=null&&databean.getToken()!=null)
        {
            OkGo.<String>get("https://api.app.example/v317/discovery/tab")
                    .tag(this)
                    .cacheKey("cacheTabKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .headers("client","android")
                    .headers("authorization","Bearer "+databean.getToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json=response.body().toString();

                            Log.e("requestTabData",json);
                            // Stores the raw body before any check, so even an error response
                            // becomes the cache; initTab validates it again on its next use.
                            AppSharedPreferences.editorPutString("TABJSON",json);
                            if(json!=null&&!TextUtils.isEmpty(json))
                            {
                                try {

                                    JSONObject jsonObject = new JSONObject(json);
                                    int code =jsonObject.getInt("code");
                                    if(code==0)
                                    {

                                        channel = (Channel) Channel.turn(json, Channel.class);
                                       if(channel!=null&&channel.getData()!=null&&channel.getData().size()>0)
                                       {
                                           // Builds the pages only for code 0 with a non-empty
                                           // list; otherwise the pager is left without an adapter.
                                           initChannelFragments();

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

    private void toShopAct(int indextable) {
        // The "indextable" extra selects the shop tab that ShopActivity opens on.
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("indextable", indextable);
        mContext.startActivity(intent);
    }

   private void tipLiVisbleAnimation(int type){
       // Adds a new HomeTipView on top of the activity's content frame on each click, passing the
       // type and the current HP text.
       HomeTipView homeTipView=new HomeTipView(mContext,type,hptext.getText()+"");
       contentView = mContext.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView .addView(homeTipView);

    }
    private void   toSetPrograssBarWidth() {

        // Wait for the text to be laid out before sizing the bar to it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs about 100 ms later on the Handler's looper; the Handler is created on the
                // thread that calls this method.
                int progresswidht=hptext.getWidth();

                Log.e("toSetPrograssBarWidth",progresswidht+"");


                    ViewGroup.LayoutParams lp = progressBar1.getLayoutParams();
                    // Bar width is 18dp plus the text width. For example, at density 3 with text
                    // 60 px wide, the width is 54 + 60 = 114 px.
                    lp.width = PhoneUtils.dp2px(mContext,18)+progresswidht;
                    progressBar1.setLayoutParams(lp);
                    int hpnum=AppSharedPreferences.getInt("HPNUM",0);
                   // HP values of 100 or more are capped at full progress; lower values are passed
                   // to the bar unchanged.
                   if(hpnum>=100)
                   {
                       progressBar1.setProgress(100);
                   }else
                   {
                       progressBar1.setProgress(hpnum);
                   }


                    // Re-checks the full-HP image whenever the bar is refreshed.
                    toPlayHpAnimation();


            }
        }, 100);





    }

    private void toPlayHpAnimation(){
      int hpnum=AppSharedPreferences.getInt("HPNUM",0);
       // The animated image shows only at HP 100 or above; INVISIBLE hides it but keeps its layout
       // space, so the top bar does not shift.
       if(hpnum>=100)
       {
           hp_animation_img.setVisibility(View.VISIBLE);
       }else
       {
           hp_animation_img.setVisibility(View.INVISIBLE);
       }




    }


}
