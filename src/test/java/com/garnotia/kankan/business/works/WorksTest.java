/*
 * Robolectric tests of the works screens: a hub that shows coin and cash balances; draft,
 * subscription and online lists paged from the backend; and the series screen those lists open.
 * The first test reaches the screens by clicks from the main activity with the default data. The
 * second writes its own data file, points the backend at it through a system property and builds
 * screens directly, switching the signed-in user by rewriting the USERINFO preference with
 * Backend.signInJson. Screens are chained by taking the intent each one starts and building that
 * activity with it. A custom Toast shadow gives text toasts a message view.
 */
package com.garnotia.kankan.business.works;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garnotia.kankan.R;
import com.garnotia.kankan.activity.SeriesDetailActivity;
import com.garnotia.kankan.backend.Backend;
import com.garnotia.kankan.db.AppSharedPreferences;
import com.garnotia.kankan.host.AppHost;
import com.garnotia.kankan.view.CustomGifHeader;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WorksTest.TextToast.class)
public class WorksTest {
    /**
     * Ids of a works-list row's subscribe and game buttons, passed to tap().
     */
    private static final int SUB = R.id.ll_item_works_list_subscribe, GAME = R.id.ll_item_works_list_game;
    private Backend backend;

    /** Text toasts carry the platform message view, as on a device at targetSdk 29. */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        /**
         * ShadowToast's recording is kept, so getTextOfLatestToast still works, and a TextView
         * with the platform message id is added, so getView returns a view the app can find by
         * that id and the test can cast.
         */
        @Implementation
        protected static Toast makeText(Context c, CharSequence text, int duration) {
            Toast t = ShadowToast.makeText(c, text, duration);
            TextView v = new TextView(c);
            v.setId(android.R.id.message);
            t.setView(v);
            return t;
        }
    }

    @After
    public void tearDown() {
        // Cleared so a later test's backend reads the bundled data again.
        System.clearProperty("kankan.backend.data");
        backend.stop();
    }

    /** Works hub, drafts and published lists from 我的 → 作品管理, stand-in data. */
    @Test
    public void worksScreensFromUserTab() throws Exception {
        // UTC fixes the dates the lists format from the data.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        backend = AppHost.startBackend();
        AppHost.signIn(backend);
        Activity main = AppHost.open().get();
        main.findViewById(R.id.tab_user).performClick();
        // Runs the tab switch's posted work before the row is clicked.
        shadowOf(getMainLooper()).idle();
        Activity hub = next(main, R.id.myworkli);
        // The balances load asynchronously; the coin and cash texts are compared joined together.
        assertTrue(AppHost.waitFor(() -> (text(hub, R.id.coinnum) + text(hub, R.id.renmingbinum)).equals("36.46 币3.65 元")));
        hub.findViewById(R.id.ll_works_1).performClick();
        assertEquals("未达提现要求，暂时无法提现", ShadowToast.getTextOfLatestToast());
        // Below the withdrawal requirement the tap shows a toast and opens nothing.
        assertNull(shadowOf(hub).getNextStartedActivity());

        Activity drafts = next(hub, R.id.ll_works_2);
        // 18 rows is one page, the backend's page size.
        assertTrue(AppHost.waitFor(() -> count(drafts) == 18));
        // one holder rebound, as the list recycles rows: label and both colours follow process
        RecyclerView rv = rv(drafts);
        // A single holder bound to positions 0 to 3 in turn checks that each rebind resets the
        // label and both colours, instead of keeping the last position's values.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        TextView icon = h.itemView.findViewById(R.id.itv_item_works_list_1), label = h.itemView.findViewById(R.id.tv_item_works_list_1);
        String[] labels = {"创作中", "审核中", "已发布", "未通过"};
        int[] colours = {R.color.color_tag_status_normal, R.color.color_tag_status_warning,
                R.color.color_tag_status_success, R.color.color_tag_status_danger};
        for (int p = 0; p < 4; p++) {
            rv.getAdapter().bindViewHolder(h, p);
            int c = drafts.getResources().getColor(colours[p]);
            // The label, its colour and the icon colour are joined into one string, so a mismatch
            // shows all three.
            assertEquals(labels[p] + c + c, label.getText() + "" + label.getCurrentTextColor() + icon.getCurrentTextColor());
        }
        // Row 0 has no OP, so it gives a centred toast and no screen.
        tap(drafts, 0, SUB);
        assertEquals("您还未设置OP哦~\n请回到网页版创作中心添加OP", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals(Gravity.CENTER, ((TextView) ShadowToast.getLatestToast().getView()).getGravity());
        assertNull(shadowOf(drafts).getNextStartedActivity());
        // Row 1 opens directly with its only OP; row 2 opens the picker first, with three buttons.
        tap(drafts, 1, SUB);
        opened(drafts, "7002", true, "on", "8021");
        tap(drafts, 2, SUB);
        pick(3);
        opened(drafts, "7003", true, "on", "8033");
        // The game button opens the series with the trailer off and no OP.
        tap(drafts, 0, GAME);
        opened(drafts, "7001", true, "off", "");

        // Scrolling to the end loads page 2, adding 4 rows for 22; the settle afterwards checks
        // that no further page is appended.
        rv.scrollBy(0, 3000);
        assertTrue(AppHost.waitFor(() -> count(drafts) == 22));
        AppHost.settle(1500);
        assertEquals(22, count(drafts));
        // Back at the top, where the pull gesture starts a refresh.
        rv.scrollBy(0, -9000);
        pull(drafts);
        // The refresh header is the refresh view's first child.
        View header = ((ViewGroup) drafts.findViewById(R.id.xrefreshview)).getChildAt(0);
        assertTrue(header instanceof CustomGifHeader && header.isShown());
        assertEquals("正在刷新", ((TextView) header).getText().toString());
        assertTrue(AppHost.waitFor(() -> header.getVisibility() == View.GONE));
        // A refresh reloads from page 1, so the list is back to 18 rows.
        assertEquals(18, count(drafts));

        Activity subs = next(hub, R.id.ll_works_3), online = next(hub, R.id.ll_works_4);
        assertTrue(AppHost.waitFor(() -> count(subs) == 3 && count(online) == 3));
        assertEquals("潜在订阅", text(subs, R.id.tv_title));
        assertEquals("雨夜来客·预告\n2024年06月21日 上线\n1520订阅\n订阅/OP\n", texts(row(subs, 0)));
        assertEquals("初审上线", text(online, R.id.tv_title));
        assertEquals("旧书店的秘密\n2024年06月18日 上线\n进入\n订阅/OP\n", texts(row(online, 0)));
        tap(subs, 0, SUB);
        // Lists other than drafts pass draft false.
        opened(subs, "7101", false, "on", "8301");
        tap(online, 0, GAME);
        opened(online, "7201", false, "off", "");
    }

    /** Own data: balances 3.456 / 0 / unparsable, offline, empty, list paging, five OPs, refused token. */
    @Test
    public void balancesPagingAndErrorPaths() throws Exception {
        StringBuilder t = new StringBuilder();
        // 19 trailers with ids 900 to 9018, one more than a page, each with six OP ids, o1 to o6.
        for (int i = 0; i < 19; i++) {
            t.append(i == 0 ? "" : ",").append("{\"id\":\"90").append(i).append("\",\"isTrailer\":\"on\","
                    + "\"opMaterialIds\":[\"o1\",\"o2\",\"o3\",\"o4\",\"o5\",\"o6\"]}");
        }
        StringBuilder d = new StringBuilder();
        // 55 drafts with ids 8010 to 8064: three full pages of 18 and one row, all in creation and
        // with no OPs.
        for (int i = 0; i < 55; i++) {
            d.append(i == 0 ? "" : ",").append("{\"id\":\"80").append(10 + i).append("\",\"process\":\"in_creation\",\"opMaterialIds\":[]}");
        }
        File f = File.createTempFile("works", ".json");
        f.deleteOnExit();
        // User a has fractional balances, no drafts and the trailers; user b has zero coin, rmb 5
        // and the drafts; user c's worth is a string instead of an object.
        Files.write(f.toPath(), ("{\"users\":[{\"token\":\"a\",\"userInfo\":{},\"worth\":{\"worthCoin\":3.456,\"rmb\":0.346},"
                + "\"draft\":[],\"trailer\":[" + t + "]},{\"token\":\"b\",\"userInfo\":{},\"worth\":{\"worthCoin\":0,\"rmb\":5},\"draft\":[" + d + "]},"
                + "{\"token\":\"c\",\"userInfo\":{},\"worth\":\"x\"}]}").getBytes("UTF-8"));
        System.setProperty("kankan.backend.data", f.getPath());
        backend = AppHost.startBackend();

        WorksManageActivity hub = null;
        // The users in turn: 0, then 1, then 0 again, which checks that the figures are replaced
        // on each request, then 2 with the unreadable worth.
        int[] users = {0, 1, 0, 2};
        for (int k = 0; k < 4; k++) {
            AppSharedPreferences.editorPutString("USERINFO", backend.signInJson(users[k]));
            // The hub is built once; later rounds call requestData on the same screen after
            // USERINFO has changed.
            if (hub == null) {
                hub = Robolectric.buildActivity(WorksManageActivity.class).setup().get();
            } else {
                hub.requestData();
            }
            // An effectively final copy for the lambda, because hub is reassigned.
            Activity a = hub;
            // 3.456 and 0.346 show rounded to two places, 3.46 and 0.35; users 1 and 2 both expect
            // zeros.
            String shown = users[k] == 0 ? "3.46 币0.35 元" : "0 币0 元";
            assertTrue(shown, AppHost.waitFor(() -> (text(a, R.id.coinnum) + text(a, R.id.renmingbinum)).equals(shown)));
        }

        AppSharedPreferences.editorPutString("USERINFO", backend.signInJson(0));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored after the offline checks.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity drafts = Robolectric.buildActivity(WorksDraftActivity.class).setup().get();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, drafts.findViewById(R.id.rl_loading).getVisibility());
        // Reset so the next toast check cannot pass on the drafts screen's toast.
        ShadowToast.reset();
        Activity subs = Robolectric.buildActivity(WorksSubscribeActivity.class).setup().get();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, subs.findViewById(R.id.rl_loading).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(net);
        // Back online, a pull retries each load: user 0's empty drafts show the empty hint, and
        // the subscriptions show the first 18 trailers.
        pull(drafts);
        pull(subs);
        assertTrue(AppHost.waitFor(() -> texts(drafts.findViewById(R.id.hintRl)).equals("暂无作品\n") && count(subs) == 18));
        // The second page holds the 19th trailer.
        rv(subs).scrollBy(0, 3000);
        assertTrue(AppHost.waitFor(() -> count(subs) == 19));
        rv(subs).scrollBy(0, -9000);
        tap(subs, 0, SUB);
        // With six OP ids the picker shows five buttons; the last one picks o5 for trailer 900.
        pick(5);
        opened(subs, "900", false, "on", "o5");

        // drafts paged offline, then online: rows stay in page order, none skipped
        AppSharedPreferences.editorPutString("USERINFO", backend.signInJson(1));
        Activity more = Robolectric.buildActivity(WorksDraftActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> count(more) == 18));
        // Offline after page 1, so the page-2 request fails; once back online, a small scroll up
        // and down asks again.
        shadowOf(cm).setActiveNetworkInfo(null);
        rv(more).scrollBy(0, 3000);
        AppHost.settle(1500);
        shadowOf(cm).setActiveNetworkInfo(net);
        rv(more).scrollBy(0, -300);
        rv(more).scrollBy(0, 300);
        AppHost.settle(1500);
        // Row i must hold draft 80 followed by 10 + i, so row 0 is 8010 and row 18 is 8028; a
        // failed page must neither skip nor repeat rows.
        for (int i = 0; i < count(more); i++) {
            assertEquals("80" + (10 + i), ((WorksDraftAdapter) rv(more).getAdapter()).getItem(i).id);
        }

        // The backend answers a token missing from its data with code 401 and the login-expired
        // message, which both screens must show as a toast.
        AppSharedPreferences.editorPutString("USERINFO", "{\"token\":\"zzz\"}");
        for (Class<? extends Activity> c : Arrays.asList(WorksDraftActivity.class, WorksOnlineActivity.class)) {
            // Reset for each screen, so the wait sees that screen's own toast.
            ShadowToast.reset();
            Robolectric.buildActivity(c).setup();
            assertTrue(AppHost.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        }
    }

    private static Activity start(Intent i) throws Exception {
        // Builds the activity class named by the intent's component, with that intent; setup runs
        // it from create through resume.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    private static Activity next(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        // Throws when the click started nothing, because the intent is then null.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The series screen opened last and the IntentToGameBean it received. */
    private static void opened(Activity from, String id, boolean draft, String trailer, String op) throws Exception {
        Activity s = start(shadowOf(from).getNextStartedActivity());
        assertTrue(s instanceof SeriesDetailActivity);
        // The bean's Gson JSON is compared with a full template, so the field order and the empty
        // commentId and bitmap are checked too.
        assertEquals(String.format("{\"id\":\"%s\",\"draft\":%s,\"commentId\":\"\",\"isTrailer\":\"%s\",\"materialId\":\"%s\",\"bitmap\":\"\"}",
                id, draft, trailer, op), new Gson().toJson(s.getIntent().getSerializableExtra("bean")));
    }

    /** The OP picker shows n buttons; taps the last. */
    private static void pick(int n) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The card is the first child of the pop-up's content; it has n + 1 children, and child n,
        // labelled OP n, is the last.
        ViewGroup card = (ViewGroup) ((ViewGroup) p.getContentView()).getChildAt(0);
        assertEquals(n + 1, card.getChildCount());
        assertEquals("OP" + n, ((TextView) card.getChildAt(n)).getText().toString());
        card.getChildAt(n).performClick();
        // Picking also closes the picker.
        assertFalse(p.isShowing());
    }

    private static void pull(Activity a) {
        View v = a.findViewById(R.id.xrefreshview);
        long t = SystemClock.uptimeMillis();
        // Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP: a 390 px drag down at x
        // 50, from y 10 to y 400.
        for (int[] e : new int[][]{{0, 10}, {2, 400}, {1, 400}}) { // down, move, up
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    private static RecyclerView rv(Activity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    private static int count(Activity a) {
        // Counts adapter items, meaning loaded rows, not rows on screen.
        return rv(a).getAdapter().getItemCount();
    }

    private static View row(Activity a, int pos) {
        // Idling lays out pending rows; findViewHolderForAdapterPosition gives null for a row that
        // is not laid out, so callers scroll back to the top before tapping row 0.
        shadowOf(getMainLooper()).idle();
        return rv(a).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void tap(Activity a, int pos, int viewId) {
        row(a, pos).findViewById(viewId).performClick();
    }

    private static String text(Activity a, int viewId) {
        return ((TextView) a.findViewById(viewId)).getText().toString();
    }

    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        AppHost.texts(v, out);
        return out.toString();
    }
}
