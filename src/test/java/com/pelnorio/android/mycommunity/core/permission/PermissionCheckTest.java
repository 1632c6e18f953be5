/*
 * Walks one PermissionCheck for storage writing through both answers. The request is passed to the
 * activity, a denial bumps a counter, a grant hands the object given to requestPermission to the
 * granted listener, and a result with another request code is ignored. Once the permission is
 * already held, a request skips the prompt and calls the granted listener straight away.
 */
package com.pelnorio.android.mycommunity.core.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The storage permission asked before a download: granted and denied branches. */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void asksTheUserAndReportsTheAnswer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        List<Object> granted = new ArrayList<>();
        // A one-element array, so the denied lambda can increment a value it captures.
        int[] denied = {0};
        PermissionCheck check = new PermissionCheck.Builder(fragment)
                .setRequestCode(20)
                .setPermission(STORAGE)
                .setGrantedListener(granted::add)
                .setDeniedListener(() -> denied[0]++)
                .build();

        // "document" is the payload the granted listener should receive once the user agrees;
        // nothing is granted yet.
        check.requestPermission(true, "document");
        assertArrayEquals(new String[]{STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(granted.isEmpty());

        check.onRequestPermissionsResult(20, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, denied[0]);
        // Request code 21 does not match the builder's 20, so even a grant is ignored.
        check.onRequestPermissionsResult(21, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.isEmpty());
        // A matching grant delivers the payload kept from the earlier request.
        check.onRequestPermissionsResult(20, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("document", granted.get(0));

        // With the permission already granted to the application, the second request reports
        // "charge" directly and the denied count stays at 1.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        check.requestPermission(false, "charge");
        assertEquals("charge", granted.get(1));
        assertEquals(1, denied[0]);
    }
}
