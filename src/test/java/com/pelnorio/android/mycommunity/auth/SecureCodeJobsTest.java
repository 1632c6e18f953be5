/*
 * Exercises the PIN screen, SecureCodeActivity, in each mode selected by its "type" extra,
 * entering PINs through the on-screen keypad. The PIN lives in the AppLock of the LockManager
 * singleton, which tests seed and inspect; the signed-in state is seeded through the session
 * helpers of SignInTest. For the unlock at start, the login screen's request for a result is
 * captured, run on a PIN activity built from it, and its result fed back to login, which must go
 * on to the dashboard. The other tests start the PIN screen directly and check its message, result
 * code and the PIN and session state it leaves.
 */
package com.pelnorio.android.mycommunity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.activity.LoginActivity;
import com.pelnorio.android.mycommunity.auth.activity.SecureCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The PIN screen: create and confirm, unlock at start, wrong PINs, change, disable, exit. */
public class SecureCodeJobsTest extends SignInTest {

    /**
     * Resolving the intent through the package manager first checks that the manifest routes its
     * action to SecureCodeActivity, so a changed intent filter fails here rather than going
     * unnoticed.
     */
    private static Activity startPin(Intent intent) {
        assertEquals(SecureCodeActivity.class.getName(), MyCommunityApp.getInstance().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(SecureCodeActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    private static Activity startPin(int type) {
        return startPin(new Intent("com.pelnorio.android.mycommunity.action.secure_code").putExtra("type", type));
    }

    /**
     * Maps each digit to a keypad child: '1' to '9' go to children 0 to 8 and '0' to child 9, so
     * "1234" clicks children 0, 1, 2, 3 and "5678" clicks 4, 5, 6, 7.
     */
    private static void enter(Activity activity, String pin) {
        ViewGroup keypad = activity.findViewById(R.id.keyboardView);
        for (char digit : pin.toCharArray()) {
            keypad.getChildAt(digit == '0' ? 9 : digit - '1').performClick();
        }
    }

    private static AppLock lock() {
        return LockManager.getInstance().getAppLock();
    }

    /**
     * Seeds a signed-in user with a PIN: passcode "1234", the ANNA user with kept credentials, and
     * login type 17, the state in which login is expected to ask for the PIN at start.
     */
    private static void signedInWithPin() {
        lock().setPasscode("1234");
        session().setUserId(ANNA);
        secureSession().saveCredentials(ANNA, "Anna2023");
        secureSession().setLoginType(17);
    }

    @Test
    public void aNewPinIsCreatedAndConfirmedThenTheDashboardOpens() {
        Activity activity = startPin(0);
        assertEquals("Create a 4-digit PIN", text(activity, R.id.messageText));
        // Type 0 opens in the create step, where the exit button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.exitButton).getVisibility());
        enter(activity, "1234");
        assertEquals("Confirm your 4-digit PIN", text(activity, R.id.messageText));
        enter(activity, "1234");
        // checkPasscode only succeeds once the confirmation matched and the PIN was stored; the
        // screen then opens the dashboard and finishes.
        assertTrue(lock().checkPasscode("1234"));
        assertDashboardStarted(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aConfirmationThatDiffersStartsOverWithAShake() {
        Activity activity = startPin(0);
        enter(activity, "1234");
        // A second entry that differs discards the first, so the screen returns to the create
        // step.
        enter(activity, "4321");
        assertEquals("Create a 4-digit PIN", text(activity, R.id.messageText));
        // The PIN view is back to its starting text, the container carries a shake animation, and
        // no passcode was stored.
        assertEquals("\u25CB\u25CB\u25CB\u25CB", text(activity, R.id.pinView));
        assertNotNull(activity.findViewById(R.id.pinContainer).getAnimation());
        assertFalse(lock().isPasscodeSet());
    }

    @Test
    public void theNextStartAsksForThePinThenSignsInWithTheKeptCredentials() {
        signedInWithPin();
        ActivityController<LoginActivity> login = startLogin(null);
        // With a PIN set, login starts the PIN screen for a result instead of showing its form;
        // the request must carry type 4.
        ShadowActivity.IntentForResult request = shadowOf(login.get()).getNextStartedActivityForResult();
        assertEquals(4, request.intent.getIntExtra("type", -1));
        login.pause().stop();
        Activity pin = startPin(new Intent(request.intent));
        assertEquals("Enter your 4-digit PIN", text(pin, R.id.messageText));
        enter(pin, "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertTrue(pin.isFinishing());
        // Feeding RESULT_OK back with no data makes login sign in with the credentials kept in the
        // secure session.
        shadowOf(login.get()).receiveResult(request.intent, Activity.RESULT_OK, null);
        login.restart().resume();
        idle(3000);
        assertDashboardStarted(login.get());
    }

    @Test
    public void aWrongPinShakesAndTheFifthLogsOut() {
        signedInWithPin();
        Activity activity = startPin(4);
        // The first wrong entry only clears and shakes; no dialog shows yet.
        enter(activity, "9999");
        assertEquals("\u25CB\u25CB\u25CB\u25CB", text(activity, R.id.pinView));
        assertNotNull(activity.findViewById(R.id.pinContainer).getAnimation());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Four more wrong entries make five in all, which locks the PIN and shows the "PIN locked"
        // dialog.
        for (int i = 0; i < 4; i++) {
            enter(activity, "9999");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("PIN locked", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // Result code 0 equals Activity.RESULT_CANCELED; confirming the lock also logs the session
        // out and disables the secure session.
        assertEquals(0, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(session().isLoggedOut());
        assertFalse(secureSession().isEnabled());
    }

    @Test
    public void changingThePinAsksForTheOldOneThenANewOne() {
        // Only the passcode is seeded here; changing and disabling are checked without a signed-in
        // session.
        lock().setPasscode("1234");
        Activity activity = startPin(2);
        assertEquals("Enter your old 4-digit PIN", text(activity, R.id.messageText));
        enter(activity, "1234");
        assertEquals("Create a 4-digit PIN", text(activity, R.id.messageText));
        enter(activity, "5678");
        enter(activity, "5678");
        // checkPasscode with the new PIN proves the old one was replaced.
        assertTrue(lock().checkPasscode("5678"));
        assertDashboardStarted(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disablingThePinRemovesItAndCloses() {
        lock().setPasscode("1234");
        Activity activity = startPin(1);
        enter(activity, "1234");
        assertFalse(lock().isPasscodeSet());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitLogsOut() {
        signedInWithPin();
        Activity activity = startPin(4);
        activity.findViewById(R.id.exitButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // Exit finishes with result code -11 and leaves the same logged-out, disabled state as the
        // PIN lock.
        assertEquals(-11, shadowOf(activity).getResultCode());
        assertTrue(session().isLoggedOut());
        assertFalse(secureSession().isEnabled());
    }

    @Test
    public void withoutAPinTheStartShowsTheForm() {
        signedInWithPin();
        // Clearing only the passcode while the rest of the signed-in state stays makes login show
        // its form without starting the PIN screen.
        lock().setPasscode(null);
        LoginActivity activity = startLogin(null).get();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
    }
}
