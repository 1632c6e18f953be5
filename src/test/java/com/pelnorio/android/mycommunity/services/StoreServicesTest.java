/*
 * Exercises the services store screens under Robolectric against a StandInServer: the store front
 * with its categories, a category's package list with paging, and a package's details screen.
 * setUp starts the server and signs in a session user with an account token, and each test then
 * builds its own activity from an intent. Navigation is followed through next, which builds
 * whichever activity the previous one started. Packages are read straight from the server's
 * collections and passed as extras, so details tests can change a package before showing it. await
 * advances the main looper 100 ms per try so delayed work such as image results gets delivered,
 * and the last test calls StoreServicesUtils directly.
 */
package com.pelnorio.android.mycommunity.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;
import com.pelnorio.android.mycommunity.data.entity.ServicePackage;
import com.pelnorio.android.mycommunity.server.StandInServer;
import com.pelnorio.android.mycommunity.services.storeServices.activity.BuyAServiceActivity;
import com.pelnorio.android.mycommunity.services.storeServices.activity.ServiceDetailsActivity;
import com.pelnorio.android.mycommunity.services.storeServices.activity.StoreServicesListActivity;
import com.pelnorio.android.mycommunity.services.storeServices.util.StoreServicesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

/** The services store a signed-in resident opens: categories, a category's packages, a package's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreServicesTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();

    public StoreServicesTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Sets a session user and a matching account with a cached access token, so the app finds
        // a signed-in user and a token.
        app.getSession().setUserId("anna@harbourview.example");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the clock until the value is there: the image loader hands its results on after a delay. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // Up to 100 tries, each advancing the looper clock 100 ms and sleeping 50 ms for other
        // threads: at most 10 s of looper time and 5 s of real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Never shown");
    }

    private static View shown(Activity activity, String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // Visibility is not checked, so a TextView that is attached but hidden still matches.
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

    /** The next activity started, built from the intent that started it. */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next activity started, in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A new controller runs the full setup on that intent, while the starting activity stays
        // as it was.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theCategoriesShowTheirPackagesAndLeadToTheListAndTheDetails() throws Exception {
        Intent intent = new Intent("com.pelnorio.android.mycommunity.action.store.buy_a_service");
        // Checks that the manifest maps the buy-a-service action to this activity.
        assertEquals(BuyAServiceActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        BuyAServiceActivity store = Robolectric.buildActivity(BuyAServiceActivity.class, intent).setup().get();
        shown(store, "Recently added");
        shown(store, "Promoted");
        // Both price lines come from the seeded packages: a starting price and a recurring one.
        shown(store, "From AUD 120");
        shown(store, "AUD 40 per month");

        ((View) shown(store, "Window cleaning").getParent()).performClick();
        ServiceDetailsActivity details = next(store, ServiceDetailsActivity.class);
        shown(details, "Window cleaning by a licensed local provider.");

        ((View) shown(store, "Recently added").getParent()).findViewById(R.id.see_all).performClick();
        StoreServicesListActivity list = next(store, StoreServicesListActivity.class);
        shown(list, "Lawn care");
    }

    @Test
    public void aCategorysListLoadsMorePagesUntilTheServerHasNoMore() throws Exception {
        Intent intent = new Intent("com.pelnorio.android.mycommunity.action.store.services_list")
                .putExtra("com.pelnorio.android.mycommunity.SERVICE_CATEGORY",
                        new Gson().fromJson(server.collection("storeCategories").get(0), ServiceCategory.class));
        StoreServicesListActivity list = Robolectric.buildActivity(StoreServicesListActivity.class, intent).setup().get();
        RecyclerView recycler = list.findViewById(R.id.list);
        shown(list, "Window cleaning");
        // Waits until the adapter holds seven items; position 6 is then the last one.
        await(() -> recycler.getAdapter().getItemCount() == 7 ? true : null);
        // RecyclerView binds rows only near the visible range, so scrolling to the last position
        // is what puts its text into the tree.
        recycler.scrollToPosition(6);
        shown(list, "Home security");
        // price is looked up inside the row that holds the name, so it belongs to that same
        // package.
        assertEquals("AUD 30 per year", ((TextView) ((View) shown(list, "Home security").getParent())
                .findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void theDetailsShowThePriceLineAndWhetherThePackageCanBeBought() throws Exception {
        // The packageSpec of entry 3 in storePackages is what the details screen is given.
        ServiceDetailsActivity details = details(server.collection("storePackages").get(3).getAsJsonObject().getAsJsonObject("packageSpec"));
        // sub_title joins the price line and a second line with a newline.
        assertEquals("Price on quotation\nDeep steam clean",
                ((TextView) details.findViewById(R.id.sub_title)).getText().toString());
        shown(details, "You have reached the purchase limit");
        // Nothing buys a package: no button offers it.
        assertNull(find(details.getWindow().getDecorView(), "Buy"));
    }

    @Test
    public void theDetailsHeaderShowsThePackagesImageAndATitleThatReadsWhereTheImageFails() throws Exception {
        JsonObject spec = server.collection("storePackages").get(0).getAsJsonObject().getAsJsonObject("packageSpec");
        ServiceDetailsActivity details = details(spec);
        // A BitmapDrawable appears only after the image loader delivers, which the clock advance
        // in await lets happen.
        await(() -> ((ImageView) details.findViewById(R.id.header_image)).getDrawable() instanceof BitmapDrawable ? true : null);

        // spec is the object the first screen was built from, changed in place; appending .missing
        // to its image url makes the second screen's load fail.
        spec.getAsJsonObject("smallImage").addProperty("url", spec.getAsJsonObject("smallImage").get("url").getAsString() + ".missing");
        ServiceDetailsActivity failed = details(spec);
        // Waits until the expanded title colour is no longer white, that is until the failed load
        // has changed it.
        int title = await(() -> titleColor(failed, Color.WHITE));
        // Cast to ColorDrawable, so the header that failed to load must show a plain colour
        // background.
        int background = ((ColorDrawable) failed.findViewById(R.id.header_image).getBackground()).getColor();
        // 4.5:1 is the WCAG AA minimum contrast for normal text.
        assertTrue(ColorUtils.calculateContrast(title, background) >= 4.5);
    }

    @Test
    public void aRecurringPriceWithoutAKnownPeriodShowsItsCost() {
        JsonObject lawn = server.collection("storePackages").get(1).getAsJsonObject().getAsJsonObject("packageSpec");
        // With subscriptionPeriod removed the price recurs with no known period, and the expected
        // first line is the amount alone.
        lawn.remove("subscriptionPeriod");
        assertEquals("AUD 40\nEvery fortnight", ((TextView) details(lawn).findViewById(R.id.sub_title)).getText().toString());
        JsonObject pool = server.collection("storePackages").get(4).getAsJsonObject().getAsJsonObject("packageSpec");
        // Setting a period on this package still leaves the expected set-up price line as it is.
        pool.addProperty("subscriptionPeriod", "FORTNIGHTLY");
        assertEquals("50 set-up\nWeekly check", ((TextView) details(pool).findViewById(R.id.sub_title)).getText().toString());
    }

    private static ServiceDetailsActivity details(JsonObject spec) {
        // Gson builds a new ServicePackage from the JSON, so changes made to the JSON after this
        // call do not reach a screen already built.
        Intent intent = new Intent("com.pelnorio.android.mycommunity.action.store.service_details")
                .putExtra("com.pelnorio.android.mycommunity.SERVICEPACKAGE", new Gson().fromJson(spec, ServicePackage.class));
        return Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
    }

    /** The header's expanded title colour once it is no longer the one given. */
    private static Integer titleColor(Activity activity, int given) {
        try {
            // Reaches the private collapsingTextHelper through reflection to read the expanded
            // title colour.
            Field helper = CollapsingToolbarLayout.class.getDeclaredField("collapsingTextHelper");
            helper.setAccessible(true);
            int color = ((CollapsingTextHelper) helper.get(activity.findViewById(R.id.collapsing_toolbar))).getExpandedTextColor().getDefaultColor();
            // Returning null while the colour still equals the given one keeps await polling.
            return color == given ? null : color;
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails with the cause
            // attached.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theSortKeyAndPurchaseStatusFollowTheCategoryAndTheServer() {
        // RECENT sorts by RELEASE_DATE, POPULAR has no sort key, and resolvePurchaseStatus returns
        // a pair: second is 0 for ALLOWED, first is false for null, and second is non-null for
        // PURCHASING_DISABLED.
        assertEquals("RELEASE_DATE", StoreServicesUtils.toSortKey(ServiceCategory.CategoryType.RECENT));
        assertNull(StoreServicesUtils.toSortKey(ServiceCategory.CategoryType.POPULAR));
        assertEquals(0, (int) StoreServicesUtils.resolvePurchaseStatus("ALLOWED").second);
        assertFalse(StoreServicesUtils.resolvePurchaseStatus(null).first);
        assertNotNull(StoreServicesUtils.resolvePurchaseStatus("PURCHASING_DISABLED").second);
    }
}
