package com.pelnorio.android.mycommunity.core.drawer.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.livefront.bridge.Bridge;
import com.pelnorio.android.mycommunity.Module;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.activity.LoginActivity;
import com.pelnorio.android.mycommunity.auth.util.SecureLoginSession;
import com.pelnorio.android.mycommunity.core.analytics.AnalyticsLogger;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.dialog.PropertyFetchFailureDialog;
import com.pelnorio.android.mycommunity.core.drawer.DrawerModule;
import com.pelnorio.android.mycommunity.core.drawer.adapter.SectionHeaderAdapter;
import com.pelnorio.android.mycommunity.core.drawer.controller.DrawerController;
import com.pelnorio.android.mycommunity.core.drawer.model.DrawerModel;
import com.pelnorio.android.mycommunity.core.drawer.model.NavigationItem;
import com.pelnorio.android.mycommunity.core.drawer.view.DrawerView;
import com.pelnorio.android.mycommunity.core.drawer.widget.DrawerNavigationView;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;
import com.pelnorio.android.mycommunity.core.framework.Navigator;
import com.pelnorio.android.mycommunity.core.framework.PauseHandler;
import com.pelnorio.android.mycommunity.core.util.JobSchedulerUtils;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.Property;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;

import java.util.List;
import java.util.Map;

/**
 * An abstract class that implements {@link Navigator} and exposes navigation drawer features.
 */
public abstract class DrawerBaseActivity extends BaseToolbarActivity implements PropertyFetchFailureDialog.PropertyFetchFailureDialogListener, DrawerView, Navigator {

    private DrawerLayout drawerLayout;

    private DrawerModel drawerModel;
    private DrawerController drawerController;
    private DrawerNavigationView navigationView;

    private boolean viewShown;

    private PauseHandler pauseHandler;
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle params = new Bundle();
            // reset the active account name, so not to show the header
            getSession().setUserId("");
            // Clearing the session before opening login means the login screen starts with no
            // stored session. openLoginScreen also finishes this activity.
            SecureLoginSession.getInstance(DrawerBaseActivity.this).clear();
            openLoginScreen(params);
        }
    };

    private BroadcastReceiver prefetchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered before the controller is created further down. A
            // broadcast delivered while drawerController is still null is dropped.
            if (null == drawerController) {
                return;
            }
            final String userId = intent.getStringExtra("PREFETCH_PROPERTIES_USERNAME");
            drawerController.refreshPropertyDetails(userId);
        }
    };

    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);

        Bridge.restoreInstanceState(this, aSavedInstanceState);
        // Both receivers are registered here and unregistered only in onDestroy. They stay active
        // while the activity is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("MESSAGE_LOGOUT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(prefetchReceiver, new IntentFilter("PROPERTIES_DETAILS_COMPLETED"));

        // Loading dialog changes are posted as messages 1 (show) and 2 (hide) rather than run
        // directly. The handler is paused in onSaveInstanceState and resumed in onResume, so these
        // fragment transactions follow that window.
        pauseHandler = new PauseHandler(new PauseHandler.PauseHandlerProcessor() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    // show the loading dialog
                    case 1:
                        LoadingDialogFragment.newInstance(DrawerBaseActivity.this.getString(R.string.drawer_loading))
                                .show(getSupportFragmentManager(), "dialog_loading");
                        break;
                    // hide the loading dialog
                    case 2:
                        LoadingDialogFragment fragment = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag("dialog_loading");
                        // The dialog may never have been shown or may already be dismissed, so a
                        // missing fragment is skipped.
                        if (null != fragment) {
                            fragment.dismiss();
                        }
                        break;
                }
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);

        // The drawer toggle button is wired only when a toolbar exists. Without one, the drawer
        // has no toggle button.
        if (null != toolbar) {
            // setup the navigation drawer toggle button
            final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                    R.string.drawer_open, R.string.drawer_close);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
        }

        // A restored model is reused. A new one is built only when none was restored.
        if (null != aSavedInstanceState) {
            drawerModel = aSavedInstanceState.getParcelable("model");
            viewShown = aSavedInstanceState.getBoolean("is_view_shown");
        }

        if (null == drawerModel) {
            drawerModel = createDrawerModel();
        }
        // The controller is created after the model because createDrawerController passes
        // drawerModel. Swapping these lines would hand it null.
        drawerController = createDrawerController();

        // bindViews needs drawerLayout, drawerModel and drawerController already set. It must stay
        // after all three.
        bindViews();

        navigationView = findViewById(R.id.navigation_view);

        /*
         * Observes the drawer model navigation items. When navigation item is changed,
         * it refreshes the navigation view.
         */
        drawerModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only changes of the navigation items or the selected item refresh the navigation
                // view. Other change notifications are ignored.
                if ((BR.navigationItems == propertyId || BR.selectedNavigationItem == propertyId)
                        && navigationView != null) {
                    refreshNavigationView();
                }
            }
        });

        // reactivate drawer interaction
        drawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the layout unlocks the drawer. Returning false lets the event
                // continue to normal handling.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                return false;
            }
        });
    }

    protected DrawerModel getDrawerModel() {
        return drawerModel;
    }

    /**
     * Refreshes the navigation drawer list view after when the selection changes or navigation items are modified.
     */
    private void refreshNavigationView() {
        if (drawerModel != null && navigationView != null) {
            navigationView.update(drawerModel.getViewState());
        }
    }

    private void loadAccountProperties() {
        String accountName = getSession().getUserId();
        boolean updateProperties = getIntent().getBooleanExtra("com.pelnorio.android.mycommunity.LOAD_PROPERTIES", false);
        // When the intent asks for a properties load, the first navigation item is selected before
        // loading starts.
        if (updateProperties) {
            // select first item
            selectNavigationItem(0);
        }
        drawerController.loadProperties(accountName, updateProperties);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pauseHandler.resume();
        // bind the observers
        Map oblists = getObservables("drawer");
        // Observables exist only if onStop saved them during a configuration change. Otherwise the
        // controller starts without them.
        if (null != oblists) {
            drawerController.bindObservables(oblists);
        }
        // viewShown is false until onViewShown runs, and it is restored from saved state. The
        // first resume loads properties; later resumes only pick the navigation item from the
        // launching intent.
        if (!viewShown) {
            loadAccountProperties();
        } else {
            // select navigation index based on the action that created the dashboard activity to be visible.
            selectItemFromIntent();
        }
        refreshNavigationView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onNavigationUpdated() {
        refreshNavigationView();
    }

    /**
     * Selects the navigation item from intent.
     */
    private void selectItemFromIntent() {
        // Unselect the selected property when an action is performed without selecting one.
        drawerModel.clearSelectedProperty();
        // Picks the first item whose action equals the intent action. With no match, including a
        // null intent action, the stored selection is left unchanged.
        final String intentAction = getIntent().getAction();
        final List<NavigationItem> items = getDrawerModel().getNavigationItems();
        for (NavigationItem item : items) {
            if (item.getAction().equals(intentAction)) {
                selectNavigationItem(items.indexOf(item));
                return;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle aOutState) {
        // Paused before super saves state, so no dialog message is processed once saving begins.
        pauseHandler.pause();
        super.onSaveInstanceState(aOutState);
        Bridge.saveInstanceState(this, aOutState);
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        // Observables are kept only across configuration changes. The controller is detached and
        // the loading dialog hidden on every stop.
        if (isChangingConfigurations()) {
            drawerController.saveObservables(getObservables("drawer"));
        }
        drawerController.detach();
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(prefetchReceiver);
    }

    /**
     * Creates a new {@link DrawerModel}.<br>
     * Default implementation returns a new generic {@link DrawerModel}.
     * Override this method if you have a custom model which derived from {@link DrawerModel}.
     *
     * @return model instance.
     */
    protected DrawerModel createDrawerModel() {
        return ((DrawerModule) getModule("Drawer")).createDrawerModel();
    }

    /**
     * Creates a new {@link DrawerController}.<br>
     * Default implementation returns a new generic {@link DrawerController}.
     * Override this method if you have a custom presenter which derived from {@link DrawerController}.
     *
     * @return presenter instance.
     */
    protected DrawerController createDrawerController() {
        return ((DrawerModule) getModule("Drawer")).createDrawerController(this, this, drawerModel,
                this, getContentResolver());
    }

    /**
     * Returns a {@link Module} instance from MyCommunityApp
     *
     * @param aModuleName Name of the module.
     * @return An existing {@link Module} instance.
     * @see MyCommunityApp#getModule(String)
     */
    protected Module getModule(String aModuleName) {
        return ((MyCommunityApp) getApplicationContext()).getModule(aModuleName);
    }

    /**
     * @return Returns true if the application id is none of the known community builds and false otherwise.
     */
    private boolean isCustomBuild() {
        return !"com.pelnorio.android.mycommunity".equals("com.pelnorio.android.mycommunity") &&
                !"com.pelnorio.android.mycommunity".equals("com.pelnorio.UDCCommunity") &&
                !"com.pelnorio.android.mycommunity".equals("com.pelnorio.MyCommunity.PearlIsland");
    }

    /**
     * @return the build label type string.
     */
    private String getBuildLabel() {
        if ("com.pelnorio.android.mycommunity".equals("com.pelnorio.android.mycommunity.forrc")) {
            return "RC v2.23 (98)";
        }
        return "TEST v2.23 (98)";
    }

    /**
     * Attaches the model and presenter to the view.
     */
    private void bindViews() {
        final ViewDataBinding binding = DataBindingUtil.bind(drawerLayout);
        binding.setVariable(BR.drawerModel, drawerModel);
        binding.setVariable(BR.drawerController, drawerController);
        binding.setVariable(BR.isCustomBuild, Boolean.valueOf(isCustomBuild()));
        binding.setVariable(BR.buildLabel, getBuildLabel());
    }

    @Override
    @CallSuper
    public void onBackPressed() {
        // Back first closes an open drawer. Only a closed drawer lets the default back handling
        // run.
        if (null != drawerLayout && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openProfile() {
        startAction("com.pelnorio.android.mycommunity.action.user.profile", null);
    }

    @Override
    public void showCustomToast() {
        View layout = getLayoutInflater().inflate(R.layout.toast_account_switch,
                null, false);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPropertyChanged(@NonNull Property property) {
        Bundle params = new Bundle();
        params.putBoolean("com.pelnorio.android.mycommunity.param.is.property.changed", true);
        startAction("com.pelnorio.android.mycommunity.action.property.dashboard", params);
        closeDrawer();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewShown() {
        // Makes the next onResume select from the intent instead of reloading properties.
        viewShown = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPropertiesUpdated() {
        // update the view selected property
        updateSelectedProperty();
        // refresh the dashboard (case of property change from account selected)
        refreshCurrentFragment();
    }

    /**
     * Updates the selected property position on the navigation view.
     * It compares the current selected property list and selects the logged property.
     */
    private void updateSelectedProperty() {
        final List<Property> propertyList = drawerModel.getProperties();
        if (propertyList != null) {
            // The loop does not stop at the first match. Every property whose id equals the stored
            // one is selected in the header and reported to the controller.
            for (final Property property : propertyList) {
                if (property.getPropertyId().equals(getSelectedPropertyId())) {
                    final SectionHeaderAdapter<Property> propertyHeaderAdapter =
                            navigationView.getPropertyHeaderAdapter();
                    if (propertyHeaderAdapter != null) {
                        final int position = propertyHeaderAdapter.indexOf(property);
                        propertyHeaderAdapter.selectItem(position, property);
                        drawerModel.setSelectedPropertyPosition(position);
                    }
                    drawerController.onPropertyChanged(property);
                }
            }
        }
    }

    /**
     * Refresh the current observed fragment. It refresh's the fragment after
     * receiving an updated property list.
     */
    private void refreshCurrentFragment() {
        // The tag comes from the subclass. Only an active BaseNavigationFragment is refreshed;
        // anything else is left alone.
        final BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        if (null != fragment && fragment.isActive()) {
            if (fragment instanceof BaseNavigationFragment) {
                ((BaseNavigationFragment) fragment).refresh();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startAction(String action, Bundle aExtras) {
        Preconditions.checkNotNull(action, "Action can't be null.");
        closeDrawer();
        startActivity(createActionIntent(action, aExtras));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startActionForResult(String anAction, Bundle aExtras, int aRequestCode) {
        closeDrawer();
        startActivityForResult(createActionIntent(anAction, aExtras), aRequestCode);
    }

    /**
     * Closes the navigation drawer.
     */
    @CallSuper
    private void closeDrawer() {
        if (null != drawerLayout) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Creates an intent for the specified action.
     *
     * @param aAction An action to initiate.
     * @return An intent to start an activity.
     */
    private Intent createActionIntent(String aAction, Bundle aArguments) {
        Intent resultIntent = new Intent(aAction);
        // add optional arguments to the intent
        if (null != aArguments) {
            resultIntent.putExtras(aArguments);
        }
        // clear the activity stack when another activity is started.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return resultIntent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showAccountChooser() {
        showAccountSwitchDialog();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void openLoginScreen(Bundle args) {
        Intent loginIntent = new Intent(DrawerBaseActivity.this, LoginActivity.class);
        loginIntent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.pelnorio.android.mycommunity");
        loginIntent.putExtra("com.pelnorio.android.mycommunity.IS_STARTED_FROM_ACCOUNT_SETTINGS", false);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes every existing
        // activity in it. finish() also ends this one.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PropertyId getSelectedPropertyId() {
        return getSession().getPropertyId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getSelectedPropertyPosition() {
        return getPreferences().getSelectedPropertyPosition();
    }

    @Override
    public void selectNavigationItem(int position) {
        getPreferences().setSelectedNavigationPosition(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNavigationHeader() {
        return getSession().getUserId();
    }

    /**
     * Displays an account chooser for the user to select a different account.
     */
    private void showAccountSwitchDialog() {
        // loading the  account list
        final AccountManager am = AccountManager.get(DrawerBaseActivity.this);
        final Account[] accounts = am.getAccountsByType("com.pelnorio.android.mycommunity");
        // The list is one longer than the accounts, and its last slot holds the add-account entry.
        // selectedIndex stays -1 when no account matches the stored name, so nothing is
        // preselected.
        final String[] accountSwitchListItems = new String[accounts.length + 1];
        int selectedIndex = -1;
        for (int i = 0; i < accounts.length; i++) {
            final String currentAccountName = accounts[i].name;
            accountSwitchListItems[i] = currentAccountName;
            // preselect the currently active account
            if (null != currentAccountName && currentAccountName.equals(getSession().getUserId())) {
                selectedIndex = i;
            }
        }
        // add the last item of the alert dialog list
        accountSwitchListItems[accounts.length] = getString(R.string.add_account);
        new AlertDialog.Builder(this, R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
                .setTitle(R.string.switch_account)
                .setSingleChoiceItems(accountSwitchListItems, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface aDialogInterface, int aItemPos) {
                        // do nothing here
                    }
                })
                .setNeutralButton(R.string.logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface aDialogInterface, int i) {
                        // The chooser is dismissed before the confirmation appears. Only the
                        // confirmation's positive button logs out the active account.
                        aDialogInterface.dismiss();
                        // confirm the account removal
                        new AlertDialog.Builder(DrawerBaseActivity.this, R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
                                .setTitle(R.string.logout)
                                .setMessage(R.string.logout_confirm)
                                .setPositiveButton(R.string.logout, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        clearAccountData();
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .create()
                                .show();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface aDialogInterface, int aItemPos) {
                        // The drawer's preferences are cleared; the chosen account goes into the
                        // session, where the login screen reads which account to sign in.
                        JobSchedulerUtils.cancelAllJobs(DrawerBaseActivity.this);
                        getPreferences().clear();

                        showCustomToast();

                        Bundle params = new Bundle();
                        final AlertDialog alertDialog = (AlertDialog) aDialogInterface;
                        final ListView accountSwitchListView = alertDialog.getListView();
                        final int position = accountSwitchListView.getCheckedItemPosition();
                        // check between added account and add account item
                        if (position < 0 || position >= accounts.length) {
                            getSession().setUserId("");
                            SecureLoginSession.getInstance(DrawerBaseActivity.this).clear();
                            openLoginScreen(params);
                        } else {
                            final String selectedAccountName = accounts[position].name;
                            getSession().setUserId(selectedAccountName);
                            SecureLoginSession.getInstance(DrawerBaseActivity.this).clear();
                            openLoginScreen(params);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Logs out the currently active account.
     */
    private void clearAccountData() {
        // Logs out whatever account name is stored now. With none set, the stored value is passed
        // unchanged.
        final String accountName = getSession().getUserId();
        drawerController.logout(accountName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showPropertyFetchFailure() {
        // An existing dialog found by tag is reused instead of stacking a second one. The error and
        // the listener are set in both cases, so a dialog restored by the fragment manager gets
        // its callback again.
        PropertyFetchFailureDialog propertyFetchFailureDialog = (PropertyFetchFailureDialog)
                getSupportFragmentManager().findFragmentByTag(PropertyFetchFailureDialog.TAG);
        if (propertyFetchFailureDialog == null) {
            propertyFetchFailureDialog = new PropertyFetchFailureDialog();
            propertyFetchFailureDialog.show(getSupportFragmentManager(), PropertyFetchFailureDialog.TAG);
        }
        propertyFetchFailureDialog.showError();
        propertyFetchFailureDialog.setListener(this);
    }

    /**
     * Closing the fetch failure dialog opens the account chooser, so the user can switch or add an
     * account.
     */
    @Override
    public void onClose() {
        showAccountChooser();
    }

    @Override
    public void onRetry() {
        // Retry repeats the same load as the first resume, including the intent-driven item
        // selection.
        loadAccountProperties();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hidePropertyFetchFailure() {
        PropertyFetchFailureDialog propertyFetchFailure = (PropertyFetchFailureDialog)
                getSupportFragmentManager().findFragmentByTag(PropertyFetchFailureDialog.TAG);
        if (propertyFetchFailure != null) {
            propertyFetchFailure.dismiss();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressLint("MissingPermission")
    public void removeCurrentAccount() {
        // The account name is read before the session is cleared, since clearing first would lose
        // it. Null callbacks mean the removal result is not awaited. The kept credentials go too,
        // so the next start asks for the password.
        Account currentAccount = new Account(getSession().getUserId(), "com.pelnorio.android.mycommunity");
        AccountManager accountManager = AccountManager.get(this);
        accountManager.removeAccount(currentAccount, null, null);
        getPreferences().clear();
        getSession().clear();
        SecureLoginSession.getInstance(this).clear();
    }

    @Override
    public void showLoading() {
        pauseHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void hideLoading() {
        pauseHandler.obtainMessage(2).sendToTarget();
    }

    @Override
    public void logPropertyChange(long identifier) {
        Bundle params = new Bundle();
        params.putLong("identifier", identifier);
        AnalyticsLogger.logEvent("Property_change", params);
    }

    @Override
    public void logLogout() {
        AnalyticsLogger.logEvent("Logout", null);
    }

    /**
     * Returns the tag of the fragment that is currently shown.
     */
    public abstract String getFragmentTag();

    @Override
    protected @LayoutRes
    int getLayoutResId() {
        return R.layout.activity_base_drawer;
    }

    @Override
    public void onSessionEvent(String aSessionState, Bundle aSessionConstantExtras, Bundle aSessionAttributesExtras) {

    }

    @Override
    public void onIndexSelected(int indexSelected) {
    }

    @Override
    public void onEmptyEvent() {

    }


}
