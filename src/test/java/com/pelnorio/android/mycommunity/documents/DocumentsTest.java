/*
 * Drives DocumentsActivity under Robolectric against a server started for each test, signed in
 * through a session user id and an account holding an access token. Tests wait for text to appear
 * with shown(), which repeats a depth-first search of the view tree while idling the main looper,
 * then act by clicking the views found that way. setUp opens the activity with its action intent
 * and the load-properties extra, so every test starts from the bucket list fetched from the
 * server. The FileProvider cache is cleared both before and after each test.
 */
package com.pelnorio.android.mycommunity.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.documents.activity.DocumentsActivity;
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

/** The community's documents a signed-in owner opens from the drawer: buckets, more of a bucket, a download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DocumentsTest {

    private final MyCommunityApp app = (MyCommunityApp) RuntimeEnvironment.getApplication();
    private final StandInServer server = new StandInServer();
    private DocumentsActivity activity;

    public DocumentsTest() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        clearFileProviderRoots();
        server.start();
        app.getSession().setUserId("anna@harbourview.example");
        Account account = new Account("anna@harbourview.example", "com.pelnorio.android.mycommunity");
        // The account and token are set before buildActivity(...).setup(), which runs the activity
        // through create, start and resume.
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "access_token", "token");
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        activity = Robolectric.buildActivity(DocumentsActivity.class,
                new Intent("com.pelnorio.android.mycommunity.action.property.documents")
                        .putExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true)).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        clearFileProviderRoots();
    }

    /** FileProvider keeps the files folder of the first test app it served; each test app has its own. */
    private static void clearFileProviderRoots() throws Exception {
        // getDeclaredField throws NoSuchFieldException if FileProvider has no field of this name;
        // get receives null because the field is static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void bucketsShowFourDocumentsAndMoreLoadsTheRest() throws Exception {
        shown("Rules");
        shown("refuse.pdf");
        shown("agm-2022.pdf");
        // find() here checks no visibility, so null means pool.pdf is absent from the view tree,
        // not merely hidden.
        assertNull(find(activity.getWindow().getDecorView(), "pool.pdf"));

        // Relies on the child order: two parents up from refuse.pdf is the Rules bucket, whose
        // child at index 5 must be the More text.
        View rulesMore = ((ViewGroup) shown("refuse.pdf").getParent().getParent()).getChildAt(5);
        assertEquals("More", ((TextView) rulesMore).getText().toString());
        rulesMore.performClick();
        shown("renovations.pdf");
        // After More, the Minutes heading is located by fixed child indexes from renovations.pdf,
        // so any change to the row or bucket layout moves these positions.
        assertEquals("Minutes", ((TextView) ((ViewGroup) ((ViewGroup) shown("renovations.pdf").getParent().getParent())
                .getChildAt(7)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aSearchShowsTheMatchingDocumentsOfAllBucketsInFull() throws Exception {
        shown("Minutes");
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        // The true passed to setQuery below submits the query rather than only typing it.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("pool", true);
        shown("pool.pdf");
        assertNull(find(activity.getWindow().getDecorView(), "Minutes"));
        assertNull(find(activity.getWindow().getDecorView(), "More"));
        assertNull(find(activity.getWindow().getDecorView(), "house-rules.pdf"));
    }

    @Test
    public void aFailedLoadMoreKeepsTheBucketsShown() throws Exception {
        View more = shown("More");
        // With the server down, the More request fails.
        server.shutdown();
        more.performClick();
        // Waits for the error dialog by its fragment tag, then checks that the earlier documents
        // are still shown.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_error"));
        shown("house-rules.pdf");
        shown("agm-2022.pdf");
    }

    @Test
    public void aTappedDocumentIsDownloadedFromTheServer() throws Exception {
        ((View) shown("house-rules.pdf").getParent()).performClick();
        // The click above went to the row holding the name rather than to the name's TextView; the
        // file is expected under Downloads in the app's files folder.
        File file = new File(new File(app.getFilesDir(), "Downloads"), "house-rules.pdf");
        // Waits for a non-empty file, so an empty file created before any bytes arrive does not
        // end the wait.
        await(() -> file.exists() && file.length() > 0 ? file : null);
        assertEquals("%PDF-1.4 Harbour View house rules", new String(Files.readAllBytes(file.toPath())));
    }

    /** Runs the main looper until the value is there. */
    private <T> T await(Supplier<T> value) throws InterruptedException {
        // At most 100 rounds of idling the looper and sleeping 50 ms, so about 5 seconds pass
        // before the AssertionError.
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
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first, with children in index order. The first match wins, so when texts repeat,
        // the earliest in the tree is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
