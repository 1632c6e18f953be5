/*
 * Opens FinancialsActivity by its action intent against a server started for each test. It checks
 * the report cards the screen fills, the intents their taps start, and the detail screens those
 * intents resolve to. open() and openDetails() both assign activity, so every later shown(),
 * find() or tapped() searches whichever screen was opened last. Several tests change a server
 * collection with collection() and set() before opening or refreshing, to check how the screens
 * handle missing permissions, empty data or a failed report. Waiting is done by await(), which
 * idles the main looper between polls because the cards fill in after setup() returns.
 */
package com.pelnorio.android.mycommunity.financials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.financials.activity.FinancialOverviewDetailsActivity;
import com.pelnorio.android.mycommunity.financials.activity.FinancialsActivity;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

/** The financial reports of the signed-in owner's property, reached by the drawer's Financials action, and the detail screens their cards open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FinancialsTest {

    private static final String FINANCIALS = "com.pelnorio.android.mycommunity.action.property.financials";

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();
    /**
     * Typed as Activity because openDetails replaces it with whichever detail screen the tapped
     * intent resolves to.
     */
    private Activity activity;

    public FinancialsTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // The session user and the account's access_token token are set before any test builds an
        // activity.
        app.getSession().setUserId("anna@harbourview.example");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void open() {
        Intent intent = new Intent(FINANCIALS);
        // Checks that the manifest maps the action to FinancialsActivity, so the test opens the
        // screen this action reaches.
        assertEquals(FinancialsActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(FinancialsActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the value is there. */
    private <T> T await(Supplier<T> value) throws InterruptedException {
        // About 5 seconds at most: 100 polls, each idling the main looper and then sleeping 50 ms.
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
        // isShown() skips views that are hidden or sit under a hidden parent, so GONE cards and
        // hidden tab pages never match.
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

    @Test
    public void showsTheOverviewAndThePendingInvoicesFromTheServerAndTheyLeadToTheirScreens() throws Exception {
        open();
        shown("ZAR 84 500.00");
        shown("ZAR 204 800.00");
        shown("ZAR 6 250.00");
        // The expected label comes from RegionalisationUtils for the same timestamp, so it follows
        // the app's own date formatting and locale.
        shown(RegionalisationUtils.getOverviewPeriodStart(app, 1677628800000L));
        // The card showing 1 must start the invoice list action.
        assertEquals("com.pelnorio.android.mycommunity.action.property.invoice_list", tapped("1").getAction());

        openDetails("ZAR 84 500.00");
        assertEquals(FinancialOverviewDetailsActivity.class, activity.getClass());
        shown("ZAR 120 300.00");
        shown("ZAR 50 000.00");
        shown("Bank");
        // getData stays null until the chart is filled, so await polls it; the chart must then
        // hold 5 data sets.
        assertEquals(5, await(((LineChart) activity.findViewById(R.id.chart))::getData).getDataSets().size());
    }

    @Test
    public void aReportTheUserMayNotSeeIsNotLoadedAndItsCardStaysHidden() throws Exception {
        JsonArray properties = server.collection("properties");
        for (JsonElement property : properties) {
            JsonArray permissions = ((JsonObject) property).getAsJsonArray("permissions");
            // Walks backwards so that removing an element does not shift the ones still to be
            // checked.
            for (int i = permissions.size() - 1; i >= 0; i--) {
                if (permissions.get(i).getAsString().equals("financialSnapshot")) {
                    permissions.remove(i);
                }
            }
        }
        // The edited array is written back with set() before open(), so the first load sees it.
        server.set("properties", properties);
        open();
        // Waits for a loaded card first, so the GONE check below runs after the reports have
        // arrived rather than before.
        shown("1");
        assertEquals(View.GONE, activity.findViewById(R.id.overviewCard).getVisibility());
    }

    /** Taps the card (or tab) showing the text: the intent it starts. */
    private Intent tapped(String text) throws InterruptedException {
        View view = shown(text);
        // Climbs from the text to its first clickable ancestor, the card or tab that handles the
        // tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        // Drops intents recorded by earlier taps, so the one returned belongs to this click; it is
        // null if the click starts nothing.
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the dashboard's card showing the text and opens the screen its action is registered for. */
    private void openDetails(String text) throws Exception {
        Intent details = tapped(text);
        // The screen class comes from the manifest entry matching the intent, so a wrong
        // registration fails here.
        Class<?> screen = Class.forName(app.getPackageManager().resolveActivity(details, 0).activityInfo.name);
        activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), details).setup().get();
    }

    @Test
    public void theChartCardsShowTheReportsFromTheServerAndOpenTheirDetails() throws Exception {
        open();
        shown("6250.00 Arrears");
        shown("60000.00 Maintenance");
        shown("ZAR 94,000.00");
        shown("ZAR 18,500.00");
        shown("1500.00 Overdue");
        shown("Balance sheet");
        shown("Levies received");
        // Each chart card is tapped through one of its visible labels and must start its own
        // action.
        assertEquals("com.pelnorio.android.mycommunity.action.property.collections", tapped("93750.00 Collected").getAction());
        assertEquals("com.pelnorio.android.mycommunity.action.property.annual_budget", tapped("40000.00 Insurance").getAction());
        assertEquals("com.pelnorio.android.mycommunity.action.property.income_vs_expenditure", tapped("ZAR 94,000.00").getAction());
        assertEquals("com.pelnorio.android.mycommunity.action.property.balance_sheet", tapped("Balance sheet").getAction());
        assertEquals("com.pelnorio.android.mycommunity.action.property.general_ledger", tapped("Levies received").getAction());
        assertEquals("com.pelnorio.android.mycommunity.action.property.accounts_payable", tapped("4000.00 Not due").getAction());
    }

    @Test
    public void theCashCollectionDetailsShowTheMonthsAndEachUnitsStanding() throws Exception {
        open();
        openDetails("93750.00 Collected");
        shown("6250.00 Arrears");
        BarChart months = activity.findViewById(R.id.monthlyCollections).findViewById(R.id.chart);
        // Twelve entries in the first data set, one per month shown.
        assertEquals(12, await(months::getData).getDataSets().get(0).entries.size());
        // The parent of the status text is the unit's row, so the icon, label and value below are
        // all read from that same row.
        ViewGroup row = (ViewGroup) shown("Owing+Arrears").getParent();
        ImageView icon = row.findViewById(R.id.statusIcon);
        assertNotNull(icon.getDrawable());
        // The status icon's tint must be exactly this colour for this status.
        assertEquals(Color.rgb(186, 0, 232), ImageViewCompat.getImageTintList(icon).getDefaultColor());
        assertEquals("Unit 12", ((TextView) row.findViewById(R.id.labelText)).getText().toString());
        assertEquals("ZAR 3,750.00", ((TextView) row.findViewById(R.id.valueText)).getText().toString());
        shown("Paid");
    }

    @Test
    public void theAnnualBudgetDetailsShowACardPerCategoryWithItsItemsAndTotal() throws Exception {
        open();
        openDetails("40000.00 Insurance");
        // Category headings and their item names appear on the same screen, one card per category.
        shown("Maintenance");
        shown("Repairs");
        shown("Building insurance");
        shown("ZAR 60,000.00");
        shown("60.0 %");
    }

    @Test
    public void theIncomeVsExpenditureDetailsShowTheChosenLinesOfEachFund() throws Exception {
        open();
        openDetails("ZAR 94,000.00");
        shown("Interest");
        shown("ZAR 85,000.00");
        shown("ZAR 9,000.00");
        // Only the tab switch matters here; the intent returned by tapped() is ignored.
        tapped("Expenditure");
        shown("Electricity");
        shown("ZAR 18,500.00");
        // Interest belongs to the income tab, which is no longer shown, so the visibility check in
        // find() leaves it out.
        assertNull(find(activity.getWindow().getDecorView(), "Interest"));
    }

    @Test
    public void aRefreshWithNoIncomeOrExpenditureLeavesNoEarlierTotals() throws Exception {
        open();
        shown("ZAR 94,000.00");
        // The collection is emptied before the fragment, found by its tag, is refreshed without
        // recreating the activity; both totals must then disappear rather than keep their earlier
        // values.
        server.set("incomeExpenditure", new JsonArray());
        ((BaseNavigationFragment<?, ?, ?>) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("FinancialsFragment")).refresh();
        // Polls until the income total is gone; true marks done, since await treats null as not
        // yet.
        await(() -> find(activity.getWindow().getDecorView(), "ZAR 94,000.00") == null ? true : null);
        assertNull(find(activity.getWindow().getDecorView(), "ZAR 18,500.00"));
    }

    @Test
    public void theBalanceSheetDetailsShowItsSectionsWithTheirTotals() throws Exception {
        open();
        openDetails("Balance sheet");
        shown("Funds");
        shown("ZAR 204 800.00");
        shown("Assets");
        shown("Cash at bank");
        shown("ZAR 214 800.00");
        shown("Liabilities");
        shown("ZAR 10 000.00");
    }

    @Test
    public void theGeneralLedgerDetailsShowTheRunningBalanceAndReloadAnotherPeriod() throws Exception {
        open();
        openDetails("Levies received");
        shown("Balance ZAR 183 800.00");
        shown("Pool pump repair");
        shown("ZAR 204 800.00");
        ((Spinner) activity.findViewById(R.id.periodSpinner)).setSelection(2);
        // Selecting index 2 reloads the ledger for that period, whose rows leave out Pool pump
        // repair.
        shown("ZAR 193 950.00");
        assertNull(find(activity.getWindow().getDecorView(), "Pool pump repair"));
        // A period with nothing posted shows an empty list; a period with rows shows them again
        JsonArray ledger = server.collection("generalLedger");
        ledger.remove(3);
        server.set("generalLedger", ledger);
        ((Spinner) activity.findViewById(R.id.periodSpinner)).setSelection(3);
        // An empty period is detected through the list's child count, since there is no text to
        // wait for.
        await(() -> ((ViewGroup) activity.findViewById(R.id.list)).getChildCount() == 0 ? true : null);
        ((Spinner) activity.findViewById(R.id.periodSpinner)).setSelection(2);
        // Switching back to index 2 must load that period's rows again.
        shown("ZAR 193 950.00");
    }

    /**
     * The h640dp override makes the screen short enough for the ledger list to scroll.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void onlyTheFirstLedgerRowShowsItsBalanceAfterScrolling() throws Exception {
        open();
        shown("Levies received");
        JsonArray ledger = server.collection("generalLedger");
        for (int i = 0; i < 20; i++) {
            // Twenty copies of the second row, each with its own id from 400 to 419, make the list
            // long enough for rows to be recycled.
            JsonObject row = ledger.get(1).getAsJsonObject().deepCopy();
            row.addProperty("id", 400 + i);
            ledger.add(row);
        }
        server.set("generalLedger", ledger);
        openDetails("Levies received");
        shown("Balance ZAR 183 800.00");
        // 50 steps of 40 px scroll 2000 px in all; after every step, no recycled row may show a
        // balance label of its own.
        for (int i = 0; i < 50; i++) {
            ((RecyclerView) activity.findViewById(R.id.list)).scrollBy(0, 40);
            assertNull(find(activity.getWindow().getDecorView(), "Balance ZAR 181 950.00"));
        }
    }

    @Test
    public void theAccountsPayableDetailsShowTheLedgerWithItsTotals() throws Exception {
        open();
        openDetails("4000.00 Not due");
        shown("1200.00 Critical");
        shown("City Water");
        // Both ledger totals must appear on the accounts payable screen.
        shown("ZAR 7,700.00");
        shown("ZAR 6,700.00");
    }

    @Test
    public void aReportTheServerFailsShowsItsErrorAndTheOtherReportsStillShow() throws Exception {
        // An empty balanceSheets collection makes that one report fail while the others still
        // load.
        server.set("balanceSheets", new JsonArray());
        open();
        // The error dialog is reached through its fragment tag, and its message is read from the
        // platform message view.
        DialogFragment error = await(() -> (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("dialog_error"));
        assertEquals("Could not load the balance sheet.",
                ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        shown("1500.00 Overdue");
        shown("Levies received");
    }
}
