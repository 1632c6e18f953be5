// Stand-in for lollipin's FingerprintUiHelper (lollipin is on no registry): names as the app calls them.
// Listens through the platform FingerprintManager and reports to the Callback.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.github.omadahealth.lollipin.lib.R;

public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    private final FingerprintManager fingerprintManager;
    private final Context context;
    private final Callback callback;
    private CancellationSignal cancellationSignal;

    private FingerprintUiHelper(FingerprintManager fingerprintManager, Context context, Callback callback) {
        this.fingerprintManager = fingerprintManager;
        this.context = context;
        this.callback = callback;
    }

    public boolean isFingerprintAuthAvailable() {
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening() {
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, this, null);
        callback.onListening();
    }

    /** the cancel error that follows is not reported */
    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (cancellationSignal != null) {
            callback.onError(errMsgId, errString.toString());
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onAttemptFailed(helpString.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onAttemptFailed(context.getString(R.string.pin_code_fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticated();
    }

    public static class FingerprintUiHelperBuilder {

        private final FingerprintManager fingerprintManager;

        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }

        public FingerprintUiHelper build(Context context, Callback callback) {
            return new FingerprintUiHelper(fingerprintManager, context, callback);
        }
    }

    public interface Callback {

        /** listening has started */
        void onListening();

        /** authenticated */
        void onAuthenticated();

        /** an error that ends listening; errMsgId is a FingerprintManager.FINGERPRINT_ERROR_* code */
        void onError(int errMsgId, String error);

        /** a finger not recognised, or a hint from the sensor */
        void onAttemptFailed(String error);
    }
}
