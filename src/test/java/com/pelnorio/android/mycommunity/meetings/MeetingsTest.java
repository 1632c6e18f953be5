package com.pelnorio.android.mycommunity.meetings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.dashboard.activity.DashboardActivity;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/** The drawer's Meetings item: the owner's property's meetings from the server. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();

    public MeetingsTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        app.getSession().setUserId("anna@harbourview.example");
        app.getPreferences().setAccountName("anna@harbourview.example");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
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

    private static MenuItem item(NavigationView drawer, String title) {
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            if (title.equals(drawer.getMenu().getItem(i).getTitle().toString())) {
                return drawer.getMenu().getItem(i);
            }
        }
        return null;
    }

    @Test
    public void theMeetingsItemListsThePropertysMeetingsNewestFirst() throws Exception {
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.dashboard")).setup().get();
        NavigationView drawer = dashboard.findViewById(R.id.navigation_view);
        ((MenuBuilder) drawer.getMenu()).performItemAction(await(() -> item(drawer, "Meetings")), 0);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.property.meetings", intent.getAction());

        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity meetings = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        assertEquals("Meetings", meetings.getTitle().toString());
        RecyclerView list = await(() -> meetings.findViewById(R.id.meetings_list));
        await(() -> list.getChildCount() == 3 ? true : null);
        assertEquals("Annual general meeting\nNov 19, 2026, Clubhouse", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Special general meeting\nMar 12, 2026, Clubhouse", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("Annual general meeting\nNov 20, 2025, Online", ((TextView) list.getChildAt(2)).getText().toString());
    }
}
