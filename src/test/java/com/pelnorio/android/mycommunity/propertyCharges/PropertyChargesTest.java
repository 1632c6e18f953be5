/*
 * Drives the property charges activity under Robolectric against a StandInServer seeded with three
 * charges dated 10, 60 and 400 days back, then checks what appears on screen and what the filter,
 * print and download actions do. setUp starts the server, seeds the session and an account with a
 * cached token, and builds the activity last, so all of these are in place when it starts. Two
 * shadows record side effects: Printer keeps the name of the last print job, and Page keeps the
 * last HTML loaded into a WebView and then fires onPageFinished. Tests poll the view tree through
 * await, shown and find, idling the main looper between checks.
 */
package com.pelnorio.android.mycommunity.propertyCharges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.propertyCharges.activity.PropertyChargesActivity;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.Supplier;

/** The charges screen an owner opens from the drawer or her balance: balance and charges from the server, filter, print, download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp", shadows = {PropertyChargesTest.Printer.class, PropertyChargesTest.Page.class})
public class PropertyChargesTest {

    /** Keeps the print job sent to the platform print manager. */
    @Implements(PrintManager.class)
    public static class Printer {
        /**
         * Static so the test can read it without holding the shadow instance; the print test polls
         * it with await until a print call sets it.
         */
        static String job;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = name;
            return null;
        }
    }

    /** Keeps the HTML loaded into a WebView, whose page then finishes loading. */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        /**
         * Last HTML document handed to any WebView; the print test reads it to check the printed
         * content.
         */
        static String html;
        @RealObject
        WebView view;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Captured before delegating, so the content is kept even though nothing is rendered.
            html = data;
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            // Calls onPageFinished synchronously right after the load, so code that waits for the
            // page to finish goes on within this same call; this relies on a client being set
            // before the load.
            getWebViewClient().onPageFinished(view, null);
        }
    }

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    // JUnit makes one test object per test, so each test gets its own server, started in setUp and
    // shut down in tearDown.
    private final StandInServer server = new StandInServer();
    private PropertyChargesActivity activity;

    public PropertyChargesTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Milliseconds: day is 86 400 000, so the orderedDate values fall 10, 60 and 400 days
        // before now, putting two charges inside the past year and one outside it.
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        // File URLs share the configured base URL with 'api/' turned into 'files/', so a base
        // ending in /api/ gives a document URL ending in /files/levy-1.pdf.
        String files = app.getString(R.string.api_base_url).replace("api/", "files/");
        // Three charges for property 100, and only the first has a url and fileType, so only that
        // one offers a document; JsonParser.parseString is lenient, so the unquoted keys and
        // single quotes are accepted.
        server.set("charges", JsonParser.parseString("[{id: 1, property: 100, orderedDate: " + (now - 10 * day)
                + ", transactionDescription: 'Levy this month', administrativeFund: '1 000.00', sinkingFund: '250.00',"
                + " transactionRunningBalance: '1 250.00', url: '" + files + "levy-1.pdf', fileType: 'pdf'},"
                + " {id: 2, property: 100, orderedDate: " + (now - 60 * day) + ", transactionDescription: 'Levy two months ago',"
                + " administrativeFund: '0.00', sinkingFund: '-250.00', transactionRunningBalance: '0.00'},"
                + " {id: 3, property: 100, orderedDate: " + (now - 400 * day) + ", transactionDescription: 'Levy last year',"
                + " administrativeFund: '1 000.00', sinkingFund: '250.00', transactionRunningBalance: '1 250.00'}]"));
        // Granted up front so the download test needs no runtime permission request.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        app.getSession().setUserId("anna@harbourview.example");
        // Built through Gson so only propertyRefId is set; it matches property 100 in the seeded
        // charges.
        app.getSession().setPropertyId(new Gson().fromJson("{propertyRefId: 100}", PropertyId.class));
        app.getSession().setUnitNumber("12");
        app.getSession().setUnitId("HV-100-12");
        // Registers an account of the app's type with a cached 'access_token' token, so an
        // AccountManager lookup finds a token with no sign-in flow.
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
        // setup() takes the activity through create, start, resume and visible; the title extra is
        // the title the first test later expects.
        activity = Robolectric.buildActivity(PropertyChargesActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.propertycharges")
                        .putExtra("com.pelnorio.android.mycommunity.action.property.param.title", "Levies")).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // FileProvider keeps the roots of this test's data dir; later tests have their own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map in FileProvider: setAccessible is needed to reach it, and
        // get(null) reads the static value.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    // Polls up to 100 times, 50 ms apart (about 5 s of wall time), idling the main looper first so
    // posted work and delivered responses run; null means not there yet, any non-null value ends
    // the wait, and running out of tries throws AssertionError.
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
        // Searches from the decor view, so it covers the activity window but not dialogs, which
        // have windows of their own.
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // Only a shown TextView with exactly equal text matches; isShown also needs every ancestor
        // to be visible, so a hidden row stops matching.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first in child order, returning the first match, so for duplicated text the
        // earliest view in the tree wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheBalanceAndTheChargesOfThePastYear() throws Exception {
        // The balance and the charges 10 and 60 days old must appear under the default range, with
        // the balance carrying a DR suffix.
        shown("Current balance (ZAR)");
        shown("1 250.00 DR");
        shown("Levy two months ago");
        ((View) shown("Levy this month").getParent()).performClick();
        shown("Admin fund 1 000.00, reserve fund 250.00");
        // Tapping Document should download the first charge's file into Downloads under the app's
        // files dir.
        shown("Document").performClick();
        File file = new File(new File(app.getFilesDir(), "Downloads"), "levy-1.pdf");
        // file.exists() ? true : null turns the boolean into the non-null or null form that await
        // expects.
        await(() -> file.exists() ? true : null);
        // Compares the whole file content, so a partial or empty write fails.
        assertEquals("%PDF-1.4 Harbour View levy November 2026", new String(Files.readAllBytes(file.toPath())));
        // Checks that the manifest maps the action to this activity.
        assertEquals(PropertyChargesActivity.class.getName(), app.getPackageManager().resolveActivity(
                new Intent("com.pelnorio.android.mycommunity.action.property.propertycharges"), 0).activityInfo.name);
        assertEquals("Levies", activity.getTitle().toString());
        assertEquals("Showing all charges", activity.getSupportActionBar().getSubtitle().toString());
        // The 400-day-old charge must not be anywhere in the view tree.
        assertEquals(null, find(activity.getWindow().getDecorView(), "Levy last year"));
    }

    @Test
    public void theFilterReloadsTheChargesOfTheChosenPeriod() throws Exception {
        shown("Levy two months ago");
        // clickMenuItem calls the options item handler directly, without opening the menu.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        // The dialog has its own window, so it comes from ShadowDialog rather than from the decor
        // view.
        AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        shadowOf(dialog.getListView()).performItemClick(4);
        assertEquals("Last 30 days", activity.getSupportActionBar().getSubtitle().toString());
        shown("Levy this month");
        // Waits until the 60-day-old charge is gone, since it falls outside the 30-day range.
        await(() -> find(activity.getWindow().getDecorView(), "Levy two months ago") == null ? true : null);
    }

    @Test
    public void printsTheLoadedChargesThroughThePrintManager() throws Exception {
        shown("Levy two months ago");
        shown("1 250.00 DR"); // the print item shows once both the balance and the charges are in
        shadowOf(activity).clickMenuItem(R.id.action_print);
        // Returns once Printer.job is non-null, that is once print has been called.
        await(() -> Printer.job);
        assertEquals("MyCommunity Property Charges", Printer.job);
        // Page.html is the failure message, so a failing check prints the whole page; the last
        // condition expects -250.00 right after an element styled in that red.
        assertTrue(Page.html, Page.html.contains("Current balance (ZAR)") && Page.html.contains("1 250.00 DR")
                && Page.html.contains("Levy this month") && Page.html.contains("color:#c62828\">-250.00"));
    }
}
