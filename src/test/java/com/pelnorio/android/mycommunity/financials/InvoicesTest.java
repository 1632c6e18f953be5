/*
 * Drives the invoice screens under Robolectric against StandInServer. Each test opens the list
 * activity by its intent action and taps a row. It then builds each next activity from the intent
 * the previous one started, because Robolectric records started intents instead of launching them.
 * The await and shown helpers poll the main looper until a visible view with the wanted text
 * appears. stored reads back what the server kept, so a tap's effect is checked on the server's
 * data as well as on screen. setUp starts the server and fills in the session's property and
 * currency, and tearDown stops the server.
 */
package com.pelnorio.android.mycommunity.financials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceCommentListActivity;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceDetailsActivity;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceListActivity;
import com.pelnorio.android.mycommunity.financials.activity.InvoiceRejectReasonActivity;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.Supplier;

/** The invoices a board member approves or rejects: the list, one invoice, the approval, the rejection with its reason. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InvoicesTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server object,
     * started in setUp and shut down in tearDown.
     */
    private final StandInServer server = new StandInServer();
    /**
     * This is the activity the helpers search. Each step reassigns it to the activity now on
     * screen, so shown always looks at the latest one.
     */
    private Activity activity;

    public InvoicesTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        // The cache is cleared before the server starts as well as in tearDown, so roots cached by
        // an earlier test in the same run cannot reach this one.
        forgetFileRoots();
        server.start();
        // Gson fills only propertyRefId, here 100; the other fields keep their defaults.
        app.getSession().setPropertyId(new Gson().fromJson("{\"propertyRefId\": 100}", PropertyId.class));
        // The amounts the tests look for carry this currency code in front, as in ZAR 1,850.00.
        app.getSession().setCurrency("ZAR");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        forgetFileRoots();
    }

    /** FileProvider keeps the file roots it first reads for the whole run, and each test has its own files folder. */
    private static void forgetFileRoots() throws Exception {
        // The field is private and static, so setAccessible is needed and get takes null as the
        // instance. If the field were renamed, setUp would fail with NoSuchFieldException.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Polls up to 100 times, 50 ms apart, about 5 seconds in all. Each round first idles the main
     * looper so work posted to the main thread runs, then asks the supplier. A null answer means
     * "not yet", so callers turn a false condition into null. The first non-null value is
     * returned, and after the last round the test fails with an AssertionError.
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
     * Waits until the current activity's window holds a visible TextView whose text equals the
     * given string exactly, and returns that view.
     */
    private View shown(String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // Because of isShown, hidden views and views under a hidden parent never match, so a GONE
        // section cannot satisfy a check.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The search is depth first in child order and the first match wins, so with duplicate
        // texts the earliest view in the tree is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the list by the dashboard's action and taps the invoice: the intent that opens its details. */
    private Intent openFromTheList(String contractor) throws Exception {
        activity = Robolectric.buildActivity(InvoiceListActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.invoice_list")).setup().get();
        // Waiting first for a row that every list here contains makes sure the list has loaded
        // before the wanted row is searched.
        shown("Blue Pools");
        View row = shown(contractor);
        // The match is a text inside a row. Climbing until the parent is the RecyclerView reaches
        // the row's own view, so the click goes to the whole row as the list sees it.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Pops the intent the tap started. It is null if the tap started nothing, which makes
        // callers fail when they read its component.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Scans the server's invoices linearly for the id. It returns null when no invoice has that
     * id, and callers reading fields from it then throw a NullPointerException.
     */
    private JsonObject stored(int id) {
        for (com.google.gson.JsonElement invoice : server.collection("invoices")) {
            if (invoice.getAsJsonObject().get("id").getAsInt() == id) {
                return invoice.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theListLeadsToAnInvoiceWhoseApprovalTheServerCounts() throws Exception {
        Intent details = openFromTheList("Green Gardens");
        // The tap must target the details activity by class, whatever action the intent carries.
        assertEquals(InvoiceDetailsActivity.class.getName(), details.getComponent().getClassName());
        activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, details).setup().get();
        shown("GG-2024-017");
        shown("ZAR 1,850.00");

        shown("Approve").performClick();
        shown("You approved");
        // After one approval the screen shows 1/2 while the server still counts the invoice as
        // pending overall, so a single approval does not decide it.
        shown("1/2");
        assertEquals(1, stored(501).getAsJsonObject("progress").get("approved").getAsInt());
        assertTrue(stored(501).get("pendingOverall").getAsBoolean());
    }

    @Test
    public void aRejectionGoesToTheServerWithItsReasonAndTheScreenCloses() throws Exception {
        Intent details = openFromTheList("Green Gardens");
        activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, details).setup().get();
        shown("Reject").performClick();
        Intent reject = shadowOf(activity).getNextStartedActivity();
        activity = Robolectric.buildActivity(InvoiceRejectReasonActivity.class, reject).setup().get();
        ((EditText) await(() -> activity.findViewById(R.id.reasonInput))).setText(" ");
        // A reason of only a space counts as empty, so the reject button stays disabled.
        assertFalse(activity.findViewById(R.id.rejectButton).isEnabled());
        ((EditText) activity.findViewById(R.id.reasonInput)).setText("Work not finished");
        activity.findViewById(R.id.rejectButton).performClick();

        // isFinishing turns true once the rejection is done; mapping false to null lets await keep
        // polling until then.
        await(() -> activity.isFinishing() ? true : null);
        assertEquals("Work not finished", stored(501).get("rejectionReason").getAsString());
        assertEquals(1, stored(501).getAsJsonObject("progress").get("rejected").getAsInt());
    }

    @Test
    public void theCommentsOfAnInvoiceShowAndANewOneIsCountedOnIt() throws Exception {
        app.getSession().setDisplayName("Anna Lee");
        activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, openFromTheList("Blue Pools")).setup().get();
        shown("Comments").performClick();
        activity = Robolectric.buildActivity(InvoiceCommentListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shown("Mark Board: Pump replaced, all good.");

        assertFalse(activity.findViewById(R.id.sendButton).isEnabled());
        ((EditText) activity.findViewById(R.id.commentInput)).setText("Thanks, paid.");
        activity.findViewById(R.id.sendButton).performClick();
        // The new comment appears as display name, colon, then text, with the name taken from the
        // session set above. The invoice's stored commentCount becomes 2.
        shown("Anna Lee: Thanks, paid.");
        assertEquals(2, stored(502).get("commentCount").getAsInt());
    }

    @Test
    public void anInvoiceShowsItsAccountsAndATappedDocumentIsDownloadedAndOpened() throws Exception {
        // Storage permission is granted up front so the download is not stopped by a permission
        // request.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // A viewer activity that accepts ACTION_VIEW of application/pdf is registered with the
        // package manager, so opening the document finds an app to handle it.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, openFromTheList("Green Gardens")).setup().get();
        shown("Garden services");
        shown("ZAR 6,150.00");

        View document = shown("GG-2024-017.pdf");
        // The file name is shown by a child of the document's row; climbing to the first clickable
        // ancestor reaches the view that handles taps.
        while (!document.isClickable()) {
            document = (View) document.getParent();
        }
        document.performClick();
        // Polled because the viewer is started only after the download, not during the click. The
        // started intent wraps the viewing intent, which carries the PDF type.
        Intent opened = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("application/pdf", ((Intent) opened.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The downloaded bytes sit under the app's files folder in Downloads with the document's
        // name, and must equal what the server served.
        File file = new File(new File(app.getFilesDir(), "Downloads"), "GG-2024-017.pdf");
        assertEquals("%PDF-1.4 Green Gardens invoice GG-2024-017", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void aDecidedInvoiceShowsItsStatusInsteadOfTheActions() throws Exception {
        Intent details = openFromTheList("Blue Pools");
        activity = Robolectric.buildActivity(InvoiceDetailsActivity.class, details).setup().get();
        shown("You approved");
        // For an invoice already decided, the approve and reject container is GONE, not merely
        // INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.actionContainer).getVisibility());
    }
}
