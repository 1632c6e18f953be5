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

    /** isFingerprintAuthAvailable */
    public boolean c() {
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    /** startListening */
    public void a() {
        if (!c()) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, this, null);
        callback.e_();
    }

    /** stopListening; the cancel error that follows is not reported */
    public void b() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (cancellationSignal != null) {
            callback.a(errMsgId, errString.toString());
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.a(helpString.toString());
    }

    @Override
    public void onAuthenticationFailed() {
        callback.a(context.getString(R.string.pin_code_fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.f_();
    }

    public static class FingerprintUiHelperBuilder {

        private final FingerprintManager fingerprintManager;

        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }

        /** build */
        public FingerprintUiHelper a(Context context, Callback callback) {
            return new FingerprintUiHelper(fingerprintManager, context, callback);
        }
    }

    public interface Callback {

        /** listening has started */
        void e_();

        /** authenticated */
        void f_();

        /** an error that ends listening; errMsgId is a FingerprintManager.FINGERPRINT_ERROR_* code */
        void a(int errMsgId, String error);

        /** a finger not recognised, or a hint from the sensor */
        void a(String error);
    }
}
