package com.pelnorio.android.mycommunity.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.Supplier;

/** An owner's insurance: her property's policy from the drawer item, its claims, a claim and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InsuranceJobsTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();
    private Activity activity;

    public InsuranceJobsTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        app.getSession().setUserId("anna@harbourview.example");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Starts the activity the manifest registers for the intent's action. */
    private void open(Intent intent) throws Exception {
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the view (or the row holding it) and opens what it starts. */
    private Intent tap(View view) throws Exception {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        open(next);
        return next;
    }

    /** The toolbar's i-th action (the claim's comments, then its documents). */
    private View action(int i) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int j = 0; j < toolbar.getChildCount(); j++) {
            if (toolbar.getChildAt(j) instanceof ActionMenuView) {
                return ((ViewGroup) toolbar.getChildAt(j)).getChildAt(i);
            }
        }
        return null;
    }

    /** The user pulls the claim to refresh it. */
    private void pullToRefresh() throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.claimsDetailsLayout))).onRefresh();
    }

    private <T> T await(Supplier<T> value) throws InterruptedException {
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

    @Test
    public void theDrawerItemListsThePoliciesWhichLeadToTheClaimsAndAClaimToItsComments() throws Exception {
        open(new Intent("com.pelnorio.android.mycommunity.action.property.insurances")
                .putExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true));
        assertEquals(31, tap(shown("HV-POL-2023")).getLongExtra("invoice_id", -1));
        shown("Coastal Mutual Insurance");
        assertEquals("HV-POL-2023", tap(shown("Claims")).getStringExtra("policy_number"));
        shown("CLM-0042");
        shown("New");
        tap(shown("CLM-0041"));
        shown("Burst geyser in unit 12 flooded the ceiling below.");
        shown("In progress");
        assertNotNull(((TextView) shown("1")).getCompoundDrawablesRelative()[0]);
        tap(action(0));
        shown("The assessor visits on Monday.");
    }

    @Test
    public void aClaimsDocumentsAreListed() throws Exception {
        open(new Intent("com.pelnorio.android.mycommunity.action.property.insurances")
                .putExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true));
        tap(shown("HV-POL-2023"));
        tap(shown("Claims"));
        tap(shown("CLM-0041"));
        pullToRefresh();
        await(() -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.documents).isEnabled() ? true : null);
        assertEquals("CLM-0041", ((InsuranceClaim) tap(action(1)).getParcelableExtra("param_claim")).getReferenceNumber());
        shown("house-rules.pdf");
    }

    @Test
    public void aCommentIsStoredOnTheClaimAndShown() throws Exception {
        open(new Intent("com.pelnorio.android.mycommunity.action.property.insurances")
                .putExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true));
        tap(shown("HV-POL-2023"));
        tap(shown("Claims"));
        tap(shown("CLM-0041"));
        shown("1");
        tap(action(0));
        shown("The assessor visits on Monday.");
        ((EditText) activity.findViewById(R.id.commentText)).setText("Photos are on their way.");
        activity.findViewById(R.id.sendButton).performClick();
        shown("Photos are on their way.");
        JsonObject stored = server.collection("insuranceClaimComments").get(1).getAsJsonObject();
        assertEquals("CLM-0041", stored.get("referenceNumber").getAsString());
        assertEquals(2, server.collection("insurance-claims").get(0).getAsJsonObject().get("commentsCount").getAsInt());
        assertEquals("", ((EditText) activity.findViewById(R.id.commentText)).getText().toString());
    }
}
