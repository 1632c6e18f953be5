/*
 * Opens DashboardActivity as a completed sign-in leaves it, against StandInServer, and checks what
 * the user sees and where taps lead. It covers the property header and unit, the balance card's
 * pay and charges routes, booking, a payment round trip through the payment web screen, the
 * drawer's meetings list, account switching, logout, and the failure dialog when properties cannot
 * be fetched. Views are found by their displayed text, and each lookup keeps idling the main
 * looper because server answers arrive asynchronously.
 */
package com.pelnorio.android.mycommunity.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.activity.LoginActivity;
import com.pelnorio.android.mycommunity.auth.util.SecureLoginSession;
import com.pelnorio.android.mycommunity.core.dialog.PropertyFetchFailureDialog;
import com.pelnorio.android.mycommunity.dashboard.activity.DashboardActivity;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/**
 * The dashboard a signed-in owner reaches: her property through the drawer, her unit and stays from the server, paying,
 * the drawer's meetings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DashboardTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    /**
     * Started in setUp before the activity is built and shut down after each test.
     */
    private final StandInServer server = new StandInServer();
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;

    public DashboardTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        // The server must be up before the activity is built, since setup already loads
        // properties.
        server.start();
        // As the sign-in leaves it: the user in the session, the account registered.
        app.getSession().setUserId("anna@harbourview.example");
        // The account is registered with the app's package as its account type, with an auth token
        // stored under "access_token".
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
        // The LOAD_PROPERTIES extra set to true makes the dashboard fetch properties when it
        // opens; setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(DashboardActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.dashboard")
                        .putExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true)).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the value is there. */
    private <T> T await(Supplier<T> value) throws InterruptedException {
        // Idles before each read so queued results are handled first; null means not there yet,
        // and after 100 tries at 50 ms, about five seconds, it fails the test.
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

    /**
     * Depth-first search for a TextView whose whole text equals the given string; the first match
     * in child order wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition lets plain views skip the loop and return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsThePropertyAndItsUnitFromTheServerAndTheBalanceLeadsToPayingAndCharges() throws Exception {
        // The balance text's parent holds the pay button as its third child, and that parent's own
        // parent is the card that opens the charges.
        ViewGroup balance = (ViewGroup) shown("1 250.00 DR").getParent();
        assertEquals("Harbour View", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Unit HV-100-12", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.title)).getCurrentTextColor());
        shown("The pool is open again");
        shown("Annual general meeting on 14 January");
        shown("Available to book");

        // Clears activities started so far, so the starts checked below come only from these
        // clicks.
        shadowOf(app).clearNextStartedActivities();
        balance.getChildAt(2).performClick();
        assertEquals("com.pelnorio.android.mycommunity.action.property.pay",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        ((View) balance.getParent()).performClick();
        assertEquals("com.pelnorio.android.mycommunity.action.property.propertycharges",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aBookingGoesToTheServerAndItsResultShows() throws Exception {
        shown("Book now").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlertDialog result = await(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("Booked", shadowOf(result).getMessage().toString());
        // The server keeps the booking with the status CAN_CHECK_IN.
        assertEquals("CAN_CHECK_IN", server.collection("bookings").get(0).getAsJsonObject().get("status").getAsString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the result dialog is dismissed, the booking card offers check-in.
        shown("Check in now");
    }

    /** Pays from the balance card: the payment page opens, is left, and its result goes back to the dashboard. */
    private int pay(boolean reportedPaid) throws Exception {
        ((ViewGroup) shown("1 250.00 DR").getParent()).getChildAt(2).performClick();
        // The pay button starts an implicit intent for a result; the dashboard's shadow keeps it.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The action is resolved to an activity class through the package manager, and that
        // activity is built with a copy of the intent.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity payment = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(intent)).setup().get();
        // The web view loads the payment system's base address followed by the unit id.
        assertEquals(app.getString(R.string.payment_system_url) + "HV-100-12",
                shadowOf((WebView) payment.findViewById(R.id.payment_web_view)).getLastLoadedUrl());
        if (reportedPaid) {
            // Only when the server records the unit as paid does the payment screen end with
            // RESULT_OK, as the two tests below expect.
            server.pay("HV-100-12");
        }
        // Pausing first and resuming after the result mirrors Android's order, which delivers a
        // result before the caller resumes.
        controller.pause();
        payment.onBackPressed();
        // Finishing after back may happen on a later looper pass, so the helper waits for it.
        await(() -> payment.isFinishing() ? true : null);
        // The payment's result code is handed to the dashboard as the answer to the same intent.
        shadowOf(activity).receiveResult(intent, shadowOf(payment).getResultCode(), null);
        controller.resume();
        return shadowOf(payment).getResultCode();
    }

    @Test
    public void aPaymentTheSystemDoesNotReportIsCancelledAndLeavesTheBalance() throws Exception {
        assertEquals(Activity.RESULT_CANCELED, pay(false));
        shown("1 250.00 DR");
    }

    @Test
    public void aPaymentReportedPaidRefreshesTheDashboard() throws Exception {
        assertEquals(Activity.RESULT_OK, pay(true));
        // After the reported payment, the refreshed balance reads zero.
        shown("0.00 DR");
    }

    @Test
    public void theDrawersMeetingsItemListsThePropertysMeetingsNewestFirst() throws Exception {
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // The drawer menu is filled only after properties load, so the item is polled for.
        MenuItem meetingsItem = await(() -> {
            for (int i = 0; i < drawer.getMenu().size(); i++) {
                if ("Meetings".equals(drawer.getMenu().getItem(i).getTitle().toString())) {
                    return drawer.getMenu().getItem(i);
                }
            }
            return null;
        });
        ((MenuBuilder) drawer.getMenu()).performItemAction(meetingsItem, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.property.meetings", intent.getAction());

        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity meetings = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        assertEquals("Meetings", meetings.getTitle().toString());
        RecyclerView list = await(() -> meetings.findViewById(R.id.meetings_list));
        // All three meetings must be bound; the assertions then expect the most recent date first.
        await(() -> list.getChildCount() == 3 ? true : null);
        assertEquals("Annual general meeting\nNov 19, 2026, Clubhouse", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Special general meeting\nMar 12, 2026, Clubhouse", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("Annual general meeting\nNov 20, 2025, Online", ((TextView) list.getChildAt(2)).getText().toString());
    }

    /** The drawer's account chooser (the header's menu). */
    private androidx.appcompat.app.AlertDialog chooser() {
        // The looper is idled so the chooser dialog is actually shown before it is fetched.
        activity.showAccountChooser();
        shadowOf(Looper.getMainLooper()).idle();
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theAccountChosenInTheDrawerIsTheOneTheSignInOpensWith() throws Exception {
        shown("1 250.00 DR");
        Account mark = new Account("mark@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(mark, null, null);
        androidx.appcompat.app.AlertDialog chooser = chooser();
        assertEquals("Switch account", ((TextView) chooser.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Index 1 checks the second listed account, which the assertions expect to be the account
        // just added.
        chooser.getListView().setItemChecked(1, true);
        shadowOf(app).clearNextStartedActivities();
        // Confirming the chosen account opens LoginActivity and makes that account the session's
        // user.
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("mark@harbourview.example", app.getSession().getUserId());
    }

    @Test
    public void logOutEndsTheSessionAndForgetsTheKeptCredentials() throws Exception {
        shown("1 250.00 DR");
        // Credentials and a login type are stored first, so the test can show that logging out
        // disables them.
        SecureLoginSession.getInstance(app).saveCredentials("anna@harbourview.example", "Anna2023");
        SecureLoginSession.getInstance(app).setLoginType(17);
        // The chooser's neutral button starts logout, and the next dialog's positive button
        // confirms it.
        chooser().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> app.getSession().isLoggedOut() ? true : null);
        assertFalse(SecureLoginSession.getInstance(app).isEnabled());
        // Logging out also removes every registered account.
        assertEquals(0, AccountManager.get(app).getAccounts().length);
    }

    @Test
    public void aFirstPropertyFetchFailureShowsTheMessageAndTheRetry() throws Exception {
        // Waiting for the balance first makes sure the first dashboard's own fetch has finished
        // before the server goes down.
        shown("1 250.00 DR");
        server.shutdown();
        // A new dashboard is built with the server down, so its first property fetch fails.
        activity = Robolectric.buildActivity(DashboardActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.dashboard")
                        .putExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true)).setup().get();
        // Polls until the failure dialog fragment exists and its error view is actually on screen.
        View error = await(() -> {
            PropertyFetchFailureDialog dialog = (PropertyFetchFailureDialog) activity.getSupportFragmentManager()
                    .findFragmentByTag(PropertyFetchFailureDialog.TAG);
            View view = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.error);
            return view != null && view.isShown() ? view : null;
        });
        assertEquals("Your properties could not be loaded. Tap to try again.", ((TextView) error).getText().toString());
    }
}
