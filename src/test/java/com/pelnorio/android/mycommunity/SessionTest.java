/*
 * Checks with Robolectric that Session values outlive the object that wrote them, that the
 * signed-out state follows the user id, and how a required client is compared with the app's
 * package. Each test gets the app's session and writes to it directly.
 */
package com.pelnorio.android.mycommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the drawer and the login write into the session is what the screens read back. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();

    @Test
    public void propertyValuesAndRightsAreReadAsWrittenAndKept() {
        Session session = app.getSession();
        session.setCurrency("ZAR");
        session.setCommunityId(42);
        session.setRegionId(2);
        session.setCanViewFinancialSnapshot(true);
        session.setCanApproveInvoices(false);

        // A fresh Session attached to the same app reads the values back, so they are stored
        // through the app and not only in the first object's fields.
        Session reopened = new Session();
        reopened.attach(app);
        assertEquals("ZAR", reopened.getCurrency());
        assertEquals(42, reopened.getCommunityId());
        assertEquals(2, reopened.getRegionId());
        assertTrue(reopened.canViewFinancialSnapshot());
        assertFalse(reopened.canApproveInvoices());
    }

    @Test
    public void signedOutUntilAUserIsSetAndAgainAfterClear() {
        Session session = app.getSession();
        // Robolectric gives each test a new application, so at the start no user id is set.
        assertTrue(session.isLoggedOut());
        session.setUserId("ann");
        assertFalse(session.isLoggedOut());
        assertEquals("ann", session.getUserId());
        session.clear();
        assertTrue(session.isLoggedOut());
    }

    @Test
    public void onlyAnotherRequiredClientEndsTheSession() {
        Session session = app.getSession();
        // With no required client set, the app counts as supported; its own package name keeps it
        // supported, and any other name does not.
        assertTrue(session.isClientSupported(app));
        session.setRequiredClient(app.getPackageName());
        assertTrue(session.isClientSupported(app));
        session.setRequiredClient("com.example.other");
        assertFalse(session.isClientSupported(app));
    }
}
