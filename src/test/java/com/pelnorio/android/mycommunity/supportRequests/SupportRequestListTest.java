/*
 * Opens the support request list by its action for a session user against a StandInServer and
 * checks which requests appear on each tab. The first tab is expected to hold closed requests and
 * the second open ones, and each tab change is followed by polling the view tree. The NATIVE
 * graphics mode gives real text measurement, which lets the test check that a long title wraps to
 * more than one line and stays inside its row's padding. await, shown and find poll the main
 * looper and walk the view tree depth-first.
 */
package com.pelnorio.android.mycommunity.supportRequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.server.StandInServer;
import com.pelnorio.android.mycommunity.supportRequests.activity.SupportRequestListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.Supplier;

/** The signed-in user's support requests from the server, closed on the first tab and open on the second. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportRequestListTest {

    private final StandInServer server = new StandInServer();
    private SupportRequestListActivity activity;

    public SupportRequestListTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
        // The session user is set before the activity is built, since the list is that user's
        // requests.
        app.getSession().setUserId("anna@harbourview.example");
        Intent intent = new Intent("com.pelnorio.android.mycommunity.action.support_requests");
        assertEquals(SupportRequestListActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(SupportRequestListActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theTabsShowTheUsersClosedAndOpenRequests() throws Exception {
        shown("SR-0990 Broken light");
        shown("Successful");
        // The open request must be absent while the first tab is selected.
        assertNull(find(activity.getWindow().getDecorView(), "SR-1001 Leaking geyser"));

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After tab 1 is selected its open requests appear once loaded.
        shown("SR-1001 Leaking geyser");
        shown("Reviewing");
        // A title of more than one line shows whole inside its row
        TextView title = (TextView) shown("SR-1002 Gate remote stopped opening the main gate after the power cut");
        View row = (View) title.getParent();
        // More than one line shows that the title wraps rather than being cut to a single line.
        assertTrue(title.getLineCount() > 1);
        // getBottom is relative to the row, so it must not pass the row's bottom edge inside its
        // padding.
        assertTrue(title.getBottom() <= row.getHeight() - row.getPaddingBottom());
        // Closed requests must be absent from the second tab.
        assertNull(find(activity.getWindow().getDecorView(), "SR-0990 Broken light"));
        assertNull(find(activity.getWindow().getDecorView(), "SR-0995 Parking bay"));
    }

    /** Runs the main looper until the value is there. */
    private <T> T await(Supplier<T> value) throws InterruptedException {
        // Up to 100 tries, idling the looper and then sleeping 50 ms; null keeps waiting, and
        // running out of tries throws.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Never shown");
    }

    private View shown(String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // Matches exact text only, without checking visibility.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
