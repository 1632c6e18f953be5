/*
 * Runs the sign-in screen: a splash crossfade, the username and password form, an optional
 * fingerprint sign-in, a store version check and the handoff of the account result to the host
 * activity. The delayed loginRunnable, posted from onStart or after a fingerprint match, calls
 * checkStoreVersion on the shared LoginViewModel. The view model reports back through LiveData
 * observers registered in onViewCreated, which route each Resource to a handler that shows or
 * hides one shared loading dialog. A successful store-info resource goes through checkVersion and
 * then checkPermissionsAndLogin. Navigation events and an account bundle end the flow by finishing
 * the host activity. The showSplash and loginPayload fields survive recreation through the
 * saved-state bundle.
 */
package com.pelnorio.android.mycommunity.auth.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.github.omadahealth.lollipin.lib.managers.FingerprintUiHelper;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.auth.activity.LoginActivity;
import com.pelnorio.android.mycommunity.auth.payload.LoginErrorPayload;
import com.pelnorio.android.mycommunity.auth.payload.LoginPayload;
import com.pelnorio.android.mycommunity.auth.viewModel.LoginViewModel;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.JobSchedulerUtils;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.ServiceErrorEmailUtils;
import com.pelnorio.android.mycommunity.databinding.FragmentLoginBinding;

import java.util.LinkedList;
import java.util.List;

import org.jsoup.nodes.Document;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Also receives the fingerprint helper's callbacks, so onListening, onAuthenticated, onError and
 * onAttemptFailed drive the fingerprint icon and status text.
 */
public class LoginFragment extends BaseFragment implements FingerprintUiHelper.Callback {

    /**
     * Obtained in onCreate from the application's factory and scoped to this fragment, so it
     * outlives a configuration change while this field is reassigned.
     */
    private LoginViewModel viewModel;

    /**
     * Both flags come from the arguments bundle. startedByAccountSettings is passed to every login
     * call, and preventUserLogin goes only to checkStoreVersion.
     */
    private boolean startedByAccountSettings;
    private boolean preventUserLogin;

    /**
     * Set only on API M and above with fingerprint hardware present. Otherwise both stay null, and
     * every use first checks the manager or the helper.
     */
    protected FingerprintManager fingerprintManager;
    protected FingerprintUiHelper fingerprintUiHelper;
    /**
     * Bound to the main looper, so loginRunnable always runs on the UI thread whether it is posted
     * from onStart or from a fingerprint callback.
     */
    private Handler handler;
    /**
     * Only restored from and written back to the saved state here. It stays null when nothing was
     * saved, because getParcelable returns null for a missing key.
     */
    private LoginPayload loginPayload;

    /**
     * True until loginRunnable first runs, and read by onStart to choose between the splash delay
     * and an immediate attempt.
     */
    private boolean showSplash;


    /**
     * Both factory hooks delegate to the legacy creators at the end of the class, which a subclass
     * can override.
     */
    @Override
    protected SupervisingController createSupervisingController() {
        return createLegacyController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    /**
     * The fragment must be created here, because onCreate fails its precondition when no arguments
     * bundle is set.
     */
    public static LoginFragment newInstance(boolean startedByAccountSettings, boolean preventUserLogin) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        // These keys are read back in onCreate, and the names must stay in sync.
        args.putBoolean("is_started_by_account_settings", startedByAccountSettings);
        args.putBoolean("prevent_user_login", preventUserLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing bundle stops at the precondition below instead of failing later with a null
        // pointer on getBoolean.
        Bundle arguments = getArguments();
        Preconditions.checkNotNull(arguments, "No arguments found. Did you create the fragment using getInstance()?");

        startedByAccountSettings = arguments.getBoolean("is_started_by_account_settings");
        preventUserLogin = arguments.getBoolean("prevent_user_login");

        // The factory is looked up by the "Authentication" key on the application object, so the
        // host activity's application must be MyCommunityApp or the cast fails.
        viewModel = ViewModelProviders.of(this, ((MyCommunityApp) requireActivity().getApplication()).getViewModelFactory("Authentication"))
                .get(LoginViewModel.class);

        // A fresh creation always shows the splash. After recreation, the saved flag is false once
        // a login attempt has already been made, which skips the delay.
        if (savedInstanceState != null) {
            loginPayload = savedInstanceState.getParcelable("key_login_payload");
            showSplash = savedInstanceState.getBoolean("show_splash");
        } else {
            showSplash = true;
        }

        // Set up the handler which will be used to delay the login attempt
        handler = new Handler(Looper.getMainLooper());

        // Initialize the Fingerprint scanner callbacks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both the system feature and the API level must hold. Otherwise fingerprintManager
            // stays null, and the dialog and setupFingerprint both keep the fingerprint UI hidden.
            if (requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                this.fingerprintManager = (FingerprintManager) requireContext().getSystemService(Context.FINGERPRINT_SERVICE);
                // Passes this fragment as the callback, so the listening, success and error events
                // below reach this instance.
                this.fingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(this.fingerprintManager).build(requireContext(), this);
            }
        }
    }

    /**
     * Sets the isCustomBuild and buildLabel binding variables from string comparisons against the
     * application id.
     */
    private void bindEnvironmentLabel() {

        // A match with any of the three names sets isCustomBuild to false and sets no label.
        boolean isTestLogo = ("com.pelnorio.android.mycommunity".equals("com.pelnorio.android.mycommunity"))
                || ("com.pelnorio.android.mycommunity".equals("com.pelnorio.UDCCommunity"))
                || ("com.pelnorio.android.mycommunity".equals("com.pelnorio.MyCommunity.PearlIsland"));

        if (isTestLogo) {
            getBinding().setVariable(BR.isCustomBuild, false);
        } else {
            getBinding().setVariable(BR.isCustomBuild, true);
            // The RC label is chosen only when the id equals the "forrc" name, and any other id
            // gets the TEST label.
            if ("com.pelnorio.android.mycommunity".equals("com.pelnorio.android.mycommunity.forrc")) {
                getBinding().setVariable(BR.buildLabel, "RC v2.23 " + "(98)");
            } else {
                getBinding().setVariable(BR.buildLabel, "TEST v2.23 " + "(98)");
            }
        }

    }

    /**
     * Determines if the fingerprint UI should be displayed and does so if applicable
     */
    private void setupFingerprint() {
        // Below API M the fingerprint classes are not usable, so the panel is hidden before the
        // config or manager is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getBinding().setVariable(BR.showFingerprint, false);
            return;
        }

        try {
            // Listening starts only when the app config allows fingerprints, the hardware exists,
            // the helper reports it can authenticate and the view model's login type is 16.
            boolean fingerprintAuthAllowed = !getAppConfig().isFingerprintDisabled();
            // Checking fingerprintManager also covers fingerprintUiHelper, because onCreate only
            // assigns the helper right after the manager.
            if (fingerprintAuthAllowed && fingerprintManager != null
                    && fingerprintManager.isHardwareDetected() && fingerprintUiHelper.isFingerprintAuthAvailable()
                    && viewModel.matchesLoginType(16)) {
                getBinding().setVariable(BR.showFingerprint, true);
                fingerprintUiHelper.startListening();
            } else {
                getBinding().setVariable(BR.showFingerprint, false);
            }
        } catch (SecurityException e) {
            // Any SecurityException from the fingerprint calls hides the panel instead of crashing
            // the screen.
            getBinding().setVariable(BR.showFingerprint, false);
        }
    }

    /**
     * Called by the base class once the binding exists, which the getBinding casts here rely on.
     */
    @Override
    protected void setupViews(View view) {

        bindEnvironmentLabel();

        // The same login-type test is repeated inside setupFingerprint. When this guard fails,
        // showFingerprint is never set here and stays at the layout's default.
        if (viewModel.isSecureLoginEnabled() && viewModel.matchesLoginType(16)) {
            setupFingerprint();
        }

        getBinding().passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The view model's return value tells the text view whether the IME action was
                // consumed. A false result leaves the keyboard's default handling in place.
                return viewModel.onLoginAction(id, startedByAccountSettings);
            }
        });
        getBinding().loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.attemptLogin(startedByAccountSettings);
            }
        });
        getBinding().forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToForgotPassword();
            }
        });
    }

    /**
     * The helper is paused whenever the fragment leaves the foreground, so it does not keep
     * reading the sensor in the background. setupViews and onErrorDialogConfirmed are the only
     * places that start it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The helper exists only when onCreate created it.
        if (fingerprintUiHelper != null) {
            fingerprintUiHelper.stopListening();
        }
    }

    /**
     * Every observer is tied to this fragment's lifecycle, so updates arrive only while it is
     * started. Each one ignores null values.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The LiveData holds a string resource id, and null clears the field error.
        viewModel.getUsernameErrorLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorMessage) {
                if (errorMessage == null) {
                    getBinding().usernameInputLayout.setError(null);
                } else {
                    getBinding().usernameInputLayout.setError(getString(errorMessage.intValue()));
                }
            }
        });

        viewModel.getPasswordErrorLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorMessage) {
                if (errorMessage == null) {
                    getBinding().passwordInputLayout.setError(null);
                } else {
                    getBinding().passwordInputLayout.setError(getString(errorMessage.intValue()));
                }
            }
        });

        // A non-null bundle means the account was authenticated, and onLoginSuccess then finishes
        // the activity.
        viewModel.getAccountBundleLiveData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle authenticationBundle) {
                if (authenticationBundle != null) {
                    onLoginSuccess(authenticationBundle);
                }
            }
        });

        // Despite the getter's name, the value is written into the status text view.
        viewModel.getUsernameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                getBinding().statusText.setText(value);
            }
        });

        viewModel.getShowLoginFormLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showLoginForm) {
                // The progress bar shows while signing in without the form.
                if (showLoginForm != null) {
                    animateViews(!showLoginForm);
                }
            }
        });

        // A Void resource carries no data, so only its loading and error states affect the UI.
        viewModel.getUserProfileStateLiveData().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> voidResource) {
                if (voidResource != null) {
                    handleVoidResource(voidResource);
                }
            }
        });

        // Login results share the loading dialog with the user-profile and store-info resources.
        viewModel.getLoginStateLiveData().observe(this, new Observer<Resource<LoginErrorPayload>>() {
            @Override
            public void onChanged(Resource<LoginErrorPayload> loginErrorResource) {
                if (loginErrorResource != null) {
                    handleLoginErrorResource(loginErrorResource);
                }
            }
        });

        // The store-info resource carries the parsed store page that checkVersion reads.
        viewModel.getStoreInfoLiveData().observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> resource) {
                if (resource != null) {
                    handleStoreInfoResource(resource);
                }
            }
        });

        // Only true opens the login-method dialog. False passes the null check but
        // showLoginMethodDialog does nothing with it.
        viewModel.getShowPasscodePromptLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean shouldPromptPasscode) {
                if (shouldPromptPasscode != null) {
                    showLoginMethodDialog(shouldPromptPasscode);
                }
            }
        });

        // Every navigation either starts an activity for a result or navigates and finishes the
        // host.
        viewModel.getNavigationEvents().observe(this, new Observer<NavigationEvent>() {
            @Override
            public void onChanged(NavigationEvent navigationEvent) {
                if (navigationEvent != null) {
                    handleNavigationEvent(navigationEvent);
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must press one of its buttons. Each button
     * dismisses it, sets login type 16, 17 or 18, and navigates.
     */
    private void showLoginMethodDialog(boolean showPasscodePrompt) {
        if (showPasscodePrompt) {
            View view = getLayoutInflater().inflate(R.layout.dialog_login_method, null);

            AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
                    .setTitle(R.string.login_method_title)
                    .setView(view)
                    .setCancelable(false)
                    .create();

            // The fingerprint button is hidden first and shown again only when the manager exists,
            // the hardware is detected and the helper can authenticate.
            View fingerprintButton = view.findViewById(R.id.fingerprint_button);
            fingerprintButton.setVisibility(View.GONE);

            // The API check has to come before fingerprintManager is touched, because that class
            // exists only from API M.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this.fingerprintManager != null) {
                    if (this.fingerprintManager.isHardwareDetected() && this.fingerprintUiHelper.isFingerprintAuthAvailable()) {
                        fingerprintButton.setVisibility(View.VISIBLE);
                        // The helper is non-null here because onCreate assigns it together with
                        // the manager.
                        fingerprintButton.setOnClickListener(button -> onFingerprintChosen(dialog, button));

                    }
                }
            }

            // The PIN and cancel buttons are always wired, so the dialog can always be closed even
            // when the fingerprint button stays hidden.
            view.findViewById(R.id.pin_button).setOnClickListener(button -> onPinChosen(dialog, button));
            view.findViewById(R.id.cancel_button).setOnClickListener(button -> onLoginMethodDialogCancel(dialog, button));
            dialog.show();
        }
    }

    /**
     * Records login type 16 and goes straight to the dashboard, without asking for a PIN.
     */
    private void onFingerprintChosen(AlertDialog dialog, View view) {
        dialog.dismiss();
        viewModel.setLoginType(16);
        viewModel.navigateToDashboard();
    }

    /**
     * Unlike the other two buttons, this one opens the PIN creation (step 0) instead of the
     * dashboard.
     */
    private void onPinChosen(AlertDialog dialog, View view) {
        dialog.dismiss();
        viewModel.setLoginType(17);
        viewModel.navigateToSecureCode(0);
    }

    /**
     * Records login type 18, then goes to the dashboard just as the fingerprint button does.
     */
    private void onLoginMethodDialogCancel(AlertDialog dialog, View view) {
        dialog.dismiss();
        viewModel.setLoginType(18);
        viewModel.navigateToDashboard();
    }

    /**
     * Runs only after a successful version-check resource. Every path ends in checkPermissionsAndLogin,
     * either directly or through the update dialog's negative button. The one exception is the
     * update button, which opens the store and does not continue.
     */
    private void checkVersion(Object storePage) {
        // A null page, or a page that is not a jsoup Document, skips the comparison and falls
        // through to checkPermissionsAndLogin.
        if (storePage != null) {
            if (storePage instanceof Document) {
                try {
                    Document document = (Document) storePage;
                    // Takes the seventh "span.htlgb" element (index 6) of the page. If fewer
                    // exist, get throws and the catch below handles it like any other parse
                    // failure.
                    String versionStoreAvailable = document.select("span.htlgb").get(6).text().trim();
                    Log.d("VersionAvailble", versionStoreAvailable);
                    // The installed version is read by the literal package name here, while the
                    // catch block uses getPackageName().
                    String currentVersion = requireContext().getPackageManager().getPackageInfo("com.pelnorio.android.mycommunity", 0).versionName;
                    Log.d("VersionActual", currentVersion);
                    // Both versions are parsed as floats, so "2.22" against "2.23" compares 2.22 <
                    // 2.23 and shows the dialog. A value such as "2.23.1" throws
                    // NumberFormatException and goes to the catch.
                    Float storeVersion = Float.parseFloat(versionStoreAvailable);
                    if (Float.parseFloat(currentVersion) < storeVersion) {
                        // Non-cancellable, so only its two buttons continue. Only "later" resumes
                        // the login.
                        new AlertDialog.Builder(requireContext())
                                .setTitle(requireContext().getString(R.string.update_title))
                                .setMessage(String.format(requireContext().getString(R.string.update_message), versionStoreAvailable))
                                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Tries the store app's market scheme first, and falls
                                            // back to the web page when no activity handles it.
                                            requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelnorio.android.mycommunity")));
                                        } catch (ActivityNotFoundException anfe) {
                                            requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pelnorio.android.mycommunity")));
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Pressing "later" resumes the same sequence that an
                                        // up-to-date version reaches directly.
                                        viewModel.checkPermissionsAndLogin(LoginFragment.this, startedByAccountSettings);
                                    }
                                })
                                .setCancelable(false)
                                .show();

                        // Skips the checkPermissionsAndLogin at the end, because the dialog's buttons decide
                        // what happens next.
                        return;
                    }
                } catch (Exception e) {
                    // Any failure while reading or comparing versions lands here, and the login
                    // still continues after the catch.
                    Session session = ((MyCommunityApp) requireContext().getApplicationContext()).getSession();
                    // The session keeps the last version for which an alert was sent, so each
                    // installed version sends at most one alert.
                    String oldGooglePlay = session.getLastReportedVersion();
                    try {
                        String version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
                        // The new version is stored before the alert is queued, so a second
                        // failure on the same version sends nothing.
                        if (!version.equals(oldGooglePlay)) {
                            session.setLastReportedVersion(version);
                            Document document = (Document) storePage;
                            // Sent on the io scheduler: the main thread may not use the network.
                            final Context context = requireContext();
                            // The alert body is the full HTML of the store page. The completable
                            // is fire-and-forget, so a failed send is not reported back here.
                            Completable.fromAction(() -> ServiceErrorEmailUtils.sendAlert(context, "[Force Android v" + version + "]: GooglePlay html changed" , document.outerHtml()))
                                    .subscribeOn(Schedulers.io()).subscribe();
                        }
                    } catch (PackageManager.NameNotFoundException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        // Reached when the page is missing, is not a Document, is not newer, or could not be
        // parsed.
        viewModel.checkPermissionsAndLogin(this, startedByAccountSettings);
    }

    /// Navigation handlers

    private void navigateToForgotPassword() {
        navigate("com.pelnorio.android.mycommunity.action.forgot_password", null);
    }

    private void handleNavigationEvent(NavigationEvent event) {
        // secure_code and change_password are started for a result, with request codes 20 and 10.
        // Their results come back through onActivityResult to the view model. Any other action
        // navigates and finishes requireActivity().
        if ("com.pelnorio.android.mycommunity.action.secure_code".equals(event.getAction())) {
            navigateForResult(event.getAction(), event.getExtras(), event.getOptions(), 20);
        } else if ("com.pelnorio.android.mycommunity.action.change_password".equals(event.getAction())) {
            navigateForResult(event.getAction(), event.getExtras(), event.getOptions(), 10);
        } else {
            navigate(event.getAction(), event.getExtras(), event.getOptions());
            requireActivity().finish();
        }
    }

    /// Resource handlers

    private void handleStoreInfoResource(Resource<Object> storeInfoResource) {
        // The version-check message is used only while this resource is loading. Any other state
        // dismisses the shared dialog first.
        if (storeInfoResource.isLoading()) {
            showLoadingDialog();
        } else {
            hideLoading();

            // An error skips the version check and continues with the login, so a failed store
            // lookup never blocks sign-in.
            if (storeInfoResource.isError()) {
                viewModel.checkPermissionsAndLogin(this, startedByAccountSettings);
            }

            // Success and error are tested independently. Each path reaches
            // checkPermissionsAndLogin once, either here or inside checkVersion.
            if (storeInfoResource.isSuccess()) {
                checkVersion(storeInfoResource.data);
            }
        }
    }

    /**
     * Error payloads with a message show that message in a dialog, and all other errors go to the
     * base showError with the throwable.
     */
    private void handleLoginErrorResource(Resource<LoginErrorPayload> loginErrorResource) {
        if (loginErrorResource.isLoading()) {
            showLoading();
        } else {
            hideLoading();

            if (loginErrorResource.isError()) {
                // Both a null payload and an empty message count as a technical error.
                if (loginErrorResource.data != null && !TextUtils.isEmpty(loginErrorResource.data.getMessage())) {
                    // valido error
                    showErrorDialog(loginErrorResource.data.getMessage());
                } else {
                    // error tecnico
                    showError(loginErrorResource.error);
                }
            }
        }
    }

    /**
     * The dialog has a single OK button with no listener, so it only closes, and the user stays on
     * the form to try again.
     */
    private void showErrorDialog(String errorMessage){
        new AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
                .setTitle(R.string.login_error_title)
        .setMessage(errorMessage)
        .setPositiveButton(R.string.ok, null)
        .create()
                .show();
    }

    /**
     * Only the loading state and errors matter here, because a successful Void resource carries
     * nothing to show.
     */
    private void handleVoidResource(Resource<Void> voidResource) {
        if (voidResource.isLoading()) {
            showLoading();
        } else {
            hideLoading();

            if (voidResource.isError()) {
                showError(voidResource.error);
            }
        }
    }

    /**
     * Together with onCreate, this carries the splash flag and the login payload across
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The payload is written only when present, and onCreate's getParcelable then returns null
        // for the missing key.
        if (loginPayload != null) {
            outState.putParcelable("key_login_payload", loginPayload);
        }
        // Saving false here stops a recreated fragment from replaying the splash delay.
        outState.putBoolean("show_splash", showSplash);
    }

    /**
     * Each start schedules one login attempt. The first waits for the splash, and later ones run
     * at once.
     */
    @Override
    public void onStart() {
        super.onStart();

        // On a fresh start showSplash is true, so the attempt waits for the integer resource delay
        // while the splash plays. Once loginRunnable has run, the delay is 0. This method reposts
        // every time it runs, and onStop removes any pending post, so the attempt is not lost.
        handler.postDelayed(loginRunnable, showSplash ? getResources().getInteger(R.integer.splash_delay) : 0);
    }

    /**
     * Removing the callback pairs with onStart, so at most one attempt is pending and none runs
     * while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();

        // Cancel pending login sequences
        handler.removeCallbacks(loginRunnable);
    }

    /**
     * With shouldLogin true, the progress bar fades in after the splash crossfade. With false,
     * only the crossfade runs and the form appears.
     */
    private void animateViews(boolean shouldLogin) {
        List<Animator> animations = new LinkedList<>();
        // The splash fades out while the content layout fades in over the same system long
        // animation time.
        AnimatorSet splashSet = new AnimatorSet();
        splashSet.playTogether(
                ObjectAnimator.ofFloat(getBinding().splashImage, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(getBinding().contentLayout, View.ALPHA, 0f, 1f)
        );
        splashSet.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        splashSet.addListener(new AnimatorListenerAdapter() {
            // The content is made visible at the start, so the alpha fade-in can be seen.
            @Override
            public void onAnimationStart(Animator animation) {
                getBinding().contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clear refs once the animation has completed
                getBinding().splashImage.setImageDrawable(null);
                // The drawable is also released just above, so the splash bitmap is not held after
                // it is hidden.
                getBinding().splashImage.setVisibility(View.GONE);
            }
        });
        animations.add(splashSet);

        // The progress animation is added only when the form is hidden, and it runs after the
        // crossfade because the outer set plays in sequence.
        if (shouldLogin) {
            Animator progressAnimation = ObjectAnimator.ofFloat(getBinding().progressBar, View.ALPHA, 0f, 1f);
            progressAnimation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            animations.add(progressAnimation);
        }

        // The outer set applies one accelerate-decelerate interpolator to every child animation.
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animations);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    /**
     * Permission results go to the view model without calling super, since
     * checkPermissionsAndLogin received this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dispatch to the ViewModel
        viewModel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Carries back the results of the secure_code (20) and change_password (10) activities started
     * in handleNavigationEvent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch to ViewModel
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both legacy creators are protected, so a subclass can supply a different view model or
     * controller to the base class.
     */
    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    protected LegacyContract.Controller createLegacyController() {
        return new LegacyContract.Controller();
    }

    /**
     * Hands the view model to the layout so its binding expressions can read view model state.
     */
    @Override
    protected void onBindingCreated(ViewDataBinding viewBinding) {
        getBinding().setViewModel(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Used only for the store version check, with the version-check message.
     */
    public void showLoadingDialog() {
        // Shares the "dialog_loading" tag with showLoading, so only one loading dialog exists at
        // a time. Whichever is shown first keeps its message until hideLoading dismisses it.
        LoadingDialogFragment dialog = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");
        // The dialog is skipped when the fragment is not resumed, so no dialog transaction is
        // started while the fragment is paused or stopped.
        if (dialog == null && isResumed()) {
            LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(getString(R.string.loading_version_check));
            fragment.show(getFragmentManager(), "dialog_loading");
        }
    }

    @Override
    public void showLoading() {
        // Same tag and guard as showLoadingDialog, with the logging-in message. A dialog that is
        // already open keeps its earlier text.
        LoadingDialogFragment dialog = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");
        if (dialog == null && isResumed()) {
            LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(getString(R.string.loading_logging_in));
            fragment.show(getFragmentManager(), "dialog_loading");
        }
    }

    /**
     * Called by every resource handler on any non-loading state, so one success or error closes
     * whichever loading dialog is showing.
     */
    @Override
    public void hideLoading() {
        // Finds the dialog by tag instead of keeping a field, so it also finds a dialog restored
        // after recreation.
        LoadingDialogFragment dialog = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the job config from the app config, so scheduling depends on it being available at this
     * point.
     */
    private void onLoginSuccess(Bundle authenticationBundle) {
        // Jobs are scheduled before the result is handed over, because finishing requireActivity() ends this
        // fragment.
        JobSchedulerUtils.scheduleJobs(requireContext(), getAppConfig().getJobConfig());

        // Hand the result bundle to the activity and close it
        LoginActivity activity = (LoginActivity) requireActivity();
        // The cast above requires the host to be LoginActivity. The account bundle and RESULT_OK
        // are both set before finish, so the caller receives them.
        activity.setAccountAuthenticatorResult(authenticationBundle);
        activity.setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    /**
     * The single entry point of the login sequence. It is posted from onStart and onAuthenticated
     * and removed in onStop.
     */
    private final Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before the attempt, so any later onStart posts with no delay.
            showSplash = false;
            // Attempt to sign in
            viewModel.checkStoreVersion(LoginFragment.this, startedByAccountSettings, preventUserLogin);
        }
    };

    /**
     * Casts the base class's generic binding to this layout's generated type, so it is valid only
     * after the binding has been created.
     */
    private FragmentLoginBinding getBinding() {
        return (FragmentLoginBinding) binding;
    }

    /**
     * Implement the Fingerprint Callback
     */

    @Override
    public void onListening() {
        // Shows the idle fingerprint icon while the helper is listening.
        getBinding().fingerprintIcon.setImageResource(R.drawable.ic_fp_40px);
    }

    @Override
    public void onAuthenticated() {
        // Cancels a pending hint reset, so the success icon and text are not replaced 1600 ms
        // after an earlier error.
        getBinding().fingerprintStatus.removeCallbacks(resetFingerprintHintRunnable);

        getBinding().fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_success);

        getBinding().fingerprintStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.fingerprint_success));
        getBinding().fingerprintStatus.setText(requireContext().getString(R.string.pin_code_fingerprint_success));

        // The flag is set before the runnable is posted, so the view model sees auto-login when
        // checkStoreVersion runs.
        viewModel.setAutoLogin(true);

        // Posted rather than called directly, so the attempt runs after this callback returns. It
        // goes after setAutoLogin(true) so that the login sees the flag.
        handler.postDelayed(loginRunnable, 0);
    }

    /**
     * Restores the neutral hint colour, text and icon after an error message has been shown.
     */
    Runnable resetFingerprintHintRunnable = new Runnable() {
        @Override
        public void run() {
            if (requireContext() != null) {
                getBinding().fingerprintStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.fingerprint_hint));
                getBinding().fingerprintStatus.setText(requireContext().getString(R.string.pin_code_fingerprint_text));
                getBinding().fingerprintIcon.setImageResource(R.drawable.ic_fp_40px);
            }
        }
    };

    /**
     * Each error shows the warning state and then schedules the hint to return after 1600 ms.
     */
    private void showFingerprintError(String error) {
        getBinding().fingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        getBinding().fingerprintStatus.setText(error);
        getBinding().fingerprintStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.fingerprint_warning));
        // Removing the pending reset first means that errors in quick succession push the reset
        // back, instead of queuing several resets.
        getBinding().fingerprintStatus.removeCallbacks(resetFingerprintHintRunnable);
        getBinding().fingerprintStatus.postDelayed(resetFingerprintHintRunnable, 1600);
    }

    /**
     * Updates the status text, then shows a modal dialog unless the activity is already finishing.
     */
    @Override
    public void onError(int errMsgId, String displayError) {
        showFingerprintError(displayError);

        // No dialog is built once requireActivity() reports isFinishing. The status text above is still updated.
        if (!requireActivity().isFinishing()) {
            // Non-cancellable, so the only way out is OK, which goes to onErrorDialogConfirmed
            // with the same error id.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
                    .setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.fingerprint_error_title);
            // Lockout errors replace the helper's text with the app's own lockout string in the
            // dialog only. The status text above keeps the original message.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                displayError = getString(R.string.fingerprint_lockout);
            }
            builder.setMessage(displayError)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> onErrorDialogConfirmed(errMsgId, dialogInterface, i))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Only lockout errors need work after the dialog closes. Any other error just dismisses it.
     */
    private void onErrorDialogConfirmed(int errMsgId, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            // Clears the secure login session, then runs setupFingerprint again, which restarts
            // listening if every condition still holds.
            viewModel.getSecureLoginSession().clear();
            // retry
            setupFingerprint();
        }
    }

    /**
     * A finger that did not match changes only the status text and icon, with no dialog, and the
     * hint returns after 1600 ms.
     */
    @Override
    public void onAttemptFailed(String error) {
        showFingerprintError(error);
    }
}
