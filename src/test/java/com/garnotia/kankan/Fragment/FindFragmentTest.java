/*
 * Robolectric tests of MainActivity's find tab on a 360x900dp screen, with a backend started
 * before each test and stopped after it. Tests seed stored values through AppSharedPreferences and
 * open the activity through AppHost. They drive it with clicks, EventBus posts, scrolling and
 * lifecycle calls, then check views, started intents and the events the test itself receives. Only
 * the last test registers this instance on EventBus; tearDown unregisters it after every test.
 */
package com.garnotia.kankan.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnotia.kankan.MainActivity;
import com.garnotia.kankan.R;
import com.garnotia.kankan.activity.ProfileActivity;
import com.garnotia.kankan.activity.ShopActivity;
import com.garnotia.kankan.backend.Backend;
import com.garnotia.kankan.base.BaseBusEvent;
import com.garnotia.kankan.business.search.SearchActivity;
import com.garnotia.kankan.business.userCenter.H5Activity;
import com.garnotia.kankan.commen.BusEventCode;
import com.garnotia.kankan.db.AppSharedPreferences;
import com.garnotia.kankan.host.AppHost;
import com.garnotia.kankan.utils.PhoneUtils;
import com.garnotia.kankan.view.HomeTipView;
import com.tencent.rtmp.TXVodPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class FindFragmentTest {
    /**
     * Started in setUp for each test and stopped in tearDown.
     */
    private Backend backend;
    private MainActivity activity;
    /**
     * Set by openSignedIn; the feed test uses it to drive the activity through pause, stop and
     * destroy.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Codes of the BaseBusEvents received while this test is registered, in arrival order.
     */
    private final List<BusEventCode> posted = new ArrayList<>();

    /**
     * Receives events only after register(this), which happens in the last test.
     */
    @Subscribe
    public void onEvent(BaseBusEvent event) {
        posted.add(event.getCode());
    }

    @Before
    public void setUp() {
        backend = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Signs in before opening, then stores the controller and activity for the helpers below.
     */
    private MainActivity openSignedIn() {
        AppHost.signIn(backend);
        controller = AppHost.open();
        activity = controller.get();
        return activity;
    }

    /**
     * Reads the current text of a view in the open activity; throws ClassCastException if id names
     * something other than a TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.vp_content);
    }

    @Test
    public void topBarShowsStoredHpCappedAtOneHundredAndRefreshesFromServer() {
        // Not signed in: only the stored values show, no request is made.
        AppSharedPreferences.editorPutInt("HPNUM", 130);
        // Opened without signing in, so controller stays unset in this part of the test.
        activity = AppHost.open().get();
        AppHost.settle(300);
        ProgressBar bar = activity.findViewById(R.id.progressBar1);
        // The stored 130 shows unchanged in the text, while the bar is clamped to its maximum of
        // 100.
        assertEquals("130 / 100", text(R.id.hptext));
        assertEquals(100, bar.getProgress());
        // At full HP the animation image shows; at 42, below full, it turns INVISIBLE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hp_animation_img).getVisibility());
        // The bar's width follows the text: the text's measured width plus 18dp.
        assertEquals(activity.findViewById(R.id.hptext).getWidth() + PhoneUtils.dp2px(activity, 18), bar.getLayoutParams().width);

        AppSharedPreferences.editorPutInt("HPNUM", 42);
        // Redraws the top bar from the newly stored 42.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOP));
        AppHost.settle(300);
        assertEquals("42 / 100", text(R.id.hptext));
        assertEquals(42, bar.getProgress());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.hp_animation_img).getVisibility());

        // Signed in, CODE_REFRESHTOPData fetches /user/asset and stores HP and gems.
        AppHost.signIn(backend);
        AppSharedPreferences.editorPutInt("HPNUM", 7);
        // The stored 7 is overwritten by the server's answer: gems become 12 and the HP text reads
        // 42 again.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.CODE_REFRESHTOPData));
        assertTrue(AppHost.waitFor(() -> text(R.id.gemtext).equals("12")));
        assertEquals("42 / 100", text(R.id.hptext));
        assertEquals(12, AppSharedPreferences.getInt("GEMNUM", 0));
    }

    @Test
    public void channelsComeFromAValidCacheOrTheServer() {
        // A cached list with one channel is used as it is: one page, no tab strip.
        AppSharedPreferences.editorPutString("TABJSON", "{\"code\":0,\"data\":[{\"tabCode\":\"suspense\",\"title\":\"悬疑\"}]}");
        openSignedIn();
        AppHost.settle(500);
        // One cached channel gives exactly one page.
        assertEquals(1, pager().getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_channel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notabtext).getVisibility());

        // A cached answer with a non-zero code is refetched, and the answer is cached.
        AppSharedPreferences.editorPutString("TABJSON", "{\"code\":401,\"data\":[{\"tabCode\":\"x\"}]}");
        // Opens a second activity, and activity now points to it, so the helpers read the new one.
        openSignedIn();
        assertTrue(AppHost.waitFor(() -> pager().getAdapter() != null && pager().getAdapter().getCount() == 3));
        // Page 0 takes the title of the first of the three fetched channels.
        assertEquals("推荐", pager().getAdapter().getPageTitle(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_channel).getVisibility());
        // The fetched answer replaced the rejected cache and now carries code 0.
        assertTrue(AppSharedPreferences.getString("TABJSON", "").contains("\"code\":0"));
    }

    @Test
    public void channelFeedListsGamesAndPlaysTheRowAtThePlayPosition() {
        openSignedIn();
        // Waits until the list on the current page has more than one row laid out.
        assertTrue(AppHost.waitFor(() -> pager().getAdapter() != null && list() != null && list().getChildCount() > 1));
        View row = list().getChildAt(0);
        StringBuilder texts = new StringBuilder();
        AppHost.texts(row, texts);
        // Row 0's gathered text must hold the counts line, the locked-endings text and the
        // author's name; the first assert prints all of it on failure.
        assertTrue(texts.toString(), texts.toString().contains("1280 赞 · 96 分享 · 540 币"));
        assertTrue(texts.toString().contains("3 结局未解锁"));
        assertTrue(texts.toString().contains("林小舟"));
        StringBuilder second = new StringBuilder();
        AppHost.texts(list().getChildAt(1), second);
        assertTrue(second.toString().contains("全结局解锁"));
        // The player reports its first frame: loading and cover of the playing row go away.
        assertTrue(AppHost.waitFor(() -> row.findViewById(R.id.videoImg).getVisibility() == View.INVISIBLE));
        assertEquals(View.GONE, row.findViewById(R.id.animation_view_loading).getVisibility());
        assertEquals(View.VISIBLE, list().getChildAt(1).findViewById(R.id.videoImg).getVisibility());

        // Scrolling moves the play position to the first whole row.
        list().smoothScrollToPosition(2);
        // Gives the smooth scroll time to finish; the first completely visible row is then taken
        // as the new play position.
        AppHost.settle(1500);
        int first = ((LinearLayoutManager) list().getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        assertTrue(first > 0);
        // The new row's cover must hide as well once it plays.
        View playing = list().findViewHolderForAdapterPosition(first).itemView;
        assertTrue(AppHost.waitFor(() -> playing.findViewById(R.id.videoImg).getVisibility() == View.INVISIBLE));

        // More: the share sheet dims the tab while it shows.
        playing.findViewById(R.id.moreimg).performClick();
        AppHost.settle(200);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.popsharebg).getVisibility());
        // Closing the latest pop-up must hide the dim backdrop again.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        AppHost.settle(200);
        assertEquals(View.GONE, activity.findViewById(R.id.popsharebg).getVisibility());

        // The avatar opens the author's profile.
        playing.findViewById(R.id.rl_avatar).performClick();
        // Tapping the avatar must start ProfileActivity with a non-empty nickname extra.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getStringExtra("nickname").length() > 0);

        // Paused, then closed: the stream is stopped, not left paused to be resumed.
        TXVodPlayer player = ReflectionHelpers.getField(list().getAdapter(), "mVodPlayer");
        controller.pause().stop().destroy();
        // resume() after destroy must not restart playback: a stopped stream stays stopped, while
        // a paused one could resume.
        player.resume();
        assertFalse(player.isPlaying());
    }

    /**
     * Returns the list on the page whose left edge equals the pager's scroll offset, which is the
     * page on screen; returns null while no page lines up, for example mid-swipe.
     */
    private RecyclerView list() {
        ViewPager pager = pager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.rv_find_chid);
            }
        }
        return null;
    }

    @Test
    public void topBarTapsOpenTipsAndScreens() {
        openSignedIn();
        // Waits for the server's HP first, so the tip is expected to show 42 / 100.
        assertTrue(AppHost.waitFor(() -> text(R.id.hptext).equals("42 / 100")));
        ShadowActivity shadow = shadowOf(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        activity.findViewById(R.id.hpbtn).performClick();
        // The tip is expected as the last child of the content frame.
        View tip = content.getChildAt(content.getChildCount() - 1);
        assertTrue(tip instanceof HomeTipView);
        StringBuilder tipText = new StringBuilder();
        AppHost.texts(tip, tipText);
        assertTrue(tipText.toString().contains("42 / 100"));
        // A tap on the tip must take it off its parent.
        tip.performClick();
        assertNull(tip.getParent());
        activity.findViewById(R.id.gemfl).performClick();
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof HomeTipView);

        // Each pair is a top-bar view and the indextable extra expected on the ShopActivity
        // intent: HP add opens index 0, while coin and gem add open index 1.
        int[][] taps = {{R.id.hpadd, 0}, {R.id.coinbtn, 1}, {R.id.gemadd, 1}};
        for (int[] tap : taps) {
            activity.findViewById(tap[0]).performClick();
            // getNextStartedActivity returns intents in the order they were started, so each tap
            // is checked against its own intent.
            Intent shop = shadow.getNextStartedActivity();
            assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals(tap[1], shop.getIntExtra("indextable", -1));
        }
        activity.findViewById(R.id.searchiv).performClick();
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.addiv).performClick();
        assertEquals(H5Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void becomingVisibleAgainPostsEventsClearsStatusBarAndRedrawsTopBar() {
        openSignedIn();
        AppHost.settle(500);
        activity.findViewById(R.id.tab_user).performClick();
        AppHost.settle(500);
        // No later answer may overwrite the stored HP below.
        backend.stop();
        AppHost.settle(300);
        // Registers only now, so posted holds just the events from returning to the find tab.
        EventBus.getDefault().register(this);
        // 60 is stored after leaving the tab and before coming back, so it can only appear through
        // a redraw when the tab becomes visible.
        AppSharedPreferences.editorPutInt("HPNUM", 60);
        activity.findViewById(R.id.tab_find).performClick();
        AppHost.settle(300);
        assertTrue(posted.contains(BusEventCode.BOTTOM_VISIBLENOANIMA));
        assertTrue(posted.contains(BusEventCode.CODE_PAUSE));
        assertTrue(posted.contains(BusEventCode.CODE_SERIESDETAIL_VIDEO_DESTROY));
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // Found through the fragment tag, so the HP text comes from the find fragment's own view.
        View find = activity.getSupportFragmentManager().findFragmentByTag("find").getView();
        assertEquals("60 / 100", ((TextView) find.findViewById(R.id.hptext)).getText().toString());
    }
}
