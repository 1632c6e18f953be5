/*
 * Exercises the insurance screens the way a user moves through them, against StandInServer with a
 * signed-in account in AccountManager. open starts the activity the manifest resolves for an
 * intent and makes it current. tap clicks a view's clickable ancestor and opens what the click
 * started, so a chain of taps walks from policy to claims, a claim, and its comments or documents.
 * For raising a claim, raiseClaim opens the wizard for a result; choose, type, pickDates and next
 * answer its steps; and submit hands the wizard's result back to the claims list and returns the
 * claim the server stored last.
 */
package com.pelnorio.android.mycommunity.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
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
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.function.Supplier;

/**
 * An owner's insurance: her property's policy from the drawer item, its claims, a claim and its comments; a claim
 * raised from the claims list through the wizard's steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InsuranceJobsTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();
    /**
     * This is the current activity the helpers search and click in; open and tap replace it.
     */
    private Activity activity;
    /**
     * The claims list is kept aside while the wizard runs, so submit can make it current again and
     * deliver the wizard's result to it.
     */
    private Activity claims;
    /**
     * The intent the claims list started for a result; receiveResult needs it to match the result
     * to that request.
     */
    private Intent wizard;

    public InsuranceJobsTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // The same email serves as the session's user id and as the account name below.
        app.getSession().setUserId("anna@harbourview.example");
        app.getSession().setCurrency("ZAR");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        // Adds an account of the app's account type and gives it an auth token of type
        // access_token.
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Starts the activity the manifest registers for the intent's action. */
    private void open(Intent intent) throws Exception {
        // resolveActivity returns null when no activity in the manifest handles the intent, which
        // makes this line throw; otherwise the activity class is loaded by its name.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the view (or the row holding it) and opens what it starts. */
    private Intent tap(View view) throws Exception {
        // Climbs until a view with a click listener is found. A view with no such ancestor climbs
        // past the root and fails with an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Earlier started intents are dropped first, so the one popped after the click is the one
        // this click started.
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        open(next);
        return next;
    }

    /** The toolbar's i-th action (the claim's comments, then its documents). */
    private View action(int i) {
        // The toolbar's action icons live in an ActionMenuView child. The first one found is used,
        // and null comes back if there is none.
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
        // mListener is private in SwipeRefreshLayout. Calling onRefresh on it directly runs the
        // same refresh a pull gesture would, without any touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.claimsDetailsLayout))).onRefresh();
    }

    /**
     * Polls up to 100 rounds: each round idles the main looper, checks, then sleeps 50 ms. That is
     * about 5 seconds before the AssertionError; a null answer means "keep waiting".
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

    private View shown(String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // There is no visibility check here, so hidden TextViews match too; only the exact text
        // counts.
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
        // The policy row's tap must start an intent whose invoice_id extra is 31; -1 is what
        // getLongExtra returns when the extra is missing.
        assertEquals(31, tap(shown("HV-POL-2023")).getLongExtra("invoice_id", -1));
        shown("Coastal Mutual Insurance");
        // The Claims button passes the policy number on in the started intent.
        assertEquals("HV-POL-2023", tap(shown("Claims")).getStringExtra("policy_number"));
        shown("CLM-0042");
        shown("New");
        tap(shown("CLM-0041"));
        shown("Burst geyser in unit 12 flooded the ceiling below.");
        shown("In progress");
        // The comment count shows as the text 1 with a drawable at its start edge; index 0 of
        // getCompoundDrawablesRelative is the start drawable.
        assertNotNull(((TextView) shown("1")).getCompoundDrawablesRelative()[0]);
        // The first toolbar action opens the claim's comments.
        tap(action(0));
        shown("The assessor visits on Monday.");
    }

    @Test
    public void aClaimsDocumentsAreListed() throws Exception {
        open(new Intent("com.pelnorio.android.mycommunity.action.property.insurances")
                .putExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true));
        tap(shown("HV-POL-2023"));
        shown("Coastal Mutual Insurance");
        tap(shown("Claims"));
        tap(shown("CLM-0041"));
        pullToRefresh();
        // Waits until the refresh has left the documents action enabled, so the tap below does not
        // land on a disabled item.
        await(() -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.documents).isEnabled() ? true : null);
        // The second action starts the documents screen with the whole claim as a parcelable under
        // param_claim.
        assertEquals("CLM-0041", ((InsuranceClaim) tap(action(1)).getParcelableExtra("param_claim")).getReferenceNumber());
        shown("house-rules.pdf");
    }

    @Test
    public void aCommentIsStoredOnTheClaimAndShown() throws Exception {
        open(new Intent("com.pelnorio.android.mycommunity.action.property.insurances")
                .putExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true));
        tap(shown("HV-POL-2023"));
        shown("Coastal Mutual Insurance");
        tap(shown("Claims"));
        tap(shown("CLM-0041"));
        // Waiting for the count 1 makes sure the claim's details have loaded before the comments
        // are opened.
        shown("1");
        tap(action(0));
        shown("The assessor visits on Monday.");
        ((EditText) activity.findViewById(R.id.commentText)).setText("Photos are on their way.");
        activity.findViewById(R.id.sendButton).performClick();
        shown("Photos are on their way.");
        // Index 1 is the second stored comment, the one just sent, after the comment the server
        // already held.
        JsonObject stored = server.collection("insuranceClaimComments").get(1).getAsJsonObject();
        assertEquals("CLM-0041", stored.get("referenceNumber").getAsString());
        // The claim's stored commentsCount goes from 1 to 2, and the input is emptied after
        // sending.
        assertEquals(2, server.collection("insurance-claims").get(0).getAsJsonObject().get("commentsCount").getAsInt());
        assertEquals("", ((EditText) activity.findViewById(R.id.commentText)).getText().toString());
    }

    /** Opens the policy's claims and raises a claim there: the wizard shows, with the policy's first unit chosen. */
    private void raiseClaim() throws Exception {
        // The claims list is opened straight by its action with the policy number, not through the
        // policy screens.
        open(new Intent("com.pelnorio.android.mycommunity.action.insurance.claims").putExtra("policy_number", "HV-POL-2023"));
        shown("CLM-0042");
        // Kept so submit can make the list current again and deliver the result to it.
        claims = activity;
        shadowOf(claims).clickMenuItem(R.id.raise_claim);
        // The wizard is started for a result; the recorded intent is kept in the field for
        // receiveResult.
        wizard = shadowOf(claims).getNextStartedActivityForResult().intent;
        open(new Intent(wizard));
        // The unit shown means the first step has loaded with the policy's first unit chosen.
        shown("Unit 12");
    }

    /** Taps the option, or the row holding it. */
    private void choose(String option) throws Exception {
        View view = shown(option);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Idles after the click so the step change it posts runs before the next check.
     */
    private void next() {
        activity.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Both dates picked as the pickers offer them: today. */
    private void pickDates() {
        // Each date field opens a DatePickerDialog. Pressing its positive button accepts the date
        // it offers, so both dates end up as today.
        for (int id : new int[]{R.id.incidentDateText, R.id.completedDateText}) {
            activity.findViewById(id).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the chosen date reach the form before the next field is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Fills the contact step's four fields; next then moves on to the summary.
     */
    private void contactDetails() {
        type(R.id.emailAddressText, "anna@harbourview.example");
        type(R.id.mobilePhoneNumberText, "082 555 0101");
        type(R.id.homePhoneNumberText, "021 555 0101");
        type(R.id.emailText, "anna@harbourview.example");
        next();
    }

    private String summary() {
        return ((TextView) activity.findViewById(R.id.summaryText)).getText().toString();
    }

    /** Submits on the summary; once the wizard is done, its result goes back to the claims list, which shows the claim. */
    private JsonObject submit() throws Exception {
        // Kept because activity is switched to the claims list below, while the result code is
        // still read from the finished wizard.
        Activity done = activity;
        // On the summary step the next button submits the claim.
        next();
        await(() -> done.isFinishing() ? true : null);
        activity = claims;
        // Delivers the wizard's result code with no data to the list, as the system would when the
        // wizard finishes.
        shadowOf(claims).receiveResult(wizard, shadowOf(done).getResultCode(), null);
        JsonArray raised = server.collection("insurance-claims");
        // The newest claim is the last one in the server's collection. Waiting for its reference
        // number on the list shows the list has reloaded.
        JsonObject claim = raised.get(raised.size() - 1).getAsJsonObject();
        shown(claim.get("referenceNumber").getAsString());
        return claim;
    }

    /**
     * The emergency route: the emergency answer, the problem type, details with reference and
     * dates, then contact details, ending on the summary.
     */
    private void toPowerLossSummary() throws Exception {
        raiseClaim();
        choose("Yes, it is an emergency");
        next();
        choose("Power loss");
        next();
        type(R.id.referenceText, "Fuse box burnt out");
        pickDates();
        next();
        contactDetails();
    }

    @Test
    public void anEmergencyClaimIsRaisedAndListed() throws Exception {
        toPowerLossSummary();
        // Summary lines follow the order of the steps: unit, emergency answer, problem type,
        // reference.
        assertTrue(summary().startsWith("Unit: Unit 12\nYes, it is an emergency\nPower loss\nReference: Fuse box burnt out\n"));
        // On the summary step the next button reads Submit instead of Next.
        assertEquals("Submit", ((TextView) activity.findViewById(R.id.nextButton)).getText().toString());
        JsonObject claim = submit();
        assertEquals("HV-POL-2023", claim.get("policyNumber").getAsString());
        // The contact details typed in are carried in the claim's description text.
        assertTrue(claim.get("description").getAsString().contains("Mobile phone number: 082 555 0101"));
    }

    @Test
    public void aClaimForRepairsDoneNamesWhoPays() throws Exception {
        raiseClaim();
        choose("No, it is not an emergency");
        next();
        choose("Repairs completed");
        next();
        type(R.id.referenceText, "INV-7731");
        pickDates();
        ((Spinner) activity.findViewById(R.id.payWhoSpinner)).setSelection(1);
        next();
        contactDetails();
        // The payer spinner's index 1 appears as Owner. For completed repairs, the reference and
        // payer lines come before the incident date.
        assertTrue(summary().contains("Repairs completed\nReference: INV-7731\nWho pays: Owner\nIncident date: "));
        assertTrue(submit().get("description").getAsString().contains("Who pays: Owner"));
    }

    @Test
    public void aClaimForRepairsNeededAsksTheCauseOnlyOfADifferentRepair() throws Exception {
        raiseClaim();
        choose("No, it is not an emergency");
        next();
        choose("Repairs needed");
        next();
        choose("Geyser");
        next();
        // After the geyser repair type, the details step hides the cause spinner; only a different
        // repair asks for the cause.
        assertEquals(View.GONE, activity.findViewById(R.id.incidentCategorySpinner).getVisibility());
        // Back returns to the repair type step so the other option can be chosen.
        activity.findViewById(R.id.backButton).performClick();
        choose("Something different");
        next();
        ((Spinner) activity.findViewById(R.id.incidentCategorySpinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.damageSizeSpinner)).setSelection(2);
        // On this route the dates sit on the details step, and the reference comes on the step
        // after it.
        pickDates();
        next();
        type(R.id.referenceText, "Ceiling stained by the flat above");
        next();
        contactDetails();
        String description = submit().get("description").getAsString();
        assertTrue(description.contains("Repairs needed\nSomething different\nIncident date: "));
        // Cause index 1 appears as Fire, and damage size index 2 as ZAR 20 000 to ZAR 50 000.
        assertTrue(description.contains("Cause of the damage: Fire\nDamage size: ZAR 20 000 to ZAR 50 000\nReference: Ceiling stained by the flat above\n"));
    }

    @Test
    public void nextWaitsForAStepsAnswersBackKeepsThemAndCloseRaisesNothing() throws Exception {
        raiseClaim();
        View next = activity.findViewById(R.id.nextButton);
        // Nothing is chosen on the first step yet, so next starts disabled.
        assertFalse(next.isEnabled());
        choose("No, it is not an emergency");
        next();
        choose("Repairs completed");
        next();
        pickDates();
        ((Spinner) activity.findViewById(R.id.payWhoSpinner)).setSelection(1);
        // Dates and payer alone do not enable next while the reference is still empty.
        assertFalse(next.isEnabled());
        type(R.id.referenceText, "INV-7731");
        assertTrue(next.isEnabled());
        type(R.id.referenceText, "");
        // Clearing the reference disables next again, so the check runs on each change and not
        // once.
        assertFalse(next.isEnabled());
        activity.findViewById(R.id.backButton).performClick();
        // Going back keeps the earlier answers checked.
        assertTrue(((CompoundButton) shown("Repairs completed")).isChecked());
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(((CompoundButton) shown("No, it is not an emergency")).isChecked());
        // On the first step, back is INVISIBLE, not GONE, so it still takes its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.backButton).getVisibility());
        // The wizard is marked as not the task root before the Up item is pressed.
        shadowOf(activity).setIsTaskRoot(false);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The server still holds the two claims it had before the wizard opened; closing sends
        // nothing.
        assertEquals(2, server.collection("insurance-claims").size());
    }

    @Test
    public void attachmentsShowAsThumbnailsAndThoseKeptReachTheServerWithTheClaim() throws Exception {
        raiseClaim();
        choose("Yes, it is an emergency");
        next();
        choose("Water leak");
        next();
        type(R.id.referenceText, "Geyser burst");
        pickDates();
        // The chooser hands back document Uris; the content resolver knows the files' names
        String[] names = {"ceiling.jpg", "floor.jpg"};
        // The two photos use Uris ending in 4711 and 4712. Each Uri's stream yields the file
        // name's bytes as its content, and its cursor has a row and answers every column with the
        // name.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + (4711 + i));
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(name.getBytes()));
            shadowOf(app.getContentResolver()).setCursor(photo, new BaseCursor() {
                @Override
                public boolean moveToFirst() {
                    return true;
                }

                @Override
                public String getString(int column) {
                    return name;
                }

                @Override
                public void close() {
                }
            });
            // Each pick opens a chooser for a result and gets the photo's Uri back as if the user
            // had chosen it.
            shadowOf(activity).clickMenuItem(R.id.browse);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        }
        RecyclerView thumbnails = activity.findViewById(R.id.attachmentRecyclerView);
        // Both picks appear as thumbnails, and the delete button is laid out below the image, not
        // over it.
        await(() -> thumbnails.getChildCount() == 2 ? true : null);
        assertTrue(thumbnails.getChildAt(0).findViewById(R.id.delete).getTop() >= thumbnails.getChildAt(0).findViewById(R.id.image).getBottom());
        // Deleting the first thumbnail leaves only the second photo.
        thumbnails.getChildAt(0).findViewById(R.id.delete).performClick();
        await(() -> thumbnails.getChildCount() == 1 ? true : null);
        next();
        contactDetails();
        assertTrue(summary().contains("Attachments: floor.jpg\n"));
        JsonObject claim = submit();
        // Only the kept photo is uploaded, and the claim's attachments refer to it by the id the
        // server gave the file.
        JsonObject file = server.collection("insurance-claim-files").get(0).getAsJsonObject();
        assertEquals(1, server.collection("insurance-claim-files").size());
        assertEquals("floor.jpg", file.get("file").getAsString());
        assertEquals(file.get("id"), claim.getAsJsonArray("attachments").get(0).getAsJsonObject().get("id"));
        // The water leak route puts the water's source into the description.
        assertTrue(claim.get("description").getAsString().contains("Where the water comes from: Geyser\n"));
        assertTrue(claim.get("description").getAsString().contains("Attachments: floor.jpg\n"));
    }

    @Test
    public void aClaimTheServerRefusesShowsTheErrorAndKeepsTheWizard() throws Exception {
        toPowerLossSummary();
        // The server's insurances collection is emptied before submitting, after which the submit
        // fails.
        server.set("insurances", new JsonArray());
        Activity wizard = activity;
        next();
        // Polls until the wizard's fragment manager holds the fragment tagged error_dialog.
        await(() -> ((AppCompatActivity) wizard).getSupportFragmentManager().findFragmentByTag("error_dialog"));
        // The wizard stays open, and the server still keeps only its two claims.
        assertFalse(wizard.isFinishing());
        assertEquals(2, server.collection("insurance-claims").size());
    }
}
