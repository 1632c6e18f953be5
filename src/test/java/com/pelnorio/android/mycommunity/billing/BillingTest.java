/*
 * Checks the billing screens of one signed-in owner against a StandInServer: setUp starts the
 * server and stores the user id plus an account with an access token in AccountManager. Each test
 * builds a screen and then waits for exact text to appear with shown(), which searches the visible
 * view tree while polling the main looper. await() sleeps in real time between looper passes, so
 * work on other threads has time to finish; each wait gives up after about five seconds. Menu
 * clicks and row taps are checked through the intents they start, resolved against the manifest.
 */
package com.pelnorio.android.mycommunity.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.activity.BillingAddressActivity;
import com.pelnorio.android.mycommunity.billing.activity.BillingEventListActivity;
import com.pelnorio.android.mycommunity.billing.activity.CreditCardDetailsActivity;
import com.pelnorio.android.mycommunity.billing.activity.StatementDetailsActivity;
import com.pelnorio.android.mycommunity.billing.activity.StatementListActivity;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/** The billing screens of a signed-in owner: her balance, billing events, statements, card and address from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BillingTest {

    /**
     * The application Robolectric created for this test, cast to the app class to reach its
     * session.
     */
    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();
    private AppCompatActivity activity;

    /**
     * The throws clause is needed because Java lets field initializers throw checked exceptions
     * only when every constructor declares them.
     */
    public BillingTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // The user id and the account name match, and the account type is the same string as
        // SignInTest.ACCOUNT_TYPE.
        app.getSession().setUserId("anna@harbourview.example");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        // Stores the token under the "access_token" type for the account just added.
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 times: each round runs due main-looper tasks, asks the supplier, and sleeps
     * 50 ms of real time, so a wait lasts about five seconds before failing with "Never shown".
     * The supplier signals not yet with null, which is why boolean checks elsewhere are written as
     * cond ? true : null.
     */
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

    /**
     * Returns the found view, so a test can click it.
     */
    private View shown(String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search, parent before children, for a shown TextView whose whole text equals the
     * string; partial matches are ignored and the first hit in that order wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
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

    /** The billing events, opened by their action, with the balance shown. */
    private void openEvents() throws InterruptedException {
        Intent intent = new Intent("com.pelnorio.android.mycommunity.action.billing.events");
        // Checks that the manifest routes the billing events action to BillingEventListActivity
        // before building it.
        assertEquals(BillingEventListActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(BillingEventListActivity.class, intent).setup().get();
        // Waiting for the balance line ensures the server's data has loaded before the test goes
        // on.
        shown("Balance: R 450.00");
    }

    @Test
    public void showsTheBalanceAndTheEventsOfEachTabUnderTheirYears() throws Exception {
        openEvents();
        assertEquals("Billing", activity.getTitle().toString());
        shown("2026");
        shown("2025");
        shown("2026-11-01 Monthly subscription (INV-0012): R 450.00");
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shown("2026-11-03 Card payment (PAY-0007): R 450.00");
        RecyclerView events = activity.findViewById(R.id.recyclerView);
        // The second tab must hold exactly one event; any other count keeps the wait going until
        // it fails.
        await(() -> events.getAdapter().getItemCount() == 1 ? true : null);
        shadowOf(activity).clickMenuItem(R.id.billing_statements);
        assertEquals(StatementListActivity.class.getName(), app.getPackageManager()
                .resolveActivity(shadowOf(activity).getNextStartedActivity(), 0).activityInfo.name);
    }

    @Test
    public void aStatementSentByEmailOpensWithItsText() throws Exception {
        StatementListActivity list = Robolectric.buildActivity(StatementListActivity.class).setup().get();
        activity = list;
        // Tapping the statement row must start the details screen with e-mail id 31 as a long
        // extra; -1 would mean the extra is missing.
        shown("ST-2026-10 October 2026: R 450.00").performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(31L, details.getLongExtra("com.pelnorio.android.mycommunity.EMAIL_ID", -1));
        // The details screen is built from the intent the list started, so it loads the e-mail
        // named by that id.
        activity = Robolectric.buildActivity(StatementDetailsActivity.class, details).setup().get();
        shown("ST-2026-10");
        shown("Your statement for October 2026: R 450.00 due on 15 November.");
    }

    @Test
    public void theCardShowsAndADeleteConfirmedRemovesItOnTheServer() throws Exception {
        activity = Robolectric.buildActivity(CreditCardDetailsActivity.class).setup().get();
        shown("Card **** **** **** 4242, expires 08/28");
        activity.findViewById(R.id.card_delete).performClick();
        // Waits for the delete confirmation, cast to the androidx AlertDialog the screen is
        // expected to show.
        AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing marks the delete as done; only then is the server's "creditCards"
        // collection checked.
        await(() -> activity.isFinishing() ? true : null);
        assertEquals(0, server.collection("creditCards").size());
    }

    @Test
    public void theAddressLoadsWithItsCountryIsSavedEditedAndRefusedIncomplete() throws Exception {
        openEvents();
        shadowOf(activity).clickMenuItem(R.id.billing_address);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingAddressActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(BillingAddressActivity.class, intent).setup().get();
        assertEquals("Billing address", activity.getTitle().toString());
        // The street field is awaited, then awaited again until it is non-empty, which shows the
        // loaded address has been bound.
        EditText street = (EditText) await(() -> activity.findViewById(R.id.billing_address_street));
        await(() -> street.length() > 0 ? true : null);
        Spinner country = activity.findViewById(R.id.countrySpinner);
        // The loaded address must preselect its country in the spinner.
        assertEquals("South Africa", country.getSelectedItem().toString());

        ((EditText) activity.findViewById(R.id.billing_address_city)).setText("Windhoek");
        ((EditText) activity.findViewById(R.id.billing_address_postal_code)).setText("10005");
        // Position 1 of the country list is expected to be saved with countryCode "NA".
        country.setSelection(1);
        shadowOf(activity).clickMenuItem(R.id.crud_submit);
        // Polls until the first saved address carries the new city, then returns that record; the
        // untouched street must keep its loaded value.
        JsonObject saved = await(() -> server.collection("billingAddresses").get(0).getAsJsonObject().get("city").getAsString()
                .equals("Windhoek") ? server.collection("billingAddresses").get(0).getAsJsonObject() : null);
        assertEquals("12 Harbour Road", saved.get("street").getAsString());
        assertEquals("10005", saved.get("postalCode").getAsString());
        assertEquals("NA", saved.get("countryCode").getAsString());

        // An empty street must be refused before sending: a dialog shows the message and the
        // server's record keeps its street.
        street.setText("");
        shadowOf(activity).clickMenuItem(R.id.crud_submit);
        TextView message = await(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        assertEquals("Fill in the street, city, postal code and country.", message.getText().toString());
        assertEquals("12 Harbour Road", server.collection("billingAddresses").get(0).getAsJsonObject().get("street").getAsString());
    }
}
