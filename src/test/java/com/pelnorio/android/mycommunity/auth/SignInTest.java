/*
 * Base for the sign-in tests: each test gets a fresh StandInServer, and RxJava's io scheduler is
 * swapped for the main thread for the test's duration. The static helpers build the login screen,
 * type into and read views, click, and check the dashboard launch, advancing the main looper's
 * clock wherever the app has posted or delayed work. session() and secureSession() reach the app's
 * live session objects, which subclasses seed before starting screens and inspect afterwards.
 */
package com.pelnorio.android.mycommunity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.auth.activity.LoginActivity;
import com.pelnorio.android.mycommunity.auth.util.SecureLoginSession;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Sign-in screens against the stand-in server in-process; the app's io work runs on the main
 * looper, which the tests idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SignInTest {
    static final String ANNA = "anna@harbourview.example";
    static final String ACCOUNT_TYPE = "com.pelnorio.android.mycommunity";

    StandInServer server;

    @Before
    public void startServer() throws IOException {
        // Set before the server and any activity start, so every io subscription the app makes
        // lands on the main looper and runs only when a test idles it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        server = new StandInServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // RxJavaPlugins holds global static state, so the swap is undone to keep it from leaking
        // into later tests in the same process.
        RxJavaPlugins.reset();
    }

    /**
     * Advances the paused main looper's clock by the given time, running every task that falls due
     * within it, delayed ones included.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher, past its splash and version check. */
    static ActivityController<LoginActivity> startLogin(Intent intent) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        idle(3000);
        return controller;
    }

    static void signIn(Activity activity, String username, String password) {
        // The username goes into the view whose id is statusText.
        type(activity, R.id.statusText, username);
        type(activity, R.id.passwordEditText, password);
        click(activity, R.id.loginButton);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The 1000 ms idle after each click lets the work the click posts run before the next
        // assertion.
        idle(1000);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertDashboardStarted(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call sees the
        // next started activity, or null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelnorio.android.mycommunity.action.property.dashboard", started.getAction());
        assertTrue(started.getBooleanExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", false));
    }

    static Session session() {
        return MyCommunityApp.getInstance().getSession();
    }

    static SecureLoginSession secureSession() {
        return SecureLoginSession.getInstance(MyCommunityApp.getInstance());
    }
}
