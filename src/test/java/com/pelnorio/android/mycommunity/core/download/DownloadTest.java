/*
 * Runs the download flow of BaseDownloadableFragment on a viewless Screen fragment hosted in a
 * plain AppCompatActivity, with files served by a StandInServer. The test calls checkPermission,
 * which here leads to the controller's startDownload; a finished download leaves the file on disk,
 * marks the attachment downloaded, closes the progress dialog and starts a chooser around a view
 * intent. awaitEnd() pumps the main looper until that chooser starts or an error dialog appears. A
 * second request for a file already downloaded asks for confirmation before downloading again, and
 * DeleteDownloadUseCase removes the file and clears the flag.
 */
package com.pelnorio.android.mycommunity.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.download.controller.BaseDownloadableController;
import com.pelnorio.android.mycommunity.core.download.fragment.BaseDownloadableFragment;
import com.pelnorio.android.mycommunity.core.download.fragment.DownloadConfirmationDialogFragment;
import com.pelnorio.android.mycommunity.core.download.fragment.DownloadProgressDialogFragment;
import com.pelnorio.android.mycommunity.core.download.useCase.CancelDownloadUseCase;
import com.pelnorio.android.mycommunity.core.download.useCase.DeleteDownloadUseCase;
import com.pelnorio.android.mycommunity.core.download.useCase.DownloadUseCase;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;
import com.pelnorio.android.mycommunity.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.HttpUrl;

/**
 * The download job on a downloadable screen: its BaseDownloadableController fetches the file from
 * the stand-in server, the progress dialog runs to 100 % and the file opens in a viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private StandInServer server;
    private AppCompatActivity activity;
    private FragmentManager fragments;
    private Screen screen;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.start();
        // Granted up front, so the screen's permission check finds storage access held and moves
        // on to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
        screen = new Screen();
        // Added without a container, so the fragment has no place in the layout; commitNow
        // attaches it before any test calls it.
        fragments.beginTransaction().add(screen, "screen").commitNow();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theFileLandsAndOpensThenDownloadAgainReplacesItAndDeleteRemovesIt() throws Exception {
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        // Registering a viewer with an ACTION_VIEW filter for the pdf type gives the file's view
        // intent an activity to resolve to.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        CommunityAttachment attachment = attachment("house-rules.pdf");

        screen.checkPermission(attachment);
        // The chooser carries the view intent for the file in EXTRA_INTENT.
        Intent view = awaitEnd().getParcelableExtra(Intent.EXTRA_INTENT);

        // The attachment's local uri gives the path of the downloaded file on disk.
        File file = new File(Uri.parse(attachment.getLocalUri()).getPath());
        assertEquals("%PDF-1.4 Harbour View house rules", new String(Files.readAllBytes(file.toPath())));
        assertTrue(attachment.isDownloaded());
        assertNull(fragments.findFragmentByTag(DownloadProgressDialogFragment.TAG));
        assertEquals("application/pdf", view.getType());
        // The viewer is handed a content uri from the app's FileProvider under downloads, not the
        // file path itself.
        assertEquals("content://com.pelnorio.android.mycommunity.fileprovider/downloads/house-rules.pdf", view.getDataString());

        // Asking again for a file already downloaded shows the confirmation dialog instead of
        // starting the download.
        screen.checkPermission(attachment);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirmation = (DialogFragment) fragments.findFragmentByTag(DownloadConfirmationDialogFragment.TAG);
        // Setting the modified time to 0 first lets the later check prove that the file was
        // written again.
        file.setLastModified(0);
        ((AlertDialog) confirmation.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(awaitEnd());
        assertTrue(file.lastModified() > 0);
        assertTrue(attachment.isDownloaded());

        // Blocks on the delete, which must emit a single item; after that the file is gone and the
        // flag cleared.
        assertEquals(1, new DeleteDownloadUseCase().withEntityToDelete(attachment).buildObservable()
                .toList().toBlocking().single().size());
        assertFalse(file.exists());
        assertFalse(attachment.isDownloaded());
    }

    @Test
    public void aFailedDownloadShowsTheMessageOfItsReason() throws Exception {
        // The server is expected to hold no file by this name, so the download fails and the error
        // dialog shows the failure's message.
        CommunityAttachment attachment = attachment("missing.pdf");
        screen.checkPermission(attachment);
        awaitEnd();

        DialogFragment error = (DialogFragment) fragments.findFragmentByTag("dialog_error");
        assertEquals("The server could not send the file",
                ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(attachment.isDownloaded());
    }

    private static CommunityAttachment attachment(String name) {
        // The url is resolved against the api_base_url string, and the absolute path replaces the
        // base's path, so the file is fetched from /files/ followed by the name on the same host.
        return new Gson().fromJson("{\"id\": 7, \"fileName\": \"" + name + "\", \"fileType\": \"pdf\","
                + " \"url\": \"" + HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
                .resolve("/files/" + name) + "\"}", CommunityAttachment.class);
    }

    /** Runs the main thread until the file is opened (the chooser it started) or an error shows. */
    private Intent awaitEnd() throws InterruptedException {
        // Up to 300 rounds, each sleeping 10 ms of real time and then advancing the main looper
        // 100 ms, so about 3 s of real time and 30 s of looper time; the loop also stops as soon
        // as a "dialog_error" fragment exists, then returning null.
        for (int i = 0; i < 300 && fragments.findFragmentByTag("dialog_error") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent from the queue, so the first activity
            // started is the one returned.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    /** A downloadable screen that downloads what it is given once the permission is granted. */
    public static class Screen extends BaseDownloadableFragment {

        /**
         * Only forwards to super; the test calls this to start the permission check and the
         * download that follows it.
         */
        @Override
        public void checkPermission(Object payload) {
            super.checkPermission(payload);
        }

        /**
         * The payload is cast to DownloadableEntity, so any other payload ends in a
         * ClassCastException.
         */
        @Override
        protected void onStoragePermissionGranted(Object payload) {
            ((BaseDownloadableController) controller).startDownload((DownloadableEntity) payload);
        }

        /**
         * The controller is an empty anonymous subclass built with this fragment and real
         * download, cancel and delete use cases.
         */
        @Override
        protected SupervisingController createSupervisingController() {
            return new BaseDownloadableController(this, null, new DownloadUseCase(requireContext()),
                    new CancelDownloadUseCase(), new DeleteDownloadUseCase()) {
            };
        }

        /**
         * Returning null gives the fragment no view; the test only needs its controller and the
         * dialogs it adds.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }

        /**
         * This and the following overrides return null, 0 or nothing, since the test never binds a
         * layout, refreshes or selects a navigation item.
         */
        @Override
        protected ViewModel createViewModel() {
            return null;
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void onBindingCreated(ViewDataBinding binding) {
        }

        @Override
        public void refresh() {
        }

        @Override
        public void markPropertyChanged() {
        }

        @Override
        protected int getNavigationItemId() {
            return 0;
        }
    }
}
