/*
 * Runs the login screen end to end on Robolectric against the test server and session helpers of
 * SignInTest. Each test prepares the session, the secure session, the account manager, the
 * fingerprint sensor or the server data, starts LoginActivity and may sign in. It then checks the
 * views, dialogs, started activities, session values, and the tokens and mails the server
 * collected. Several tests advance time with idle so that delayed steps, such as closing dialogs
 * and the fingerprint flow, can finish.
 */
package com.pelnorio.android.mycommunity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.activity.LoginActivity;
import com.pelnorio.android.mycommunity.auth.service.AccountAuthenticatorService;
import com.pelnorio.android.mycommunity.auth.viewModel.LoginViewModel;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The launcher's jobs: start, version check, password and fingerprint sign-in, method choice, accounts, mails. */
public class LoginJobsTest extends SignInTest {

    /**
     * This takes the access token of the first token the server issued, for comparison with what
     * the account manager and the authenticator response hold.
     */
    private static String token(JsonArray tokens) {
        return tokens.get(0).getAsJsonObject().get("access_token").getAsString();
    }

    /**
     * This turns on the fingerprint feature and makes the sensor report hardware and one enrolled
     * fingerprint, so the screen treats fingerprint sign-in as available. The shadow is returned
     * so that a test can make authentication succeed.
     */
    private static ShadowFingerprintManager fingerprintSensor() {
        MyCommunityApp app = MyCommunityApp.getInstance();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    @Test
    public void startShowsTheSplashThenTheFormWithTheLastUser() {
        // With a last user in the session, the form shows that user in the status text once the
        // splash is hidden.
        session().setUserId(ANNA);
        LoginActivity activity = startLogin(null).get();
        assertEquals(View.GONE, activity.findViewById(R.id.splashImage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(ANNA, text(activity, R.id.statusText));
    }

    @Test
    public void startWithAStoredAccountAndTokenGoesToTheDashboard() {
        session().setUserId(ANNA);
        AccountManager accounts = AccountManager.get(MyCommunityApp.getInstance());
        Account account = new Account(ANNA, ACCOUNT_TYPE);
        // An account with a stored access token for the last user lets the start skip the form,
        // and the display name then comes from the server's profile.
        accounts.addAccountExplicitly(account, null, null);
        accounts.setAuthToken(account, "access_token", "a-token");
        LoginActivity activity = startLogin(null).get();
        assertDashboardStarted(activity);
        assertTrue(activity.isFinishing());
        assertEquals("Anna Berg", session().getDisplayName());
    }

    @Test
    public void aUserWithoutALastNameIsNamedByTheFirstAlone() {
        JsonArray profiles = server.collection("profiles");
        // The first profile loses its lastName, so the display name is the first name alone.
        profiles.get(0).getAsJsonObject().remove("lastName");
        server.set("profiles", profiles);
        // Login type 18 is the value passwordOnlyGoesToTheDashboard sees after the cancel button;
        // preset here, it lets sign-in go on without the method dialog.
        secureSession().setLoginType(18);
        signIn(startLogin(null).get(), ANNA, "Anna2023");
        assertEquals("Anna", session().getDisplayName());
    }

    @Test
    public void aNewerStoreVersionShowsTheUpdateDialogAndLaterGoesOn() {
        // The store page reports a newer version, so the update dialog shows and the form stays
        // invisible; the negative button and some idle time bring the form in.
        server.set("storePage", JsonParser.parseString("{\"a\": \"\", \"b\": \"\", \"c\": \"\", \"Current Version\": \"2.30\"}"));
        LoginActivity activity = startLogin(null).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2.30 is available in the store.", shadowOf(dialog).getMessage().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    @Test
    public void anUnreachableStorePageGoesStraightOn() throws Exception {
        // With the server down the version check fails, so no dialog appears and the form shows at
        // once.
        server.shutdown();
        LoginActivity activity = startLogin(null).get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    @Test
    public void goodCredentialsReachTheDashboard() {
        secureSession().setLoginType(18);
        LoginActivity activity = startLogin(null).get();
        signIn(activity, ANNA, "Anna2023");
        assertDashboardStarted(activity);
        assertEquals(ANNA, session().getUserId());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity activity = startLogin(null).get();
        // The server rejects the password and its message is shown in a dialog, and no activity is
        // started.
        signIn(activity, ANNA, "Anna2024");
        assertEquals("Invalid username or password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldShowsItsError() {
        LoginActivity activity = startLogin(null).get();
        // An empty user name is caught on the screen before any request, so the server issues no
        // token.
        signIn(activity, "", "Anna2023");
        assertEquals("Enter your user name", ((TextInputLayout) activity.findViewById(R.id.usernameInputLayout)).getError().toString());
        assertEquals(0, server.collection("tokens").size());
    }

    @Test
    public void theFirstSignInAsksForTheMethodAndThePinOptionOpensPinCreation() {
        LoginActivity activity = startLogin(null).get();
        signIn(activity, ANNA, "Anna2023");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no sensor set up, the fingerprint choice is hidden.
        assertEquals("How do you want to sign in?", shadowOf(dialog).getTitle().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.fingerprint_button).getVisibility());
        dialog.findViewById(R.id.pin_button).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        // Choosing the PIN records login type 17 and starts the secure code screen for a result,
        // with type 0.
        assertEquals(17, secureSession().getLoginType());
        Intent pin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.pelnorio.android.mycommunity.action.secure_code", pin.getAction());
        assertEquals(0, pin.getIntExtra("type", -1));
    }

    @Test
    public void passwordOnlyGoesToTheDashboard() {
        LoginActivity activity = startLogin(null).get();
        signIn(activity, ANNA, "Anna2023");
        // The cancel button in the method dialog keeps password sign-in, recorded as login type
        // 18, and goes on to the dashboard.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_button).performClick();
        idle(100);
        assertEquals(18, secureSession().getLoginType());
        assertDashboardStarted(activity);
    }

    @Test
    public void aRecognisedFingerprintSignsInWithTheKeptCredentials() {
        ShadowFingerprintManager sensor = fingerprintSensor();
        session().setUserId(ANNA);
        // Kept credentials and login type 16 make the start show the fingerprint view. A
        // successful read then signs in with those credentials, as the one token the server issued
        // shows.
        secureSession().saveCredentials(ANNA, "Anna2023");
        secureSession().setLoginType(16);
        LoginActivity activity = startLogin(null).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fingerprintLayout).getVisibility());
        sensor.authenticationSucceeds();
        idle(3000);
        assertDashboardStarted(activity);
        assertEquals(1, server.collection("tokens").size());
    }

    @Test
    public void aFingerprintIsOfferedAtTheFirstSignInWhenTheSensorIsThere() {
        fingerprintSensor();
        LoginActivity activity = startLogin(null).get();
        signIn(activity, ANNA, "Anna2023");
        // With the sensor present the fingerprint choice is offered, and picking it records login
        // type 16.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.fingerprint_button).performClick();
        idle(100);
        assertEquals(16, secureSession().getLoginType());
        assertDashboardStarted(activity);
    }

    @Test
    public void addingAnAccountFromTheSettingsAnswersWithTheAccountAndItsToken() {
        // The array lets the anonymous response stub keep the result bundle it receives.
        Bundle[] answer = new Bundle[1];
        AccountAuthenticatorResponse response = new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                answer[0] = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        // The authenticator's addAccount answers with an intent for the login screen, and the test
        // starts that intent in place of a normal launch.
        Intent intent = new AccountAuthenticatorService.Authenticator(MyCommunityApp.getInstance())
                .addAccount(response, ACCOUNT_TYPE, null, null, null).getParcelable(AccountManager.KEY_INTENT);
        LoginActivity activity = startLogin(intent).get();
        signIn(activity, ANNA, "Anna2023");
        AccountManager accounts = AccountManager.get(MyCommunityApp.getInstance());
        String token = token(server.collection("tokens"));
        // After sign-in, the account manager holds the issued token for the new account, the
        // response has the account name and token, and the activity finishes with RESULT_OK.
        assertEquals(token, accounts.peekAuthToken(accounts.getAccountsByType(ACCOUNT_TYPE)[0], "access_token"));
        assertEquals(ANNA, answer[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(token, answer[0].getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChangedStorePageIsReportedByMailAndSignInGoesOn() {
        // A store page with fields other than the expected ones makes the screen mail a report
        // while sign-in goes on.
        server.set("storePage", JsonParser.parseString("{\"Size\": \"14M\"}"));
        LoginActivity activity = startLogin(null).get();
        JsonArray mails = server.collection("mails");
        assertEquals(1, mails.size());
        assertTrue(mails.get(0).getAsJsonObject().get("subject").getAsString().contains("GooglePlay html changed"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
    }

    @Test
    public void aSignInAfterA401ReportsTheNewTokenByMail() {
        // The static flag marks a sign-in after a 401; the sign-in mails a note about the new
        // token and clears the flag, which matters because a static value outlives this test
        // instance.
        LoginViewModel.reauthenticating = true;
        secureSession().setLoginType(18);
        LoginActivity activity = startLogin(null).get();
        signIn(activity, ANNA, "Anna2023");
        JsonArray mails = server.collection("mails");
        assertEquals(1, mails.size());
        assertTrue(mails.get(0).getAsJsonObject().get("text").getAsString().contains("Logging token after 401"));
        assertFalse(LoginViewModel.reauthenticating);
        assertDashboardStarted(activity);
    }
}
