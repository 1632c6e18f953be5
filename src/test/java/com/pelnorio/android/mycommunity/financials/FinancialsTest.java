package com.pelnorio.android.mycommunity.financials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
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
    private android.app.Activity activity;

    public FinancialsTest() throws Exception {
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

    private void open() {
        Intent intent = new Intent(FINANCIALS);
        assertEquals(FinancialsActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(FinancialsActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the value is there. */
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
        View overview = shown("ZAR 84 500.00");
        shown("ZAR 204 800.00");
        shown("ZAR 6 250.00");
        View pending = shown("1");

        shadowOf(app).clearNextStartedActivities();
        ((View) pending.getParent()).performClick();
        assertEquals("com.pelnorio.android.mycommunity.action.property.invoice_list",
                shadowOf(activity).getNextStartedActivity().getAction());

        ((View) overview.getParent().getParent()).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinancialOverviewDetailsActivity.class.getName(),
                app.getPackageManager().resolveActivity(details, 0).activityInfo.name);
        activity = Robolectric.buildActivity(FinancialOverviewDetailsActivity.class, details).setup().get();
        shown("ZAR 120 300.00");
        shown("ZAR 50 000.00");
    }

    @Test
    public void aReportTheUserMayNotSeeIsNotLoadedAndItsCardStaysHidden() throws Exception {
        JsonArray properties = server.collection("properties");
        for (JsonElement property : properties) {
            JsonArray permissions = ((JsonObject) property).getAsJsonArray("permissions");
            for (int i = permissions.size() - 1; i >= 0; i--) {
                if (permissions.get(i).getAsString().equals("financialSnapshot")) {
                    permissions.remove(i);
                }
            }
        }
        server.set("properties", properties);
        open();
        shown("1");
        assertEquals(View.GONE, activity.findViewById(R.id.overviewCard).getVisibility());
    }

    private String tapped(String text) throws InterruptedException {
        View view = shown(text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        return shadowOf(activity).getNextStartedActivity().getAction();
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
        assertEquals("com.pelnorio.android.mycommunity.action.property.collections", tapped("93750.00 Collected"));
        assertEquals("com.pelnorio.android.mycommunity.action.property.annual_budget", tapped("40000.00 Insurance"));
        assertEquals("com.pelnorio.android.mycommunity.action.property.income_vs_expenditure", tapped("ZAR 94,000.00"));
        assertEquals("com.pelnorio.android.mycommunity.action.property.balance_sheet", tapped("Balance sheet"));
        assertEquals("com.pelnorio.android.mycommunity.action.property.general_ledger", tapped("Levies received"));
        assertEquals("com.pelnorio.android.mycommunity.action.property.accounts_payable", tapped("4000.00 Not due"));
    }
}
