/*
 * Drives the login screen: it validates the entered username and password, gets or creates a
 * device UUID, calls the authentication service, and on success stores the credentials in the
 * secure session, the app Session and an AccountManager account before it optionally loads the
 * user profile. Results reach the view only through LiveData fields and navigation events, so the
 * fragment observes state rather than getting return values. startLogin chooses between auto-login
 * with saved credentials, skipping the form for a stored account, routing to the secure code
 * screen, or showing the form. On API 22 and below, checkPermissionsAndLogin requests GET_ACCOUNTS
 * before startLogin runs. The static reauthenticating flag is shared across instances and changes
 * both the profile step and the account storage.
 */
package com.pelnorio.android.mycommunity.auth.viewModel;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.auth.payload.LoginErrorPayload;
import com.pelnorio.android.mycommunity.auth.payload.LoginPayload;
import com.pelnorio.android.mycommunity.auth.service.AuthenticationService;
import com.pelnorio.android.mycommunity.auth.service.DeviceUUIDService;
import com.pelnorio.android.mycommunity.auth.util.SecureLoginSession;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.core.permission.PermissionCheck;
import com.pelnorio.android.mycommunity.core.retrofit.RetrofitException;
import com.pelnorio.android.mycommunity.core.util.AccountUtils;
import com.pelnorio.android.mycommunity.core.util.Optional;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.ServiceErrorEmailUtils;
import com.pelnorio.android.mycommunity.core.util.UserNameUtil;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.data.entity.UserProfile;
import com.pelnorio.android.mycommunity.data.repository.UserProfileRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.jsoup.Jsoup;

import timber.log.Timber;

public class LoginViewModel extends BaseViewModel {
    /**
     * Shared by every instance. While it is true, attemptLogin skips the profile fetch, and
     * addAccount sends a token report and then resets the flag to false.
     */
    public static boolean reauthenticating = false;
    private final UserProfileRepository userProfileRepository;
    private final AuthenticationService authService;
    private final AccountManager accountManager;
    private final DeviceUUIDService deviceUUIDService;

    /**
     * Set to loading when a login subscribes and to success with null data after
     * handleLoginSuccess has run. On failure it is set to error with a string resource and, for
     * Retrofit failures, the parsed error body.
     */
    private final MutableLiveData<Resource<LoginErrorPayload>> loginStateLiveData;
    /**
     * Tracks the profile load in loadUserProfile, and also receives the missing-permission error
     * when GET_ACCOUNTS is denied.
     */
    private final MutableLiveData<Resource<Void>> userProfileStateLiveData;
    /**
     * Set only when the login was started from account settings, with the account name, account
     * type and auth token keys.
     */
    private final MutableLiveData<Bundle> accountBundleLiveData;
    private final MutableLiveData<String> usernameLiveData;
    private final MutableLiveData<Integer> usernameErrorLiveData;
    private final MutableLiveData<Integer> passwordErrorLiveData;
    private final MutableLiveData<Boolean> showLoginFormLiveData;
    private final MutableLiveData<Boolean> showPasscodePromptLiveData;
    /**
     * Holds the store page fetch result. After an IOException the success payload is a plain
     * Object rather than a parsed document.
     */
    private final MutableLiveData<Resource<Object>> storeInfoLiveData;
    /**
     * Carries navigation requests, each an action string plus extras, for the view to perform.
     */
    private final SingleLiveEvent<NavigationEvent> navigationEvents;

    private final SecureLoginSession secureLoginSession;
    /**
     * Typed credentials from setUsername and setPassword. startLogin overwrites them from the
     * secure session when it auto-logs in.
     */
    private String username;
    private String password;
    /**
     * Set by setAutoLogin, or by onActivityResult on request code 20 with RESULT_OK, and read only
     * in startLogin.
     */
    private boolean autoLogin;
    private final Session session;

    /**
     * Created only in requestAccountPermission. onRequestPermissionsResult dereferences it, so it
     * must follow a permission request.
     */
    private PermissionCheck permissionCheck;

    /**
     * All four collaborators are checked for null first. The Application must be a MyCommunityApp
     * because the Session is taken from it through a cast.
     */
    public LoginViewModel(Application application, AuthenticationService authService, UserProfileRepository userProfileRepository, AccountManager accountManager, DeviceUUIDService deviceUUIDService) {
        super(application);

        Preconditions.checkNotNull(authService, "Service can't be null");
        Preconditions.checkNotNull(userProfileRepository, "User Profile Repo can't be null");
        Preconditions.checkNotNull(accountManager, "Account Manager can't be null");
        Preconditions.checkNotNull(deviceUUIDService, "UUID Service can't be null");

        this.session = ((MyCommunityApp) application).getSession();
        this.authService = authService;
        this.userProfileRepository = userProfileRepository;
        this.accountManager = accountManager;
        this.deviceUUIDService = deviceUUIDService;

        usernameLiveData = new MutableLiveData<>();
        usernameErrorLiveData = new MutableLiveData<>();
        passwordErrorLiveData = new MutableLiveData<>();
        accountBundleLiveData = new MutableLiveData<>();
        userProfileStateLiveData = new MutableLiveData<>();
        loginStateLiveData = new MutableLiveData<>();
        storeInfoLiveData = new MutableLiveData<>();
        showLoginFormLiveData = new MutableLiveData<>();
        showPasscodePromptLiveData = new MutableLiveData<>();
        navigationEvents = new SingleLiveEvent<>();

        // Saved credentials, the enabled flag and the login type live in this shared secure
        // session, not in the view model.
        secureLoginSession = SecureLoginSession.getInstance(application);
    }

    public SecureLoginSession getSecureLoginSession() {
        return secureLoginSession;
    }

    public LiveData<String> getUsernameLiveData() {
        return usernameLiveData;
    }

    public LiveData<Integer> getUsernameErrorLiveData() {
        return usernameErrorLiveData;
    }

    public LiveData<Integer> getPasswordErrorLiveData() {
        return passwordErrorLiveData;
    }

    public LiveData<Bundle> getAccountBundleLiveData() {
        return accountBundleLiveData;
    }

    public LiveData<Boolean> getShowLoginFormLiveData() {
        return showLoginFormLiveData;
    }

    public LiveData<Boolean> getShowPasscodePromptLiveData() {
        return showPasscodePromptLiveData;
    }

    public LiveData<Resource<Void>> getUserProfileStateLiveData() {
        return userProfileStateLiveData;
    }

    public LiveData<Resource<LoginErrorPayload>> getLoginStateLiveData() {
        return loginStateLiveData;
    }

    public LiveData<Resource<Object>> getStoreInfoLiveData() {
        return storeInfoLiveData;
    }

    public LiveData<NavigationEvent> getNavigationEvents() {
        return navigationEvents;
    }

    /**
     * Clearing the error on each edit removes a stale message as soon as the user types.
     */
    public void setUsername(String username) {
        this.username = username;
        usernameErrorLiveData.setValue(null);
    }

    public void setPassword(String password) {
        this.password = password;
        passwordErrorLiveData.setValue(null);
    }

    /**
     * The login type is persisted in the secure session. handleLoginSuccess tests type 19 and
     * isLockEnabled tests type 17.
     */
    public void setLoginType(int loginType) {
        secureLoginSession.setLoginType(loginType);
    }

    public boolean matchesLoginType(int loginType) {
        return loginType == secureLoginSession.getLoginType();
    }

    public boolean isSecureLoginEnabled() {
        return secureLoginSession.isEnabled();
    }

    /**
     * Validation runs first and stops the login with field errors only. The chain then fetches the
     * device UUID, requests a token, stores credentials, optionally fetches the profile, and
     * finally dispatches through handleLoginSuccess. The disposable is registered through
     * addDisposable.
     */
    public void attemptLogin(final boolean startedByAccountSettings) {
        if (!validateInputs()) {
            return;
        }

        addDisposable(getDeviceUuid(getApplication())
                .flatMap(new io.reactivex.functions.Function<String, SingleSource<LoginPayload>>() {
                    @Override
                    public SingleSource<LoginPayload> apply(String deviceUuid) throws Exception {
                        // Uses the password grant type with a fixed client value. The map copies
                        // the entered credentials onto the payload because storeCredentials and
                        // the profile step read them from there.
                        return authService.login("password", username, password, deviceUuid, "MyCommunity")
                                .map(new io.reactivex.functions.Function<LoginPayload, LoginPayload>() {
                                    @Override
                                    public LoginPayload apply(LoginPayload loginPayload) throws Exception {
                                        loginPayload.setUsername(username);
                                        loginPayload.setPassword(password);
                                        return loginPayload;
                                    }
                                })
                                .doOnSuccess(new Consumer<LoginPayload>() {
                                    @Override
                                    public void accept(LoginPayload loginPayload) throws Exception {
                                        // Nothing is stored while a password change is required.
                                        // onActivityResult stores the credentials once the change
                                        // screen returns request code 10 with RESULT_OK.
                                        if (!loginPayload.isPasswordChangeRequired()) {
                                            storeCredentials(loginPayload);
                                        }
                                    }
                                });
                    }
                })
                .flatMap(new io.reactivex.functions.Function<LoginPayload, SingleSource<? extends LoginPayload>>() {
                    @Override
                    public SingleSource<? extends LoginPayload> apply(final LoginPayload loginPayload) throws Exception {
                        // The profile fetch is skipped when a password change is pending or during
                        // reauthentication, and the payload passes through unchanged.
                        if (loginPayload.isPasswordChangeRequired() || reauthenticating) {
                            return Single.just(loginPayload);
                        }

                        // Requests the profile by username with true as the second argument and
                        // saves it to the session. The profile result is then dropped so the chain
                        // still emits the login payload.
                        return userProfileRepository.getUserProfile(loginPayload.getUsername(), true)
                                .doOnSuccess(new Consumer<Resource<UserProfile>>() {
                                    @Override
                                    public void accept(Resource<UserProfile> userProfileResource) throws Exception {
                                        saveUserProfile(userProfileResource);
                                    }
                                })
                                .flatMap(new io.reactivex.functions.Function<Resource<UserProfile>, SingleSource<? extends LoginPayload>>() {
                                    @Override
                                    public SingleSource<? extends LoginPayload> apply(Resource<UserProfile> userProfileResource) throws Exception {
                                        return Single.just(loginPayload);
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the thread that calls subscribe, so attemptLogin must be called
                        // from the main thread for this setValue to be legal.
                        loginStateLiveData.setValue(Resource.loading());
                    }
                })
                .subscribe(new Consumer<LoginPayload>() {
                    @Override
                    public void accept(LoginPayload loginPayload) throws Exception {
                        // Navigation or the account bundle is posted before the success state is
                        // published.
                        handleLoginSuccess(loginPayload, startedByAccountSettings);
                        loginStateLiveData.setValue(Resource.success(null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "Error while logging in");
                        // Failures that are not RetrofitException, such as those from the UUID or
                        // storage steps, get the generic unexpected message and no error body.
                        if (!(throwable instanceof RetrofitException)) {
                            loginStateLiveData.setValue(Resource.error(R.string.login_error_unexpected));
                            return;
                        }
                        RetrofitException exception = (RetrofitException) throwable;
                        // The message comes from the failure kind. The body is parsed as
                        // LoginErrorPayload so the view can show the server's details.
                        int errorMessage = mapErrorToMessage(exception);
                        loginStateLiveData.setValue(Resource.error(
                                errorMessage,
                                exception.getErrorBodyAs(LoginErrorPayload.class)));
                    }
                }));
    }

    /**
     * Checks the username before the password and stops at the first failure, so at most one error
     * is shown. For example, an invalid username with an empty password reports only the username
     * error.
     */
    private boolean validateInputs() {
        if (ValidationUtils.isValidUsername(username)) {
            usernameErrorLiveData.setValue(null);
        } else {
            usernameErrorLiveData.setValue(R.string.login_invalid_username);
            return false;
        }

        if (ValidationUtils.isValid(password)) {
            passwordErrorLiveData.setValue(null);
        } else {
            passwordErrorLiveData.setValue(R.string.login_invalid_password);
            return false;
        }

        return true;
    }

    /**
     * Reads the stored UUID and wraps it in Optional because fromCallable must not emit null. When
     * no UUID is stored, createUuid makes a new one. Both calls are deferred until subscription,
     * so they run on the io scheduler chosen later in attemptLogin.
     */
    private Single<String> getDeviceUuid(final Context context) {
        return Single.fromCallable(new Callable<Optional<String>>() {
            @Override
            public Optional<String> call() throws Exception {
                return new Optional<>(deviceUUIDService.getStoredUuid(context));
            }
        }).flatMap(new io.reactivex.functions.Function<Optional<String>, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(Optional<String> optionalUuid) throws Exception {
                if (optionalUuid.value == null) {
                    return Single.fromCallable(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            return deviceUUIDService.createUuid(context);
                        }
                    });
                }
                return Single.just(optionalUuid.value);
            }
        });
    }

    /**
     * A resource without data leaves the session unchanged. Otherwise the user id and a display
     * name built from the first name, last name and email are stored.
     */
    private void saveUserProfile(Resource<UserProfile> userProfileResource) {
        UserProfile userProfile = userProfileResource.data;
        if (userProfile == null) {
            return;
        }

        session.setUserId(userProfile.getUserId());
        session.setDisplayName(UserNameUtil.formatUserName(getApplication(), userProfile.getFirstName(), userProfile.getLastName(), userProfile.getEmail()));
    }

    /**
     * The order of checks decides the outcome. A required password change wins, then a start from
     * account settings posts the bundle, then login type 19 shows the passcode prompt, and only
     * otherwise does the dashboard open.
     */
    private void handleLoginSuccess(LoginPayload loginPayload, boolean startedByAccountSettings) {
        if (loginPayload.isPasswordChangeRequired()) {
            navigateToChangePassword(loginPayload);
            return;
        }

        if (startedByAccountSettings) {
            postAccountBundle(loginPayload);
            return;
        }

        if (matchesLoginType(19)) {
            showPasscodePromptLiveData.setValue(true);
            return;
        }

        navigateToDashboard();
    }

    /**
     * Passes the access token and the whole payload so the change screen can act for the user and
     * return the payload through onActivityResult with request code 10.
     */
    private void navigateToChangePassword(LoginPayload loginPayload) {
        Bundle extras = new Bundle();
        extras.putString("com.pelnorio.android.mycommunity.ACCESS_TOKEN", loginPayload.getAccessToken());
        extras.putParcelable("com.pelnorio.android.mycommunity.LOGIN_PAYLOAD", loginPayload);

        navigationEvents.setValue(new NavigationEvent(
                "com.pelnorio.android.mycommunity.action.change_password",
                extras,
                null
        ));
    }

    /**
     * Writes credentials to three places: the secure session, the app Session (user id and
     * password-change flag), and the AccountManager account.
     */
    private void storeCredentials(LoginPayload loginPayload) {
        secureLoginSession.saveCredentials(loginPayload.getUsername(), loginPayload.getPassword());
        session.setUserId(loginPayload.getUsername());
        session.setPasswordChangeRequired(loginPayload.isPasswordChangeRequired());

        addAccount(loginPayload);
    }

    /**
     * Adds the account only when no account of this type already has the same name, so repeated
     * logins reuse it. The token, expiry and refresh token are overwritten every time.
     */
    private void addAccount(LoginPayload loginPayload) {
        Account account = new Account(loginPayload.getUsername(), "com.pelnorio.android.mycommunity");
        Account[] currentAccounts = accountManager.getAccountsByType("com.pelnorio.android.mycommunity");
        boolean exists = false;
        for (Account existingAccount : currentAccounts) {
            if (existingAccount.name.equals(account.name)) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            accountManager.addAccountExplicitly(account, null, null);
        }

        // The token stored under access_token is the one hasStoredAccount later peeks to decide
        // whether the form can be skipped.
        accountManager.setAuthToken(account, "access_token", loginPayload.getAccessToken());
        accountManager.setUserData(account, "token_expiration_date", buildTokenExpiration(loginPayload));
        accountManager.setUserData(account, "refresh_token", loginPayload.getRefreshToken());
        
        // Report the new token when logging in again after a 401
        if (reauthenticating) {
            reauthenticating = false;
            ServiceErrorEmailUtils.sendErrorReport(
                MyCommunityApp.getInstance(),
                "https://sso.example/",
                loginPayload.getAccessToken(),
                "/oauth/token",
                200,
                "Logging token after 401",
                null
            );
        }
    }

    /**
     * Gives an absolute expiry in epoch milliseconds from expiresIn in seconds. For example, 3600
     * at a current time of 1,000,000 ms gives 1,000,000 + 3,600,000 = 4,600,000. The 1000L literal
     * makes the multiplication long.
     */
    private static String buildTokenExpiration(LoginPayload loginPayload) {
        long tokenExpiration = System.currentTimeMillis() + (loginPayload.getExpiresIn() * 1000L);
        return String.valueOf(tokenExpiration);
    }

    private void postAccountBundle(LoginPayload loginPayload) {
        Bundle bundle = buildAccountBundle(loginPayload);
        accountBundleLiveData.setValue(bundle);
    }

    /**
     * Uses the standard AccountManager keys for the account name, account type and auth token.
     */
    private static Bundle buildAccountBundle(LoginPayload loginPayload) {
        final Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, loginPayload.getUsername());
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.pelnorio.android.mycommunity");
        bundle.putString(AccountManager.KEY_AUTHTOKEN, loginPayload.getAccessToken());

        return bundle;
    }

    /**
     * Called after a plain login, and after a successful profile load in loadUserProfile.
     */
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
     * Puts the given type in the type extra; startLogin passes 4.
     */
    public void navigateToSecureCode(int secureCodeType) {
        Bundle extras = new Bundle();
        extras.putInt("type", secureCodeType);
        navigationEvents.setValue(new NavigationEvent(
                "com.pelnorio.android.mycommunity.action.secure_code",
                extras,
                null
        ));
    }

    /**
     * Maps each of the four Retrofit failure kinds to a string resource. Any other kind returns 0.
     */
    private static int mapErrorToMessage(RetrofitException exception) {
        int message = 0;
        switch (exception.getKind()) {
            case HTTP:
                message = R.string.login_error_http;
                break;
            case NETWORK:
                message = R.string.login_error_network;
                break;
            case UNEXPECTED:
                message = R.string.login_error_unexpected;
                break;
            case MISSING_PERMISSION:
                message = R.string.login_error_missing_permission;
                break;
        }
        return message;
    }

    /**
     * Request code 20 with RESULT_OK turns auto-login on for the next startLogin. Request code 10
     * with RESULT_OK stores the payload returned in the intent. Setting the pending-change flag to
     * false afterwards overrides the value storeCredentials copied from the payload.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (20 == requestCode && Activity.RESULT_OK == resultCode) {
            autoLogin = true;
        }
        if (10 == requestCode && Activity.RESULT_OK == resultCode) {
            LoginPayload loginPayload = intent.getParcelableExtra("com.pelnorio.android.mycommunity.LOGIN_PAYLOAD");
            storeCredentials(loginPayload);
            session.setPasswordChangeRequired(false);
        }
    }

    /**
     * Used when a stored account lets the form be skipped. On success the profile is saved and the
     * dashboard opens. On failure the error is published and the form is shown so the user can log
     * in by hand.
     */
    private void loadUserProfile(final String userId) {
        addDisposable(userProfileRepository.getUserProfile(userId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        userProfileStateLiveData.setValue(Resource.loading());
                    }
                })
                .subscribe(new Consumer<Resource<UserProfile>>() {
                    @Override
                    public void accept(final Resource<UserProfile> userProfileResource) throws Exception {
                        saveUserProfile(userProfileResource);
                        navigateToDashboard();
                        userProfileStateLiveData.setValue(Resource.success(null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable, "Error while loading user profile for user " + userId);
                        userProfileStateLiveData.setValue(Resource.error(R.string.profile_load_failed));
                        showLoginFormLiveData.setValue(true);
                    }
                }));
    }

    /**
     * Only IME_ACTION_GO starts a login and returns true. Any other editor action returns false,
     * so it is not consumed.
     */
    public boolean onLoginAction(int id, boolean startedByAccountSettings) {
        boolean handled = false;

        switch (id) {
            case EditorInfo.IME_ACTION_GO:
                attemptLogin(startedByAccountSettings);
                handled = true;
                break;
        }

        return handled;
    }

    /**
     * The store page is fetched unless preventUserLogin is true.
     */
    public void checkStoreVersion(Fragment fragment, boolean startedByAccountSettings, boolean preventUserLogin) {
        if (!preventUserLogin) {
            fetchStoreInfo();
        }
    }

    /**
     * On API 22 and below, GET_ACCOUNTS is requested first and login continues from the grant
     * callback. On newer versions startLogin runs directly.
     */
    public void checkPermissionsAndLogin(Fragment fragment, boolean startedByAccountSettings) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestAccountPermission(fragment, startedByAccountSettings);
        } else {
            startLogin(startedByAccountSettings);
        }
    }

    /**
     * Uses request code 10. A grant continues to startLogin, and a denial publishes the
     * missing-permission error on the profile state.
     */
    private void requestAccountPermission(Fragment fragment, boolean startedByAccountSettings) {
        permissionCheck = new PermissionCheck.Builder(fragment)
                .setRequestCode(10)
                .setPermission(Manifest.permission.GET_ACCOUNTS)
                .setGrantedListener(granted -> this.onAccountPermissionGranted(startedByAccountSettings, granted))
                .setDeniedListener(this::postPermissionDenied)
                .build();

        permissionCheck.requestPermission(true, null);
    }

    private void onAccountPermissionGranted(boolean startedByAccountSettings, Object dummy) {
        startLogin(startedByAccountSettings);
    }

    private void postPermissionDenied() {
        userProfileStateLiveData.setValue(Resource.error(R.string.login_error_missing_permission));
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /**
     * Auto-login with saved credentials comes first when it is enabled and the user has not logged
     * out. Otherwise, when there is a saved user id or the lock is enabled, and the start is not
     * from account settings, the method either loads the profile for a stored account, goes to the
     * secure code screen, or prefills the username. Every other case shows the form.
     */
    void startLogin(boolean startedByAccountSettings) {

        if (autoLogin && secureLoginSession.isEnabled() && !session.isLoggedOut()) {
            // Credentials are loaded into the fields before attemptLogin so that validation and
            // the login call use them. The false argument treats this as a normal start, not an
            // account-settings start.
            password = secureLoginSession.getPassword();
            username = secureLoginSession.getUsername();
            attemptLogin(false);
            return;
        }

        // This local shadows the field and holds the session's saved user id, not the typed
        // username.
        String username = session.getUserId();
        if (ValidationUtils.isValid(username) || isLockEnabled()) {
            if (!startedByAccountSettings) {
                // Skipping the form needs a non-empty id, a stored account that has a cached
                // token, no pending password change, and a session that is not logged out.
                if (!TextUtils.isEmpty(username) && hasStoredAccount(username) && !session.isPasswordChangeRequired() && !session.isLoggedOut()) {
                    showLoginFormLiveData.setValue(false);
                    loadUserProfile(username);
                } else if (isLockEnabled() && !session.isLoggedOut()) {
                    navigateToSecureCode(4);
                } else {
                    usernameLiveData.setValue(username);
                    showLoginFormLiveData.setValue(true);
                }
            } else {
                showLoginFormLiveData.setValue(true);
            }
        } else {
            showLoginFormLiveData.setValue(true);
        }
    }

    /**
     * True only when secure login is enabled, the login type is 17 and the lock library already
     * has a passcode set.
     */
    private boolean isLockEnabled() {
        return secureLoginSession.isEnabled() && matchesLoginType(17) && LockManager.getInstance().getAppLock().isPasscodeSet();
    }

    /**
     * Needs both an account with this name and a cached access token. peekAuthToken reads the
     * cache without starting a token request.
     */
    private boolean hasStoredAccount(String username) {
        Account[] accounts = accountManager.getAccountsByType("com.pelnorio.android.mycommunity");
        Account storedAccount = AccountUtils.findAccount(accounts, username);

        return storedAccount != null
                && accountManager.peekAuthToken(storedAccount, "access_token") != null;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionCheck.onRequestPermissionsResult(requestCode, grantResults);
    }

    @SuppressLint("CheckResult")
    public void fetchStoreInfo() {
        // Downloads the store page from the URL in resources, with a 30 second timeout, on the io
        // scheduler. An IOException is printed and replaced by a plain Object, so observers see
        // success either way and must check whether the value is a Jsoup Document. Only other
        // exceptions reach the error branch.
        addDisposable(io.reactivex.Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() {
                        try {
                            return Jsoup.connect(getApplication().getString(R.string.store_page_url))
                                    .timeout(30000)
                                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return new Object();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        storeInfoLiveData.setValue(Resource.loading());
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object documentObject) {
                        storeInfoLiveData.setValue(Resource.success(documentObject));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        storeInfoLiveData.setValue(
                                Resource.error(R.string.store_info_failed)
                        );
                    }
                }));
    }
}
