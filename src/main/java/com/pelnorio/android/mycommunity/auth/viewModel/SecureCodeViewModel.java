/*
 * Runs a four-digit passcode keypad as a state machine over step values 0 to 4, backed by the lock
 * library's app lock. Key presses from the keyboard listener build the input string. When the
 * ripple animation ends with four digits, processInput checks or stores the code for the current
 * step, then moves to another step, records a failed attempt, or completes by posting unlock or
 * dashboard navigation. setState should be called before updateTitle and refreshExitVisibility so
 * that both reflect the intended step.
 */
package com.pelnorio.android.mycommunity.auth.viewModel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.github.omadahealth.lollipin.lib.enums.KeyboardButtonEnum;
import com.github.omadahealth.lollipin.lib.interfaces.KeyboardButtonClickedListener;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.auth.activity.SecureCodeActivity;
import com.pelnorio.android.mycommunity.auth.util.SecureLoginSession;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;

public class SecureCodeViewModel extends BaseViewModel {

    protected LockManager lockManager;
    protected String firstCode;
    /**
     * Defaults to 4, which checks input against the stored passcode. Step 0 captures a new code
     * and 3 confirms it. Step 2 checks the old code before moving to 0, and step 1 checks the code
     * and then removes the passcode.
     */
    protected int step = 4;
    /**
     * Starts at 1 and is incremented before publishing, so the first failure posts 2.
     */
    protected int failedAttempts = 1;

    /**
     * Guards handleCompletion so unlock or navigation is posted at most once per view model.
     */
    private boolean completed = false;

    protected MutableLiveData<String> inputLiveData;
    protected MutableLiveData<Boolean> unlockLiveData;
    protected MutableLiveData<String> titleLiveData;
    protected MutableLiveData<Boolean> showExitLiveData;
    protected MutableLiveData<Integer> attemptsLiveData;
    private final SingleLiveEvent<NavigationEvent> navigationEvents;

    private final Session session;
    private final SecureLoginSession secureLoginSession;
    private KeyboardButtonClickedListener keyboardListener;

    public SecureCodeViewModel(Application application) {
        super(application);

        session = ((MyCommunityApp) application).getSession();
        secureLoginSession = SecureLoginSession.getInstance(application);
        unlockLiveData = new MutableLiveData<>();
        navigationEvents = new SingleLiveEvent<>();
        inputLiveData = new MutableLiveData<>();
        titleLiveData = new MutableLiveData<>();
        showExitLiveData = new MutableLiveData<>();
        attemptsLiveData = new MutableLiveData<>();

        inputLiveData.setValue("");
        firstCode = "";
        lockManager = LockManager.getInstance();

        // The app lock must exist before fingerprint auth is turned off here and before
        // processInput calls getAppLock.
        ensureLockConfigured();
        lockManager.getAppLock().setFingerprintAuthEnabled(false);

        keyboardListener = new KeyboardButtonClickedListener() {
            @Override
            public void onKeyboardClick(KeyboardButtonEnum button) {
                // Presses are ignored once the input holds four characters or has no value.
                if (inputLiveData.getValue() == null || inputLiveData.getValue().length() >= getCodeLength()) {
                    return;
                }

                int buttonId = button.getButtonValue();

                // Clear drops the last digit, so 123 becomes 12 and an empty input stays empty.
                // Any other button appends its numeric value, so 12 plus button 7 gives 127.
                if (buttonId == KeyboardButtonEnum.BUTTON_CLEAR.getButtonValue()) {
                    if (!inputLiveData.getValue().isEmpty()) {
                        setInput(inputLiveData.getValue().substring(0, inputLiveData.getValue().length() - 1));
                    } else {
                        setInput("");
                    }
                } else {
                    String input = inputLiveData.getValue() + buttonId;
                    setInput(input);
                }
            }

            @Override
            public void onRippleAnimationEnd() {
                // Input is processed only from this animation callback, and only at exactly four
                // characters.
                if (inputLiveData.getValue() != null && inputLiveData.getValue().length() == getCodeLength()) {
                    processInput();
                }
            }
        };
    }

    private void ensureLockConfigured() {
        if (lockManager.getAppLock() == null) {
            lockManager.enableAppLock(getApplication(), SecureCodeActivity.class);
        }
    }

    /**
     * Steps 1 and 4 post unlock and step 3 opens the dashboard. Any other step posts nothing but
     * still sets completed.
     */
    private void handleCompletion() {
        if (!completed) {
            switch (step) {
                case 1:
                case 4:
                    unlockLiveData.setValue(true);
                    break;
                case 3:
                    navigateToDashboard();
                    break;
            }
        }

        completed = true;
    }

    private void incrementFailedAttempts() {
        failedAttempts++;
        attemptsLiveData.setValue(failedAttempts);
    }

    public MutableLiveData<Integer> getAttemptsLiveData() {
        return attemptsLiveData;
    }

    public SingleLiveEvent<NavigationEvent> getNavigationEvents() {
        return navigationEvents;
    }

    /**
     * Each step picks a string resource formatted with the code length. A step outside 0 to 4
     * posts a null title.
     */
    public void updateTitle() {
        String title = null;
        switch (step) {
            case 0:
                title = getApplication().getString(R.string.pin_code_step_create, this.getCodeLength());
                break;
            case 1:
                title = getApplication().getString(R.string.pin_code_step_disable, this.getCodeLength());
                break;
            case 2:
                title = getApplication().getString(R.string.pin_code_step_change, this.getCodeLength());
                break;
            case 3:
                title = getApplication().getString(R.string.pin_code_step_enable_confirm, this.getCodeLength());
                break;
            case 4:
                title = getApplication().getString(R.string.pin_code_step_unlock, this.getCodeLength());
                break;
        }

        titleLiveData.setValue(title);
    }

    public MutableLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public MutableLiveData<Boolean> getShowExitLiveData() {
        return showExitLiveData;
    }


    public void refreshExitVisibility() {
        // The lock library decides from the current step whether the exit control is shown.
        showExitLiveData.setValue(lockManager.getAppLock().shouldShowForgot(step));
    }



    protected void processInput() {
        switch (step) {
            case 0:
                firstCode = inputLiveData.getValue();
                setInput("");
                // A first entry is held in firstCode and moves to confirmation; nothing is saved
                // yet.
                step = 3;
                updateTitle();
                refreshExitVisibility();
                break;
            case 1:
                if (lockManager.getAppLock().checkPasscode(inputLiveData.getValue())) {
                    // A correct code removes the stored passcode before completion is signalled.
                    lockManager.getAppLock().setPasscode(null);
                    handleCompletion();
                } else {
                    incrementFailedAttempts();
                }
                break;
            case 2:
                if (lockManager.getAppLock().checkPasscode(inputLiveData.getValue())) {
                    // A correct old code moves on to entering a new code, with the input cleared.
                    step = 0;
                    updateTitle();
                    refreshExitVisibility();
                    setInput("");
                } else {
                    incrementFailedAttempts();
                }
                break;
            case 3:
                if (inputLiveData.getValue().equals(firstCode)) {
                    lockManager.getAppLock().setPasscode(inputLiveData.getValue());
                    handleCompletion();
                } else {
                    // A mismatch restarts creation from scratch and counts as a failed attempt.
                    // For example, 1234 followed by 1243 returns to step 0 with empty input.
                    firstCode = "";
                    setInput("");
                    step = 0;
                    updateTitle();
                    refreshExitVisibility();
                    incrementFailedAttempts();
                }
                break;
            case 4:
                if (this.lockManager.getAppLock().checkPasscode(inputLiveData.getValue())) {
                    handleCompletion();
                } else {
                    incrementFailedAttempts();
                }
                break;

        }
    }

    public MutableLiveData<String> getInputLiveData() {
        return inputLiveData;
    }

    public void setInput(String input) {
        inputLiveData.setValue(input);
    }

    /**
     * Sets only the step; the title and exit visibility are not refreshed here.
     */
    public void setState(int state) {
        step = state;
    }

    public int getState() {
        return step;
    }

    public KeyboardButtonClickedListener getKeyboardListener() {
        return keyboardListener;
    }

    public MutableLiveData<Boolean> getUnlockLiveData() {
        return unlockLiveData;
    }

    public void navigateToDashboard() {
        Bundle extras = new Bundle();
        extras.putBoolean("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", true);

        navigationEvents.setValue(new NavigationEvent(
                "com.pelnorio.android.mycommunity.action.property.dashboard",
                extras,
                null
        ));
    }

    /**
     * Clears both the app session and the secure login session.
     */
    public void logout() {
        session.clear();
        secureLoginSession.clear();
    }

    /**
     * Fixed length used by the keypad limit, the processing check and the title strings.
     */
    public int getCodeLength() {
        return 4;
    }

}
