/*
 * Drives the user-profile screens end to end under Robolectric against a local StandInServer,
 * which each test starts in setUp and shuts down in tearDown. A test signs a user in through the
 * session and AccountManager, opens the dashboard and follows the drawer to the profile. Each
 * later screen is reached by resolving the started intent's action through the manifest and
 * building that activity. Loading and sending finish asynchronously, so checks go through await,
 * which idles the main looper and polls until a value appears. Results are read back both from
 * views and from the JSON collections the server stored.
 */
package com.pelnorio.android.mycommunity.userProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.function.Supplier;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

/** The profile from the drawer header, and what it leads to: feedback, its confirmation, the manager's details, the language. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The signed-in user's id, an e-mail address; the profile screen must show it, and sent
     * feedback must carry it as userId.
     */
    private static final String ANNA = "anna@harbourview.example";

    /**
     * The Robolectric application, cast to the app class so tests can fill in its session
     * directly.
     */
    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    /**
     * A new server for each test instance; JUnit builds one instance per test method, so stored
     * collections never carry over between tests.
     */
    private final StandInServer server = new StandInServer();

    public ProfileJobsTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        // Started before each test and shut down in tearDown; the rotation test also shuts it down
        // itself so that sending fails.
        server.start();
        // Set before any activity is built, so every screen a test opens sees this user; the
        // load-error test overrides it before starting its activity.
        app.getSession().setUserId(ANNA);
        app.getSession().setManagerId(2);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Undoes the io scheduler handler the rotation test installs, which would otherwise keep
        // later tests' io work on the main thread.
        RxJavaPlugins.reset();
    }

    /** Runs the main looper until the value is there. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Runs up to 100 rounds with a 50 ms sleep each, so a value that never comes fails after
        // about five seconds of sleeping. Each round idles the main looper first, so posted
        // callbacks run before the value is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T found = value.get();
            // Both null and Boolean.FALSE mean not yet. A boolean check such as an equals()
            // therefore keeps polling until it turns true, and await then returns Boolean.TRUE.
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Never came");
    }

    /** The activity the manifest gives the intent's action, started with it. */
    private Activity start(Intent intent) throws Exception {
        return controller(intent).get();
    }

    /**
     * Resolves the intent's action to the activity the manifest declares for it, loads that class
     * by name and runs it through setup(), which creates, starts and resumes it. Returning the
     * controller rather than the activity lets the rotation test recreate it. An action that no
     * activity declares makes resolveActivity return null, so the lookup fails with a
     * NullPointerException.
     */
    private ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }

    /**
     * Reads a TextView's current text as a String; it throws if the id is missing from the
     * activity or the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets a field's text directly, without key events; setText still notifies the field's text
     * watchers.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Signs the user in and walks the real route to the profile: dashboard, then drawer header,
     * then profile. It returns only once the profile shows the user's e-mail.
     */
    private Activity openProfile() throws Exception {
        Account account = new Account(ANNA, "com.pelnorio.android.mycommunity");
        // Registers an account of the app's type with an access_token auth token, so one is there
        // for any screen that asks AccountManager for it.
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.dashboard")).setup().get();
        dashboard.findViewById(R.id.drawer_roles).performClick();
        // Under Robolectric the click only records the started intent; the profile is built from
        // that intent next.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.user.profile", intent.getAction());
        Activity profile = start(intent);
        // Waits until the e-mail field matches, which means the profile's data has been shown.
        await(() -> text(profile, R.id.emailText).equals(ANNA));
        return profile;
    }

    /**
     * Opens the profile, clicks its send-feedback button, then builds the screen that button
     * started.
     */
    private Activity openFeedback() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.sendFeedbackButton).performClick();
        return start(shadowOf(profile).getNextStartedActivity());
    }

    /**
     * Looks the item up in the given activity's toolbar on every call, so after a rotation it
     * reads the new activity's menu.
     */
    private static MenuItem submit(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_submit);
    }

    @Test
    public void theDrawerHeaderOpensTheSignedInUsersProfileFromTheServer() throws Exception {
        Activity profile = openProfile();
        assertEquals("Anna", text(profile, R.id.firstNameText));
        assertEquals("Berg", text(profile, R.id.lastNameText));
        // First and last name come from separate fields, and the subtitle joins them with one
        // space.
        assertEquals("Anna Berg", text(profile, R.id.abcl_subtitle));
    }

    @Test
    public void aProfileTheServerDoesNotHaveShowsTheLoadError() throws Exception {
        // An id the server holds no profile for. The profile is then started straight from its
        // action, which skips the dashboard and the account setup.
        app.getSession().setUserId("nobody@harbourview.example");
        start(new Intent("com.pelnorio.android.mycommunity.action.user.profile"));
        // getLatestDialog is null until a dialog has shown; after that, the dialog's message view
        // is read.
        TextView message = await(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        assertEquals("The data could not be loaded", message.getText().toString());
    }

    @Test
    public void feedbackIsStoredOnTheServerAndItsConfirmationCloses() throws Exception {
        Activity feedback = openFeedback();
        // Submit stays disabled while the form is empty.
        assertFalse(submit(feedback).isEnabled());
        type(feedback, R.id.subjectInput, "Pool hours");
        type(feedback, R.id.bodyInput, "Please open the pool earlier.");
        type(feedback, R.id.contactInput, "E-mail");
        type(feedback, R.id.emailInput, ANNA);
        // The submit item's state can change only after the looper runs, so it is awaited rather
        // than read at once.
        await(() -> submit(feedback).isEnabled());
        shadowOf(feedback).clickMenuItem(R.id.action_submit);

        // Polls the server's feedback collection until its first stored item appears; returning
        // null keeps await waiting.
        JsonObject sent = await(() -> server.collection("feedback").size() > 0 ? server.collection("feedback").get(0).getAsJsonObject() : null);
        assertEquals("Pool hours", sent.get("subject").getAsString());
        assertEquals("Please open the pool earlier.", sent.get("body").getAsString());
        assertEquals("E-mail", sent.get("contact").getAsString());
        assertEquals(ANNA, sent.get("email").getAsString());
        // userId was never typed, so it must come from the session set in setUp.
        assertEquals(ANNA, sent.get("userId").getAsString());
        // A successful send finishes the form, and the form also starts the confirmation screen
        // checked below.
        await(feedback::isFinishing);

        Intent done = shadowOf(feedback).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.send.feedback.done", done.getAction());
        // Clicking the view at index 2 inside no_data must finish the confirmation.
        Activity confirmation = start(done);
        ((ViewGroup) confirmation.findViewById(R.id.no_data)).getChildAt(2).performClick();
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void aRotationWhileFeedbackIsSentLeavesNoSpinnerOverItsErrorAndTheFormCanBeSentAgain() throws Exception {
        // Routes io work to the Android main-thread scheduler, so the send runs as a task on the
        // main looper that the test idles, not on a background thread; tearDown resets this.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        Activity profile = openProfile();
        profile.findViewById(R.id.sendFeedbackButton).performClick();
        // Kept as a controller rather than an activity, so the same screen can be recreated below.
        ActivityController<? extends Activity> controller = controller(shadowOf(profile).getNextStartedActivity());
        type(controller.get(), R.id.subjectInput, "Pool hours");
        type(controller.get(), R.id.bodyInput, "Please open the pool earlier.");
        type(controller.get(), R.id.contactInput, "E-mail");
        await(() -> submit(controller.get()).isEnabled());
        // With the server down, the send must fail.
        server.shutdown();
        shadowOf(controller.get()).clickMenuItem(R.id.action_submit);
        // Rotates the form right after submit, before the test idles the looper and waits for the
        // error.
        FragmentActivity rotated = (FragmentActivity) controller.recreate().get();
        TextView message = await(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        assertEquals("The feedback could not be sent", message.getText().toString());
        // No loading dialog fragment may survive in the new activity over the error.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("dialog_loading"));
        // After the failure the recreated form can still be sent.
        assertTrue(submit(rotated).isEnabled());
    }

    @Test
    public void aShortFeedbackShowsItsErrorAndCannotBeSent() throws Exception {
        Activity feedback = openFeedback();
        type(feedback, R.id.subjectInput, "Pool");
        // "Too short" is 9 characters, one under the 10 the error names; subject and contact are
        // filled so the body's error is the one checked.
        type(feedback, R.id.bodyInput, "Too short");
        type(feedback, R.id.contactInput, "E-mail");
        TextInputLayout body = feedback.findViewById(R.id.bodyLayout);
        // The error is set on the TextInputLayout, not on the field, and may appear only after the
        // looper runs.
        await(() -> body.getError() != null);
        assertEquals("Write at least 10 characters", body.getError().toString());
        assertFalse(submit(feedback).isEnabled());
    }

    @Test
    public void contactAndTheDrawersManagerDetailsShowTheManagerFromTheServer() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.contactButton).performClick();
        Activity contact = start(shadowOf(profile).getNextStartedActivity());
        // The contact button opens a screen titled Help; the manager's name is awaited because it
        // arrives with the load, and the e-mail is then read from the same data.
        assertEquals("Help", contact.getTitle().toString());
        await(() -> text(contact, R.id.managerName).equals("Lindiwe Khumalo"));
        assertEquals("lindiwe@harbourview.example", text(contact, R.id.managerEmail));

        // The manager-details screen is started directly by its action, not through the drawer,
        // and must load the manager's phone number.
        Activity details = start(new Intent("com.pelnorio.android.mycommunity.action.property.manager_details"));
        await(() -> text(details, R.id.managerPhone).equals("+27 21 555 0100"));
    }

    /** The name of the language the change-language screen marks, once its rows are in. */
    private static String marked(Activity languages) throws Exception {
        RecyclerView list = languages.findViewById(R.id.language_list);
        // Waits until all three language rows are laid out as children of the list.
        await(() -> list.getChildCount() == 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Each row is expected to hold an icon first and the language name second. A row is
            // the marked one when its icon was inflated from ic_language_selected, which
            // Robolectric's drawable shadow records.
            if (shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId() == R.drawable.ic_language_selected) {
                return ((TextView) row.getChildAt(1)).getText().toString();
            }
        }
        // When no row is marked this gives null, which fails the test's equality checks.
        return null;
    }

    @Test
    public void aLanguageChosenIsSavedAsTheUsersAppliedAndMarkedNextTime() throws Exception {
        Activity profile = openProfile();
        profile.findViewById(R.id.changeLanguageButton).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        Activity languages = start(intent);
        assertEquals("Change language", languages.getTitle().toString());
        // Before any choice, English is the marked language.
        assertEquals("English", marked(languages));

        ((RecyclerView) languages.findViewById(R.id.language_list)).getChildAt(1).performClick();
        // Tapping the row at index 1 must save and apply the choice and then close the screen; the
        // checks below expect that row to be Afrikaans, code af.
        await(languages::isFinishing);
        // The choice is saved on the server's first stored profile and applied as the first locale
        // of the app's configuration.
        assertEquals("af", server.collection("profiles").get(0).getAsJsonObject().get("language").getAsString());
        assertEquals(new Locale("af"), app.getResources().getConfiguration().getLocales().get(0));
        // The same intent starts a new language screen, which must now mark the saved language.
        assertEquals("Afrikaans", marked(start(intent)));
    }
}
