/*
 * Robolectric test that opens MainActivity signed in, against a backend started before the test.
 * The find fragment must show first with the server's HP and gems. A tap on the user tab must then
 * hide it, show the user fragment and move the tab selection.
 */
package com.garnotia.kankan;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.garnotia.kankan.backend.Backend;
import com.garnotia.kankan.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppHost.startBackend();
        AppHost.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startsOnFindTabShowingTheServersAssetsAndSwitchesToUserTab() {
        MainActivity activity = AppHost.open().get();
        Fragment find = activity.getSupportFragmentManager().findFragmentByTag("find");
        assertTrue(find.isVisible());
        TextView hp = activity.findViewById(R.id.hptext);
        // Waits for the server's answer; gems are checked only after HP has arrived.
        assertTrue(AppHost.waitFor(() -> hp.getText().toString().equals("42 / 100")));
        assertEquals("12", ((TextView) activity.findViewById(R.id.gemtext)).getText().toString());

        activity.findViewById(R.id.tab_user).performClick();
        AppHost.settle(300);
        // The fragment is hidden, not removed: it stays in the manager under its tag.
        assertTrue(find.isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("user").isVisible());
        assertTrue(activity.findViewById(R.id.tab_user).isSelected());
        assertFalse(activity.findViewById(R.id.tab_find).isSelected());
    }
}
