/*
 * Drives the forgot-password and forced password change screens through Robolectric, checking what
 * lands in the server's collections and what each screen shows afterwards. Each screen is reached
 * the way a user reaches it: the login screen is built first, a click or sign-in makes it start
 * the next activity, and the test builds that activity from the captured intent. For the forced
 * change, the change screen's result is handed back to the paused login screen, which must then
 * finish signing in with the new password. Timed idles between steps let the app's posted and io
 * work run on the main looper.
 */
package com.pelnorio.android.mycommunity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.activity.ChangePasswordActivity;
import com.pelnorio.android.mycommunity.auth.activity.ForgotPasswordActivity;
import com.pelnorio.android.mycommunity.auth.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Forgot password and the forced password change. */
public class PasswordJobsTest extends SignInTest {
    private static final String TOM = "tom@harbourview.example";

    /**
     * Returns only the activity; a test that must recreate the screen uses forgotPassword() to
     * keep the controller.
     */
    private static Activity startForgotPassword() {
        return forgotPassword().get();
    }

    /**
     * The screen is built from the exact intent the login screen started, so any extras login put
     * on it are passed on; the 100 ms idle lets the new screen's startup work run before the test
     * types.
     */
    private static ActivityController<ForgotPasswordActivity> forgotPassword() {
        LoginActivity login = startLogin(null).get();
        click(login, R.id.forgotPasswordButton);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.forgot_password", intent.getAction());
        ActivityController<ForgotPasswordActivity> controller = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup();
        idle(100);
        return controller;
    }

    /**
     * Writes through the TextInputLayout's inner EditText, for fields whose id names the layout;
     * type() from SignInTest needs the id of a TextView itself.
     */
    private static void typeInto(Activity activity, int layoutId, String text) {
        ((TextInputLayout) activity.findViewById(layoutId)).getEditText().setText(text);
    }

    /**
     * Returns null when the layout shows no error, so a test can tell no error from an empty
     * message.
     */
    private static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void forgotPasswordSendsTheEmailToTheServer() {
        Activity activity = startForgotPassword();
        type(activity, R.id.emailInput, ANNA);
        click(activity, R.id.resetButton);
        // The first entry of the server's "passwordResets" collection must carry the typed address
        // under "email".
        assertEquals(ANNA, server.collection("passwordResets").get(0).getAsJsonObject().get("email").getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.formFieldsLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.requestLayout).getVisibility());
        click(activity, R.id.closeButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRotationWhileTheResetIsSentLeavesNoSpinnerBehind() {
        ActivityController<ForgotPasswordActivity> controller = forgotPassword();
        type(controller.get(), R.id.emailInput, ANNA);
        // Clicks without the idle that click() adds, so the reset request is still pending when
        // the activity is recreated as on a rotation.
        controller.get().findViewById(R.id.resetButton).performClick();
        controller.recreate();
        // The idle after recreation lets the pending request finish; the new instance must then
        // show the form and hold no "dialog_loading" fragment.
        idle(1000);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.formFieldsLayout).getVisibility());
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog_loading"));
    }

    @Test
    public void anInvalidAddressShowsItsError() {
        Activity activity = startForgotPassword();
        type(activity, R.id.emailInput, "anna@");
        click(activity, R.id.resetButton);
        assertEquals("Enter a valid e-mail address", error(activity, R.id.emailLayout));
        // Validation stops the request before it reaches the server, so the collection stays
        // empty.
        assertEquals(0, server.collection("passwordResets").size());
    }

    @Test
    public void aForcedChangeSendsTheAnswerAndNewPasswordThenSignsIn() {
        // With login type 18 stored, signing in is expected to start the change-password action
        // for a result rather than open the dashboard.
        secureSession().setLoginType(18);
        ActivityController<LoginActivity> login = startLogin(null);
        signIn(login.get(), TOM, "Tom20230");
        ShadowActivity.IntentForResult request = shadowOf(login.get()).getNextStartedActivityForResult();
        assertEquals("com.pelnorio.android.mycommunity.action.change_password", request.intent.getAction());
        // Pausing and stopping login puts it in the background, as when the change screen covers
        // it; it is restarted once the result is in.
        login.pause().stop();

        // A copy of the request intent is used, so the intent kept in request, which receiveResult
        // needs again, is not shared with the new activity.
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent(request.intent)).setup().get();
        idle(100);
        typeInto(change, R.id.currentPasswordLayout, "Tom20230");
        typeInto(change, R.id.newPasswordLayout, "Naidoo2024");
        typeInto(change, R.id.confirmPasswordLayout, "Naidoo2024");
        ((Spinner) change.findViewById(R.id.secretQuestionSpinner)).setSelection(1);
        // The idle lets the spinner's selection reach the screen before the answer is typed;
        // position 1 is expected to be sent as questionId 2.
        idle(100);
        type(change, R.id.answerInput, "Durban");
        click(change, R.id.changePasswordButton);

        JsonObject answer = server.collection("secretAnswers").get(0).getAsJsonObject();
        assertEquals("Durban", answer.get("answer").getAsString());
        assertEquals(2, answer.get("questionId").getAsInt());
        // Finds TOM's record among all users and checks that its password was replaced by the new
        // one.
        for (JsonElement user : server.collection("users")) {
            if (TOM.equals(user.getAsJsonObject().get("username").getAsString())) {
                assertEquals("Naidoo2024", user.getAsJsonObject().get("password").getAsString());
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        // Delivers the change screen's result code and result intent to login as the answer to its
        // original request.
        shadowOf(login.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        login.restart().resume();
        // The 3000 ms idle covers the sign-in that login then runs; the session must no longer
        // require a change and the secure session must hold the new password.
        idle(3000);
        assertDashboardStarted(login.get());
        assertFalse(session().isPasswordChangeRequired());
        assertEquals("Naidoo2024", secureSession().getPassword());
    }

    @Test
    public void aNewPasswordThatDiffersFromItsConfirmationIsNotSent() {
        secureSession().setLoginType(18);
        LoginActivity login = startLogin(null).get();
        signIn(login, TOM, "Tom20230");
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        idle(100);
        typeInto(change, R.id.currentPasswordLayout, "Tom20230");
        typeInto(change, R.id.newPasswordLayout, "Naidoo2024");
        typeInto(change, R.id.confirmPasswordLayout, "Naidoo2025");
        click(change, R.id.changePasswordButton);
        assertEquals("The passwords do not match", error(change, R.id.confirmPasswordLayout));
        assertEquals(0, server.collection("secretAnswers").size());
    }
}
