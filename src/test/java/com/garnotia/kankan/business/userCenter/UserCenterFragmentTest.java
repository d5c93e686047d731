/*
 * Robolectric tests of the user-centre tab, driven through the whole main activity against a local
 * HTTP backend. open() can swap in custom backend data through a system property, then signs in,
 * registers the test on the default EventBus, launches the activity, switches to the tab and waits
 * until its loads have filled the views. close() undoes this for every test. Small helpers turn
 * view state into compact strings (visibility letters, space-joined texts, overlay texts) and read
 * the next started activity, so most checks compare one string. The tests then drive clicks and
 * bus events and check views, shared preferences, started intents, toasts and pop-ups.
 */
package com.garnotia.kankan.business.userCenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;

import com.garnotia.kankan.MainActivity;
import com.garnotia.kankan.R;
import com.garnotia.kankan.backend.Backend;
import com.garnotia.kankan.base.BaseBusEvent;
import com.garnotia.kankan.business.event.UpdatePortraitInfoEvent;
import com.garnotia.kankan.commen.BusEventCode;
import com.garnotia.kankan.db.AppSharedPreferences;
import com.garnotia.kankan.host.AppHost;
import com.garnotia.kankan.view.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import static com.garnotia.kankan.commen.BusEventCode.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 我的 tab: from MainActivity, signed in, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterFragmentTest {
    /**
     * Started by every test; close() stops it after the activity has been destroyed.
     */
    Backend backend;
    /**
     * Kept to replay lifecycle steps such as pause and resume, and to destroy the activity in
     * close().
     */
    ActivityController<MainActivity> controller;
    MainActivity act;
    /**
     * Root of the tab's views; v() searches under it, so it must be set, and set again after the
     * fragment's view is rebuilt, before any helper looks up a view.
     */
    View root;
    /**
     * Every BaseBusEvent delivered while the test is registered, in delivery order, including the
     * events the test posts itself.
     */
    List<BaseBusEvent> events = new ArrayList<>();

    /**
     * Subscribed to the base type, so it also receives the fragment's own posts, which tests
     * search with anyMatch.
     */
    @Subscribe
    public void onEvent(BaseBusEvent event) { events.add(event); }

    /**
     * When data is given, it replaces the backend's data: the JSON goes to a temp file, and its
     * path goes into the property that Backend.loadData reads when a backend starts, so it is set
     * first.
     */
    void open(String data) throws Exception {
        if (data != null) {
            File file = File.createTempFile("user", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.getBytes("UTF-8"));
            System.setProperty("kankan.backend.data", file.getPath());
        }
        backend = AppHost.startBackend();
        AppHost.signIn(backend);
        // Registered before the activity opens, so events the fragment posts while loading are
        // already collected.
        EventBus.getDefault().register(this);
        controller = AppHost.open();
        act = controller.get();
        act.findViewById(R.id.tab_user).performClick();
        // The tab counts as ready only when all three loads have filled in: the fans count is no
        // longer 0, the level no longer Lv0, and the HP text no longer begins with 0. root is
        // assigned inside the condition on each poll, so it is set when this returns.
        await(() -> (root = act.findViewById(R.id.scrollview)) != null
                && !text(R.id.stv_user_center_tag_count_3).equals("0") && !text(R.id.leveltext).equals("Lv0")
                && !text(R.id.hptext).startsWith("0 "));
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        // Cleared so the next test's backend reads the default data again.
        System.clearProperty("kankan.backend.data");
        controller.pause().stop().destroy();
        backend.stop();
    }

    <T extends View> T v(int id) { return root.findViewById(id); }

    /** V/I/G (visible/invisible/gone) per view */
    String vis(int... ids) {
        String out = "";
        for (int id : ids) {
            out += "VIG".charAt(v(id).getVisibility() / 4);
        }
        return out;
    }

    String text(int... ids) {
        String out = "";
        for (int id : ids) {
            out += " " + ((TextView) v(id)).getText();
        }
        // Each text gets a leading space and substring(1) drops the first one, so views showing
        // Lv7 and +5 give "Lv7 +5"; at least one id is needed, because with none substring(1)
        // throws on an empty string.
        return out.substring(1);
    }

    /**
     * Fails the test when AppHost.waitFor returns false for the condition.
     */
    void await(BooleanSupplier condition) { assertTrue(AppHost.waitFor(condition)); }

    /**
     * View.performClick returns true only when a click listener ran, so this also fails on a view
     * that has none.
     */
    void click(int id) { assertTrue(v(id).performClick()); }

    /**
     * -1 marks a missing HPNUM entry.
     */
    int hp() { return AppSharedPreferences.getInt("HPNUM", -1); }

    /**
     * Posts on the default bus, where both the fragment and this test's onEvent receive it.
     */
    void post(BusEventCode code, Object data) {
        BaseBusEvent event = new BaseBusEvent(code);
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.texts(view, out);
        return out.toString();
    }

    /** "|" + texts per overlay of this type */
    String overlays(Class<?> type) {
        // Only direct children of the content frame are checked, in child order; with none
        // matching, the result is empty, which tests use to see that an overlay has closed.
        String out = "";
        ViewGroup content = act.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                out += "|" + texts(content.getChildAt(i));
            }
        }
        return out;
    }

    Intent next(String screen) {
        // getNextStartedActivity also removes the intent from the queue, so each call checks the
        // next start; with none started the intent is null and the line below throws.
        Intent intent = shadowOf(act).getNextStartedActivity();
        // The greedy pattern removes everything through the last dot, so a.b.SettingActivity
        // compares as SettingActivity.
        assertEquals(screen, intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        return intent;
    }

    String profile(Intent i) {
        // A missing string extra shows as null and a missing tab as -1, so absent extras still
        // compare.
        return i.getStringExtra("userId") + "|" + i.getIntegerArrayListExtra("funcCodeList") + "|" + i.getStringExtra("avatar")
                + "|" + i.getStringExtra("nickname") + "|" + i.getStringExtra("userType") + "|" + i.getIntExtra("tab", -1);
    }

    int vipIcon() {
        // The resource id that the drawable was loaded from, as recorded by Robolectric's drawable
        // shadow.
        return shadowOf(((ImageView) v(R.id.iv_user_center_vip)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerLevelCountsTopBarAndEvents() throws Exception {
        open(null);
        // header: phone bound, userType 1, no VIP expiry
        assertEquals("林小舟 闪剧号:8801001", text(R.id.tv_user_center_nickname, R.id.tv_user_center_id));
        assertEquals("GGG", vis(R.id.ll_user_center_bind, R.id.rl_user_center_vip, R.id.viptime));
        assertNotNull(v(R.id.iv_user_center_avatar).getTag()); // Glide
        // Whole days since the fixed millisecond instant: the elapsed milliseconds divided by
        // 86400000, the milliseconds in a day, truncated.
        long days = (System.currentTimeMillis() - 1700000000000L) / 86400000L;
        assertTrue(text(R.id.tv_user_center_bottom).startsWith("你已经在闪剧的世界里待了 " + days + " 天\n"));
        // /user/home: level badge, bonuses, not VIP
        assertEquals("Lv7 +5 +10%", text(R.id.leveltext, R.id.moneyjiachengtext, R.id.jingyanjiachengtext));
        // The level badge must match, pixel for pixel, the bitmap the app builds for Lv7.
        assertTrue(((BitmapDrawable) ((ImageView) v(R.id.levelimg)).getDrawable()).getBitmap()
                .sameAs(Shanju_toast.imageOfLevel_base(act, "Lv7")));
        assertEquals("开通闪剧会员，经验体力加成通通翻倍！", text(R.id.viptext));
        assertEquals(R.mipmap.tag_vip_empty, vipIcon());
        // tag counts: works (games with the user in crew), follow, fans
        assertEquals("3 4 6", text(R.id.stv_user_center_tag_count_1, R.id.stv_user_center_tag_count_2,
                R.id.stv_user_center_tag_count_3));
        // top bar: HP 42, gems 12, bar = text + 18dp
        ProgressBar bar = v(R.id.progressBar1);
        // Polled, because the bar can reach 42 after the text does.
        await(() -> bar.getProgress() == 42);
        assertEquals("42 / 100 12", text(R.id.hptext, R.id.gemtext));
        // 18 dp at xhdpi (density 2) is 36 px, added to the HP text's width.
        assertEquals(v(R.id.hptext).getWidth() + 36, bar.getLayoutParams().width);
        assertEquals("I", vis(R.id.hp_animation_img));
        assertEquals("看视频补满体力", text(R.id.videotext));
        // coin growth: gather date posted
        await(() -> events.stream().anyMatch(e -> e.getCode() == CODE_REFRESH_MSGCOUNTMCOIN
                && "1718000000000".equals(e.getData())));

        // events, and the top bar's CODE_REFRESHTOP
        AppSharedPreferences.editorPutInt("HPNUM", 120);
        AppSharedPreferences.editorPutInt("GEMNUM", 30);
        post(CODE_REFRESHTOP, null);
        assertEquals("120 / 100 30", text(R.id.hptext, R.id.gemtext));
        // 120 is above the bar's 100, so progress settles at 100 while the text keeps 120, and the
        // full-HP image becomes visible.
        await(() -> bar.getProgress() == 100);
        assertEquals("V", vis(R.id.hp_animation_img));
        post(REFRESHTIP, null);
        assertEquals("看视频得5体力", text(R.id.videotext));
        // A count above 0 shows the task dot; 0 makes it invisible rather than gone.
        post(CODE_REFRESH_MSGCOUNTM, 3);
        assertEquals("V", vis(R.id.taskmsg));
        post(CODE_REFRESH_MSGCOUNTM, 0);
        assertEquals("I", vis(R.id.taskmsg));
        ((TextView) v(R.id.stv_user_center_tag_count_2)).setText("-");
        post(CODE_FOLLOW_ADD, null);
        await(() -> text(R.id.stv_user_center_tag_count_2).equals("4"));
        // USERINFO is rewritten with a new nickname; the assertion right after the post needs the
        // header to reread it during post itself.
        AppSharedPreferences.editorPutString("USERINFO", backend.signInJson(0).replace("林小舟", "新名字"));
        EventBus.getDefault().post(new UpdatePortraitInfoEvent());
        assertEquals("新名字", text(R.id.tv_user_center_nickname));
        // /user/home again on resume
        ((TextView) v(R.id.leveltext)).setText("");
        controller.pause().resume();
        await(() -> text(R.id.leveltext).equals("Lv7"));
    }

    @Test
    public void watchAdRewardGuardAndOffline() throws Exception {
        open(null);
        // watch-ad reward at HP 42: filled to 100; a 2nd tap within 1 s is dropped
        click(R.id.watchadli);
        click(R.id.watchadli);
        await(() -> !overlays(ShopSucessView.class).isEmpty());
        // Leaves time for a second reward to show, if one were let through.
        AppHost.settle(500);
        assertEquals("|恭喜获得 58 体力\n", overlays(ShopSucessView.class));
        assertEquals(100, hp());
        assertEquals("100 / 100", text(R.id.hptext));
        assertEquals("看视频得5体力", text(R.id.videotext));
        ViewGroup content = act.findViewById(android.R.id.content);
        // The newest child of the content frame is the reward overlay; tapping it closes it.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertTrue(overlays(ShopSucessView.class).isEmpty());
        // at 100, 1 s on: +5
        AppHost.settle(1100);
        click(R.id.watchadli);
        await(() -> hp() == 105);
        assertEquals("|恭喜获得 5 体力\n", overlays(ShopSucessView.class));
        assertEquals("105 / 100", text(R.id.hptext));
        // CODE_ADV_WATCHED: origin 0 only
        post(CODE_ADV_WATCHED, 1);
        AppHost.settle(500);
        assertEquals(105, hp());
        post(CODE_ADV_WATCHED, 0);
        await(() -> hp() == 110);
        // offline
        shadowOf(act.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.watchadli);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsPopUpsTipsAndHeart() throws Exception {
        open(null);
        var app = act.getApplication();
        // With checkActivities on, Robolectric throws when an intent resolves to no registered
        // activity, so each row must open an activity from the manifest.
        shadowOf(app).checkActivities(true);
        // rows open registered screens
        int[] rows = {R.id.rl_user_center_setting, R.id.iv_user_center_avatar, R.id.rl_user_center_updata, R.id.taskli,
                R.id.myskillli, R.id.historyli, R.id.mysubscribeli, R.id.shopli, R.id.feedbackli, R.id.myworkli, R.id.producerli};
        String[] screens = ("Setting ModifiedData ModifiedData TalentGrowUp MyShopBackPack HistoryVideo Subscribe Shop "
                + "Feedback WorksManage H5").split(" ");
        // rows and screens are parallel: row i must start the activity named screens[i] followed
        // by "Activity".
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            next(screens[i] + "Activity");
        }
        int[] tags = {R.id.ll_user_center_tag_1, R.id.ll_user_center_tag_2, R.id.ll_user_center_tag_3};
        // The tag index, 0 to 2, must arrive as the profile's tab extra.
        for (int tab = 0; tab < 3; tab++) {
            click(tags[tab]);
            assertEquals("10001|[10]|https://img.app.example/avatar/10001.jpg|林小舟|1|" + tab,
                    profile(next("ProfileActivity")));
        }
        // The user is not VIP, so both entries pass vipflag 0.
        for (int id : new int[]{R.id.ll_user_center_open, R.id.iv_user_center_vip}) {
            click(id);
            assertEquals(0, next("VipActivity").getIntExtra("vipflag", -1));
        }
        // Each pair is a view and the shop tab it must open: HP and coin open tab 0, gems open tab
        // 1.
        for (int[] link : new int[][]{{R.id.hpadd, 0}, {R.id.coinbtn, 0}, {R.id.gemadd, 1}}) {
            click(link[0]);
            assertEquals(link[1], next("ShopActivity").getIntExtra("indextable", -1));
        }

        // tip pop-ups: one at a time; 好的 closes
        click(R.id.levelli);
        var pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(texts(pop.getContentView()).matches("用户等级\n用户等级通过经验来提来.*\n好的\n"));
        click(R.id.moneylli);
        // A second tip tap while one tip is showing reuses that pop-up instead of opening another.
        assertSame(pop, shadowOf(app).getLatestPopupWindow());
        ((ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0)).getChildAt(2).performClick(); // 好的
        assertFalse(pop.isShowing());
        click(R.id.jingyanlli);
        assertTrue(texts(shadowOf(app).getLatestPopupWindow().getContentView()).startsWith("经验加成\n"));
        click(R.id.hpbtn);
        click(R.id.gemfl);
        // Both tips stay as overlays in the order tapped, and the HP tip shows the current 42 /
        // 100.
        assertTrue(overlays(HomeTipView.class).matches("\\|体力 42 / 100 体力用于.*\n\\|钻石.*\n"));

        // bottom heart: sound, heart off 600 ms, then market or toast
        click(R.id.iv_user_center_bottom_2);
        var frag = (UserCenterFragment) act.getSupportFragmentManager().findFragmentByTag("user");
        // The SoundPool is private to the fragment's soundUtils, so it is read by reflection to
        // ask Robolectric's shadow whether the sound was played.
        assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(frag.soundUtils, "soundPool")).wasResourcePlayed(R.raw.love));
        // Disabled at once; the wait below spans the pause before the heart is enabled again.
        assertFalse(v(R.id.iv_user_center_bottom_2).isEnabled());
        // While checkActivities is on, no activity handles the market intent, so the app must show
        // its cannot-open toast.
        await(() -> "不能打开app市场！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(v(R.id.iv_user_center_bottom_2).isEnabled());
        // With the checks off, the market intent is only recorded, so the bottom text's tap can be
        // inspected.
        shadowOf(app).checkActivities(false);
        click(R.id.tv_user_center_bottom);
        // The start comes after a delay, so the queue is peeked without consuming it until the
        // intent appears.
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        var market = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.garnotia.kankan", market.getAction() + " " + market.getDataString());
    }

    @Test
    public void signedOutAndViewRebuilt() throws Exception {
        // There is no signIn and no open(), so the tab has no data to wait for and a fixed settle
        // is used instead.
        backend = AppHost.startBackend();
        controller = AppHost.open();
        act = controller.get();
        act.findViewById(R.id.tab_user).performClick();
        AppHost.settle(300);
        var frag = act.getSupportFragmentManager().findFragmentByTag("user");
        // Read from the fragment, because open() did not set root.
        root = frag.getView();
        // no sign-in, no user info: nothing is asked for, the tag rows open nothing
        click(R.id.ll_user_center_tag_1);
        assertNull(shadowOf(act).getNextStartedActivity());
        controller.pause().resume();
        // the view rebuilt from the back stack, same fragment: still one subscription
        var fm = act.getSupportFragmentManager();
        // Detach and then attach destroys the fragment's view and builds a new one for the same
        // instance.
        fm.beginTransaction().detach(frag).commitNow();
        fm.beginTransaction().attach(frag).commitNow();
        // The old views are gone, so root must be read again before any helper looks up a view.
        root = frag.getView();
        // The rebuilt view must still react to bus events.
        post(CODE_REFRESH_MSGCOUNTM, 3);
        assertEquals("V", vis(R.id.taskmsg));
    }

    @Test
    public void vipCertifiedUserWithoutBinding() throws Exception {
        // Single quotes are accepted because gson's JsonParser.parseReader reads leniently. This
        // user is VIP, has userType 2 and has no avatar.
        open("{'channels':[{'tabCode':'a','title':'推荐','games':[]}],'users':[{'token':'t-vip',"
                + "'userInfo':{'id':30001,'nickname':'会员','userType':2,'funcCodeList':[10,45]},"
                + "'home':{'level':12,'vip':1,'vipExpire':1767268800000},"
                + "'asset':{'coin':0,'hp':100,'gem':1},'follow':[],'fans':[1]}]}");
        assertEquals("VVV", vis(R.id.ll_user_center_bind, R.id.rl_user_center_vip, R.id.viptime));
        // The date shown in viptime comes from vipExpire in the data.
        assertEquals("已开通闪剧会员 2026-01-01到期", text(R.id.viptext, R.id.viptime));
        assertEquals(R.mipmap.tag_vip, vipIcon());
        click(R.id.iv_user_center_vip);
        assertEquals(1, next("VipActivity").getIntExtra("vipflag", -1));
        click(R.id.ll_user_center_tag_2);
        // With no avatar in the data the avatar extra is null, and the second tag passes tab 1.
        assertEquals("30001|[10, 45]|null|会员|2|1", profile(next("ProfileActivity")));
        click(R.id.ll_user_center_bind);
        next("BindPhoneActivity");
        // certification row dims for 1 s
        click(R.id.rl_user_center_vip);
        next("CertificationActivity");
        assertEquals(0.5f, v(R.id.rl_user_center_vip).getAlpha(), 0);
        await(() -> v(R.id.rl_user_center_vip).getAlpha() == 1f);
    }
}
