/*
 * Opens the sign-up activity by its action against a StandInServer and checks the community
 * search: typing into the search field, waiting, then reading the community list. search drives
 * the whole path, opening the picker, setting the query, then advancing the clock and sleeping so
 * the delayed search and the server reply both arrive before the list is laid out.
 */
package com.pelnorio.android.mycommunity.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.server.StandInServer;
import com.pelnorio.android.mycommunity.signup.activity.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Choosing a community at sign-up, opened by its action: the search asks the server once the query is long enough. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCommunityTest {
    private final StandInServer server = new StandInServer();
    private AppCompatActivity activity;

    public ChooseCommunityTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        Intent intent = new Intent("com.pelnorio.android.mycommunity.action.sign_up");
        assertEquals(SignUpActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        // Lets posted start-up work run before a test touches the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Types the query, then waits out the debounce and the server. */
    private RecyclerView search(String query) throws InterruptedException {
        activity.findViewById(R.id.communityInput).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((TextView) activity.findViewById(R.id.searchInput)).setText(query);
        // 20 rounds of a 100 ms sleep plus 100 ms of looper time, about 2 s of each, cover the
        // debounce delay and the reply from the server thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        RecyclerView list = activity.findViewById(R.id.communityList);
        // An explicit measure and a 1000 by 1000 layout make the RecyclerView create its rows,
        // which getChildAt below needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void theChosenCommunityFromTheServersMatchesFillsTheField() throws Exception {
        RecyclerView list = search("harb");
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second row, and each row is itself a TextView.
        assertEquals("Harbour Heights", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Harbour Heights", ((TextView) activity.findViewById(R.id.communityInput)).getText().toString());
    }

    @Test
    public void aQueryShorterThanTheMinimumFindsNothing() throws Exception {
        // 'ha' is two characters and is expected to give no results, while 'harb' gives two.
        assertEquals(0, search("ha").getAdapter().getItemCount());
    }
}
