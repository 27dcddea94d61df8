/*
 * Robolectric tests of the config-switch screen that PopComponentActivity opens, run against a
 * StubServer on port 18080 that serves tab-separated config rows from a temporary file. Each test
 * fills the server and sets the application's flag through setPayed. It then launches the activity
 * from the package's launch intent and polls the list's bottom bar or adapter, idling the main
 * looper, until the fragment's load lands. The paid case checks which row is marked as current,
 * then that a tap stores the new id in preferences and restarts the activity in a new task. The
 * other cases cover the error toast, the unpaid message and a failed load.
 */
package com.brasanix.discuz.module.config.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.brasanix.discuz.R;
import com.brasanix.discuz.activity.PopComponentActivity;
import com.brasanix.discuz.application.DiscuzApplication;
import com.brasanix.lowest.android.ui.widget.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigSwitchFragmentTest {
    private StubServer server;

    private StubServer startServer(String configs) throws Exception {
        // A fresh temporary file per call, so the restarted server in the missing-config test
        // serves only the rows passed to it.
        Path data = Files.createTempFile("configs", ".tsv");
        Files.write(data, configs.getBytes("UTF-8"));
        // The port is fixed, so the missing-config test stops the first server before starting a
        // second one.
        return StubServer.start(18080, data);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The flag is set before the activity is built, so it is already in place when setup() runs
     * create, start and resume.
     */
    private static Activity launch(boolean payed) {
        Context app = RuntimeEnvironment.getApplication();
        ((DiscuzApplication) app).setPayed(payed);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the package's launcher entry really is PopComponentActivity, so the tests
        // open the same screen a user would.
        assertEquals(PopComponentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PopComponentActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper after each sleep so
     * that results posted to it get delivered; if the condition still fails, the last assertTrue
     * fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static PullToRefreshListView list(Activity activity) {
        return (PullToRefreshListView) activity.findViewById(R.id.mc_forum_lv);
    }

    /** The fragment's own adapter, inside the list's footer wrapper. */
    private static ListAdapter configs(Activity activity) {
        // The cast throws ClassCastException if the list's adapter is not a HeaderViewListAdapter.
        return ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void unpaidSendsNoRequestAndSaysSwitchingIsUnavailable() throws Exception {
        // A row is there to serve, so zero received requests shows that nothing was asked, not
        // that nothing was found.
        server = startServer("1\tOne\t\n");
        Activity activity = launch(false);
        // A fixed wait, since the check is that nothing happens and there is no condition to poll.
        Thread.sleep(200);
        assertEquals(activity.getString(R.string.mc_forum_config_unaviliable), list(activity).getBottomView().getText());
        assertEquals(0, server.received.size());
    }

    @Test
    public void paidListsTheConfigsAndATapSwitchesToOne() throws Exception {
        server = startServer("1\tOne\t\n2\tTwo\t\n");
        // Saving configId 2 before launch marks row 1 (id 2) as the current config.
        RuntimeEnvironment.getApplication().getSharedPreferences("discuz_prefs", Context.MODE_PRIVATE).edit()
                .putLong("configId", 2).commit();
        final Activity activity = launch(true);
        final ListAdapter adapter = configs(activity);
        await(() -> adapter.getCount() == 2);
        View one = adapter.getView(0, null, list(activity));
        // Only the current config's row shows check_btn: row 0 (id 1) hides it and row 1 (id 2)
        // shows it.
        assertEquals(View.GONE, one.findViewById(R.id.check_btn).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, null, list(activity)).findViewById(R.id.check_btn).getVisibility());

        // Tapping id 1 should store 1 under configId, finish this activity and start
        // PopComponentActivity again with FLAG_ACTIVITY_NEW_TASK set.
        one.performClick();
        await(activity::isFinishing);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("discuz_prefs", Context.MODE_PRIVATE)
                .getLong("configId", 0));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopComponentActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aConfigTheServerDoesNotHoldGivesTheErrorToast() throws Exception {
        // Id 3 is listed for now, but the server is restarted without it, so the later tap on row
        // 1 asks for a config the server no longer holds.
        server = startServer("1\tOne\t\n3\tGone\t\n");
        Activity activity = launch(true);
        ListAdapter adapter = configs(activity);
        await(() -> adapter.getCount() == 2);
        server.stop();
        server = startServer("1\tOne\t\n");
        adapter.getView(1, null, list(activity)).performClick();
        String error = activity.getString(R.string.mc_forum_change_config_error);
        // The failure shows only as the mc_forum_change_config_error toast, and the activity stays
        // open.
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void withTheServerDownTheBottomBarShowsTheFailure() throws Exception {
        // No server is started, so nothing answers the load and the bottom bar ends on
        // mc_forum_bottom_failed.
        Activity activity = launch(true);
        String failed = activity.getString(R.string.mc_forum_bottom_failed);
        // contentEquals is used because getText returns a CharSequence, not a String.
        await(() -> failed.contentEquals(list(activity).getBottomView().getText()));
    }
}
