/*
 * Robolectric tests for the list adapters. Each test builds an adapter from Gson-parsed JSON rows,
 * binds it into a RecyclerView inside a fresh activity, and lays it out at 5000x5000px so every
 * row gets a view holder. The helpers then read, by adapter position, texts, visibility, running
 * animations and the resource ids that drawables were created from. Rows with images point at a
 * real PNG, so a test can wait for the image to load.
 */
package com.garnotia.kankan.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garnotia.kankan.R;
import com.garnotia.kankan.bean.UserCenterMenuBean;
import com.garnotia.kankan.bean.VideoAchivementModel.DataEntity;
import com.garnotia.kankan.bean.netmodel.FeelingDataBean;
import com.garnotia.kankan.bean.netmodel.OptionModel;
import com.garnotia.kankan.bean.netmodel.VideoEndModel;
import com.garnotia.kankan.bean.netmodel.VideoInitBean;
import com.garnotia.kankan.bean.netmodel.VideoModel;
import com.garnotia.kankan.host.AppHost;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list adapters, each bound in a RecyclerView with its own row layout. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Absolute path of a resource PNG, used as the image address so image loads resolve to a real
     * file; it is resolved against the working directory of the test run.
     */
    private static final String PIC = new File("src/main/res/mipmap-xxhdpi/tag_vip.png").getAbsolutePath();
    /**
     * Set by bind(); every row helper reads from it.
     */
    private RecyclerView rv;

    /**
     * Each call makes a new activity and RecyclerView, so one test can bind several adapters in
     * turn.
     */
    private void bind(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        layout();
    }

    /**
     * An exact 5000px square is large enough for the short lists here, so each position has a
     * laid-out holder; it is called again after data changes so the rows rebind.
     */
    private void layout() {
        int size = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 5000, 5000);
    }

    /**
     * Throws NullPointerException if the position has no holder, for example after clean().
     */
    private <T extends View> T at(int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int p, int id) {
        return ((TextView) at(p, id)).getText().toString();
    }

    private int vis(int p, int id) {
        return at(p, id).getVisibility();
    }

    /**
     * The resource id the view's background was created from, read through Robolectric's shadow.
     */
    private int back(int p, int id) {
        return shadowOf(at(p, id).getBackground()).getCreatedFromResId();
    }

    /**
     * The same lookup for an ImageView's drawable.
     */
    private int img(int p, int id) {
        return shadowOf(((ImageView) at(p, id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * True while the row's item view has an animation set.
     */
    private boolean animated(int p) {
        return rv.findViewHolderForAdapterPosition(p).itemView.getAnimation() != null;
    }

    /**
     * Asserts that a drawable appears on the image view within AppHost.waitFor.
     */
    private void loads(int p, int id) {
        ImageView view = at(p, id);
        assertTrue(AppHost.waitFor(() -> view.getDrawable() != null));
    }

    /**
     * Parses a JSON array into a mutable ArrayList; Gson's lenient reader accepts the unquoted
     * keys and single-quoted strings used below.
     */
    private static <T> ArrayList<T> json(String json, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    @Test
    public void menuEntriesClickAddAndClean() {
        int box = R.id.ll_item_user_center_menu_list_container, icon = R.id.iv_item_user_center_menu_list_image;
        UserCenterMenuAdapter adapter = new UserCenterMenuAdapter(new Activity());
        bind(adapter);
        // Positions arrive in reverse order, 5 down to 0.
        ArrayList<UserCenterMenuBean> beans = json("[{position:5},{position:4},{position:3},{position:2},"
                + "{position:1},{position:0}]", UserCenterMenuBean[].class);
        adapter.addContent(beans);
        ArrayList<UserCenterMenuBean> more = json("[{position:1}]", UserCenterMenuBean[].class);
        more.add(beans.get(0));
        // Six beans and then two more would make 8, but 7 rows are expected, so the adapter keeps
        // only one of the second batch.
        adapter.addContent(more);
        layout();
        assertEquals(7, adapter.getItemCount());
        String[] titles = {"意见反馈", "成为制作人", "作品管理", "续看记录", "我的订阅", "成就排行"};
        int[][] looks = {{R.drawable.selector_user_center_menu_click_7, R.mipmap.sj_icon_profile_feedback},
                {R.drawable.selector_user_center_menu_click_2, R.mipmap.sj_icon_create},
                {R.drawable.selector_user_center_menu_click_5, R.mipmap.sj_icon_profile_works},
                {R.drawable.selector_user_center_menu_click_4, R.mipmap.sj_icon_profile_history},
                {R.drawable.selector_user_center_menu_click_1, R.mipmap.sj_icon_profile_subscribe}};
        // Titles are checked on all six first rows; background and icon are checked only on the
        // first five.
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], text(i, R.id.tv_item_user_center_menu_list_title));
            if (i < 5) {
                assertEquals(looks[i][0], back(i, box));
                assertEquals(looks[i][1], img(i, icon));
            }
        }
        Object[] clicked = new Object[2];
        // The listener receives the bean and its adapter position.
        adapter.setOnItemClickListener((bean, position) -> {
            clicked[0] = bean;
            clicked[1] = position;
        });
        // Tapping row 2's container must report the third bean added, beans.get(2), at position 2.
        at(2, box).performClick();
        assertSame(beans.get(2), clicked[0]);
        assertEquals(2, clicked[1]);
        // After clean() and a fresh layout, no rows remain.
        adapter.clean();
        layout();
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void menuTierByAchievementCount() {
        int box = R.id.ll_item_user_center_menu_list_container, icon = R.id.iv_item_user_center_menu_list_image;
        UserCenterMenuAdapter adapter = new UserCenterMenuAdapter(new Activity());
        bind(adapter);
        adapter.addContent(json("[{position:0}]", UserCenterMenuBean[].class));
        // Each entry holds an achievement count, then the expected background selector and icon;
        // counts 0, 5, 22, 180 and 200 map to selector tiers 1, 2, 4, 7 and 8.
        int[][] tiers = {
                {0, R.drawable.selector_user_center_menu_click_achievement_1, R.mipmap.icon_achieve_level_no},
                {5, R.drawable.selector_user_center_menu_click_achievement_2, R.mipmap.icon_achieve_level_bronze},
                {22, R.drawable.selector_user_center_menu_click_achievement_4, R.mipmap.icon_achieve_level_gold},
                {180, R.drawable.selector_user_center_menu_click_achievement_7, R.mipmap.icon_achieve_level_starlight},
                {200, R.drawable.selector_user_center_menu_click_achievement_8, R.mipmap.icon_achieve_level_king}};
        for (int[] tier : tiers) {
            // Each count is applied and the single row laid out again before its looks are read.
            adapter.setAchievementCount(tier[0]);
            layout();
            assertEquals(tier[1], back(0, box));
            assertEquals(tier[2], img(0, icon));
        }
    }

    @Test
    public void achievementRowsTipsLockAndTap() {
        // Three rows with tipsStatus 1, 2 and 0; only row 0 is obtained and carries a count, a
        // description and an image.
        String rows = "[{title:'初见',count:'3',obtain:1,tipsStatus:1,description:'看完第一集',img:'" + PIC + "'},"
                + "{title:'告别',obtain:0,tipsStatus:2},{title:'重逢',obtain:0,tipsStatus:0}]";
        Object[] tapped = new Object[1];
        VideoSpAchivementAdapter sp = new VideoSpAchivementAdapter(R.layout.item_video_achivement,
                json(rows, DataEntity.NormalEntity.ListEntity[].class));
        // The coin price expected on the locked row, 8 on row 1.
        sp.setCoin(8);
        VideoEndAchivementAdapter end = new VideoEndAchivementAdapter(R.layout.item_video_achivement,
                json(rows, DataEntity.EndEntity.ListEntityX[].class));
        end.setCoin(8);
        sp.setBtnOption(info -> tapped[0] = info);
        end.setBtnOption(info -> tapped[0] = info);
        // Both adapters must behave the same; bind replaces rv for each one.
        for (BaseQuickAdapter<?, ?> adapter : Arrays.asList(sp, end)) {
            bind(adapter);
            for (int i = 0; i < 3; i++) {
                // Exactly one of msg2, tipli and notipli shows per row: msg2 on row 0, tipli on
                // row 1, notipli on row 2.
                assertEquals(i == 0 ? VISIBLE : INVISIBLE, vis(i, R.id.msg2));
                assertEquals(i == 1 ? VISIBLE : INVISIBLE, vis(i, R.id.tipli));
                assertEquals(i == 2 ? VISIBLE : INVISIBLE, vis(i, R.id.notipli));
            }
            assertEquals("初见", text(0, R.id.title));
            assertEquals("已有 3 人获得", text(0, R.id.getpeoplenum));
            assertEquals("解锁提示:看完第一集", text(0, R.id.msg2));
            assertEquals("已解锁", text(0, R.id.locktext));
            // Unlocked and locked rows differ in locktext colour as well as in text.
            assertEquals(0xFF2E9D4F, ((TextView) at(0, R.id.locktext)).getCurrentTextColor());
            loads(0, R.id.icon);
            assertEquals("未解锁", text(1, R.id.locktext));
            assertEquals(0xFF999999, ((TextView) at(1, R.id.locktext)).getCurrentTextColor());
            assertEquals(R.mipmap.sj_icon_end_locked, img(1, R.id.icon));
            assertEquals("8", text(1, R.id.coin));
            // Tapping row 1's tip button must pass that row's entity to the listener and start an
            // animation on the button.
            at(1, R.id.tipli).performClick();
            assertSame(adapter.getItem(1), tapped[0]);
            assertTrue(at(1, R.id.tipli).getAnimation() != null);
        }
    }

    @Test
    public void endingsObtainedAndLocked() {
        // Row 0 is obtained and has an image; row 1 is locked and has none.
        bind(new VideoEndOneAdapter(R.layout.item_video_end_one,
                json("[{obtain:1,img:'" + PIC + "'},{obtain:0}]", VideoEndModel.DataEntity.EndEntity[].class)));
        loads(0, R.id.img);
        // The obtained row must show its loaded image rather than the locked icon.
        assertNotEquals(R.mipmap.sj_icon_end_locked_white, img(0, R.id.img));
        assertEquals(R.mipmap.sj_icon_end_locked_white, img(1, R.id.img));
    }

    @Test
    public void crewRowShowsNameCountImageAndAvatar() {
        bind(new VideoPlayCrewAdapter(R.layout.item_video_play_crew,
                json("[{name:'导演',number:'12',img:'" + PIC + "'}]", VideoInitBean.DataEntity.FeelsEntity[].class)));
        assertEquals("导演", text(0, R.id.toastmenuheadname));
        // The count is drawn as a generated bitmap, not as text, so only the drawable type is
        // checked.
        assertTrue(((ImageView) at(0, R.id.toastmenuheadnum)).getDrawable() instanceof BitmapDrawable);
        loads(0, R.id.toastmenuheadiv);
    }

    @Test
    public void feelingRowShowsCountAndAvatar() {
        bind(new VideoPlayFeelingAdapter(R.layout.item_video_play_feeling,
                json("[{number:'7',img:'" + PIC + "'}]", FeelingDataBean.DataEntity[].class)));
        assertEquals("7", text(0, R.id.feelnum));
        loads(0, R.id.feelheadimg);
    }

    @Test
    public void storyOptionsMarkChoiceAndShowPaidLayout() {
        // Row 0 is the chosen option, row 1 costs 5, and row 2 has qty 0; only row 1 uses the paid
        // layout.
        VideoPlayTextSelectAdapter adapter = new VideoPlayTextSelectAdapter(R.layout.item_video_play_text_select,
                json("[{text:'留下'},{text:'离开',rstr:{qty:5}},{text:'等待',rstr:{qty:0}}]", OptionModel[].class));
        // The choice is set before binding and is matched by option text.
        adapter.setChoiceItem("留下");
        bind(adapter);
        for (int i = 0; i < 3; i++) {
            // Only the chosen row gets the selected background, shows hptext and img_ok, hides
            // coinli and animates.
            assertEquals(i == 0 ? R.drawable.option_selected : R.drawable.option_normal, back(i, R.id.videoSelectRL));
            assertEquals(i == 0 ? VISIBLE : INVISIBLE, vis(i, R.id.hptext));
            assertEquals(i == 0 ? VISIBLE : INVISIBLE, vis(i, R.id.img_ok));
            assertEquals(i == 0 ? INVISIBLE : VISIBLE, vis(i, R.id.coinli));
            assertEquals(i == 0, animated(i));
            assertEquals(i == 1 ? INVISIBLE : VISIBLE, vis(i, R.id.videoSelectRL));
            assertEquals(i == 1 ? VISIBLE : INVISIBLE, vis(i, R.id.videoSelectneedcoinRL));
        }
        assertEquals("5", text(1, R.id.cointext));
        assertEquals("离开", text(1, R.id.videoSelectneedcoinTxt));
        assertEquals("等待", text(2, R.id.videoSelectTxt));
        // After choosing the paid row and rebinding, it gets the selected background but shows
        // neither hptext nor hpimg.
        adapter.setChoiceItem("离开");
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(R.drawable.option_selected, back(1, R.id.videoSelectRL));
        assertEquals(INVISIBLE, vis(1, R.id.hptext));
        assertEquals(INVISIBLE, vis(1, R.id.hpimg));
    }

    @Test
    public void fragmentOptionsMarkChoice() {
        VideoTextSelectAdapter adapter = new VideoTextSelectAdapter(R.layout.item_video_text_select,
                json("[{word:'开门'},{word:'转身'}]", VideoModel.DataEntity.FragmentEntity.OptionsEntity[].class));
        // Matched by word, row 1 gets the selected background and an animation, and row 0 gets
        // neither.
        adapter.setChoiceItem("转身");
        bind(adapter);
        assertEquals("开门", text(0, R.id.videoSelectTxt));
        assertEquals(R.drawable.main_select_shape_normal_button, back(0, R.id.videoSelectRL));
        assertFalse(animated(0));
        assertEquals(R.drawable.main_select_shape_selected_button, back(1, R.id.videoSelectRL));
        assertTrue(animated(1));
    }
}
