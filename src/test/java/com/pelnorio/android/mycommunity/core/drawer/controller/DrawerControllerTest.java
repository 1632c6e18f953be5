/*
 * Drives the drawer controller against a locally started StandInServer, with one reflective proxy
 * acting as both the drawer screen and the navigator and recording every method name it receives.
 * Each test loads properties or logs out, then checks what the controller wrote into the shared
 * Session and the DrawerModel: rights, roles, the drawer's item titles and the order of screen
 * calls. Server answers arrive asynchronously, so every test first waits for a recorded call name
 * before it asserts.
 */
package com.pelnorio.android.mycommunity.core.drawer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.drawer.DrawerModule;
import com.pelnorio.android.mycommunity.core.drawer.model.DrawerModel;
import com.pelnorio.android.mycommunity.core.drawer.model.NavigationItem;
import com.pelnorio.android.mycommunity.core.drawer.view.DrawerView;
import com.pelnorio.android.mycommunity.core.framework.Navigator;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The drawer against the stand-in server: a user's property goes into the model and the session, logout ends the session. */
@RunWith(RobolectricTestRunner.class)
public class DrawerControllerTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final Session session = app.getSession();
    /**
     * Proxy method names in call order; await polls this list and the logout test compares it
     * whole, so it must be cleared between two loads in one test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The module is looked up by name and cast; the model it creates is the same instance handed
     * to the controller, so assertions read exactly what the controller stored.
     */
    private final DrawerModule module = (DrawerModule) app.getModule("Drawer");
    private final DrawerModel model = module.createDrawerModel();
    /**
     * Started in setUp and shut down in tearDown, so each test gets a fresh server.
     */
    private final StandInServer server = new StandInServer();
    /**
     * Assigned in setUp only after the proxy exists; the proxy's handler reads it at call time,
     * which is why it cannot be final.
     */
    private DrawerController controller;

    public DrawerControllerTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        // The server must be up before any controller call, because loads and logout go straight
        // to it.
        server.start();
        // Records what the controller asks of its screen; like the drawer activity, the screen
        // rebuilds the drawer for the current property once it is in the session.
        Object view = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DrawerView.class, Navigator.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        // Hands back whatever property id the session holds at that moment, so the
                        // controller sees its own earlier writes.
                        case "getSelectedPropertyId":
                            return session.getPropertyId();
                        case "onPropertiesUpdated":
                            // Feeds the model's selected property back into the controller, as the
                            // activity would; this case has no break, but falling out of the
                            // switch just reaches the return below.
                            controller.onPropertyChanged(model.getSelectedProperty());
                    }
                    // Methods returning a primitive int get 0, because returning null for an int
                    // would fail when unboxed; every other method gets null.
                    return method.getReturnType() == int.class ? 0 : null;
                });
        // The same proxy object is passed twice, once as the view and once as the navigator, so
        // calls to either land in one list.
        controller = module.createDrawerController(app, (DrawerView) view, model, (Navigator) view, app.getContentResolver());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, idling the main looper each pass so
     * posted callbacks run; on timeout it returns quietly and the assertions that follow report
     * the failure.
     */
    private void await(String call) throws InterruptedException {
        for (int i = 0; i < 100 && !calls.contains(call); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Keeps the model's order, so the list comparisons below check order as well as content.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (NavigationItem item : model.getNavigationItems()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void anOwnersPropertyGoesIntoTheSessionWithItsRightsAndItems() throws Exception {
        // The session's user is set before loading, matching the account whose properties are
        // requested.
        session.setUserId("anna@harbourview.example");
        controller.loadProperties("anna@harbourview.example", true);
        await("logPropertyChange");

        assertEquals("Harbour View", model.getSelectedProperty().getName());
        assertEquals(100, session.getPropertyId().getPropertyRefId());
        assertEquals("HV-100-12", session.getUnitId());
        assertEquals("12", session.getUnitNumber());
        assertEquals("ZAR", session.getCurrency());
        // Besides the property fields, the loaded user's rights land in the session: no manager
        // flag, but financial snapshot and invoice approval are both granted.
        assertEquals(1, session.getCommunityId());
        assertFalse(session.isUserManager());
        assertTrue(session.canViewFinancialSnapshot());
        assertTrue(session.canApproveInvoices());
        assertEquals("Lot owner, Committee member", model.getRoles());
        // An owner who is also on the committee gets the widest menu, including Levies and
        // Meetings.
        assertEquals(List.of("Home", "Community wall", "Committee wall", "Requests", "Community info", "Levies",
                "Financials", "Insurance", "Documents", "Meetings"), titles());
    }

    @Test
    public void aManagerSeesAllReportsButApprovesNoInvoicesAndATenantSeesNoFinancials() throws Exception {
        controller.loadProperties("mark@harbourview.example", false);
        await("onPropertiesUpdated");
        assertTrue(session.isUserManager());
        assertTrue(session.canViewServiceChargeCollections());
        assertFalse(session.canApproveInvoices());
        // The manager keeps Financials but has neither Levies nor Meetings in the drawer.
        assertEquals(List.of("Home", "Community wall", "Committee wall", "Requests", "Community info",
                "Financials", "Insurance", "Documents"), titles());

        // Without clearing, the earlier onPropertiesUpdated entry would make the next await return
        // at once, before the second load has finished.
        calls.clear();
        controller.loadProperties("tom@harbourview.example", false);
        await("onPropertiesUpdated");
        assertFalse(session.canViewFinancialSnapshot());
        assertEquals("Tenant", model.getRoles());
        // A tenant's menu drops the committee wall and every financial item.
        assertEquals(List.of("Home", "Community wall", "Requests", "Community info", "Documents"), titles());
    }

    @Test
    public void logoutTellsTheServerRemovesTheAccountAndOpensTheLogin() throws Exception {
        controller.logout("anna@harbourview.example");
        await("logLogout");
        // The loading indicator wraps the account removal and the opening of the login screen, and
        // logLogout comes last.
        assertEquals(List.of("showLoading", "removeCurrentAccount", "openLoginScreen", "hideLoading", "logLogout"), calls);
        // The server's logout collection keeps each request body; the deviceToken field of the
        // first one carries the account name passed to logout.
        assertEquals("anna@harbourview.example", server.collection("logout").get(0).getAsJsonObject().get("deviceToken").getAsString());
    }
}
