/*
 * Covers two framework pieces: the Resource wrapper's loading, success and error states with their
 * data and error code, and PauseHandler, which holds back messages sent while it is paused and
 * delivers them when it resumes.
 */
package com.pelnorio.android.mycommunity.core.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void resourceStates() {
        Resource<String> loading = Resource.loading();
        assertTrue(loading.isLoading());
        // A loading resource answers false to every other state check, including hasErrorMessage.
        assertFalse(loading.isError() || loading.isSuccess() || loading.hasErrorMessage());

        Resource<String> success = Resource.success("data");
        assertTrue(success.isSuccess());
        assertEquals("data", success.data);

        // The two-argument error keeps both the code and the partial data, while the one-argument
        // form below leaves data null.
        Resource<String> error = Resource.error(7, "partial");
        assertTrue(error.isError());
        assertTrue(error.hasErrorMessage());
        assertEquals(7, error.error);
        assertEquals("partial", error.data);
        assertNull(Resource.error(7).data);
    }

    @Test
    public void pauseHandlerHoldsMessagesWhilePausedAndReplaysThemInOrderOnResume() {
        final List<Integer> handled = new ArrayList<>();
        PauseHandler handler = new PauseHandler(new PauseHandler.PauseHandlerProcessor() {
            @Override
            public void handleMessage(Message message) {
                handled.add(message.what);
            }
        });

        // Message 1 is sent and the looper idled before pausing, so it is handled normally.
        handler.obtainMessage(1).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        handler.pause();
        handler.obtainMessage(2).sendToTarget();
        handler.obtainMessage(3).sendToTarget();
        // Idling while paused delivers nothing more, so only message 1 has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), handled);

        // The assertion follows resume with no looper idle, so the held messages 2 and 3 are
        // delivered within resume itself, in the order they were sent.
        handler.resume();
        assertEquals(List.of(1, 2, 3), handled);
    }
}
