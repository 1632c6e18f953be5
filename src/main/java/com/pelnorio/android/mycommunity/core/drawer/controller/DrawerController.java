/*
 * Drives the navigation drawer. It loads the user's properties through RxJava, sorts them by name
 * then unit, and picks the selected one. It copies that property's identity and permission flags
 * into the app Session, and builds the drawer's menu items from its roles and permissions. On a
 * first load it can also check the required client, load details for the selected property and
 * queue a WorkManager job to prefetch details for the rest. When that job succeeds, it sends a
 * local broadcast. Logout and the unsupported-client path both end in resetSession, which cancels
 * that job by tag and opens the login screen. Shared state lives in the DrawerModel, the Session
 * and the controller's subscription list. loadProperties and loadPropertyDetails each clear that
 * list first.
 */
package com.pelnorio.android.mycommunity.core.drawer.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.drawer.model.DrawerModel;
import com.pelnorio.android.mycommunity.core.drawer.model.NavigationItem;
import com.pelnorio.android.mycommunity.core.drawer.useCase.LoadUserProperties;
import com.pelnorio.android.mycommunity.core.drawer.useCase.LoadUserPropertiesDetails;
import com.pelnorio.android.mycommunity.core.drawer.useCase.LogoutUseCase;
import com.pelnorio.android.mycommunity.core.drawer.view.DrawerView;
import com.pelnorio.android.mycommunity.core.drawer.worker.PrefetchPropertiesDetailsWorker;
import com.pelnorio.android.mycommunity.core.framework.BaseController;
import com.pelnorio.android.mycommunity.core.framework.Navigator;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.data.entity.Property;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DrawerController extends BaseController<DrawerModel, DrawerView, DrawerController> {

  private final DrawerModel model;
  private final LogoutUseCase logoutUseCase;
  private final LoadUserPropertiesDetails loadUserPropertiesDetails;
  private final LoadUserProperties loadUserProperties;
  private final Context context;
  /**
   * This tag is attached to the prefetch request and used by resetSession to cancel it. Both uses
   * must keep the same value.
   */
  private final String workTag = "fetching_properties_details_in_background";

  public DrawerController(Context context, DrawerView view, Navigator navigator, LoadUserProperties loadUserProperties, LoadUserPropertiesDetails loadUserPropertiesDetails, DrawerModel model, LogoutUseCase logoutUseCase) {
    super(view, navigator);

    Preconditions.checkNotNull(context, "Context can't be null");

    this.context = context;
    this.model = model;
    this.logoutUseCase = logoutUseCase;
    this.loadUserProperties = loadUserProperties;
    this.loadUserPropertiesDetails = loadUserPropertiesDetails;
  }

  /**
   * The drawer highlight moves back to the first item. A property that already carries permissions
   * is treated as fully loaded and applied at once. Otherwise the session is filled from the
   * partial property, and the details request applies the full property when it arrives.
   */
  public void selectProperty(final Property property) {
    view.selectNavigationItem(0);

    if(property.getPermissions() != null && property.getPermissions().length > 0) {
      applyProperty(property, true);
    } else {
      setCurrentProperty(property);
      loadPropertyDetails(property, true);
    }
  }

  private void applyProperty(Property property, boolean updateItemsSelection) {
    if(updateItemsSelection) {
      model.setSelectedProperty(property);
    }

    setCurrentProperty(property);

    view.onPropertyChanged(property);
    view.logPropertyChange(property.getPropertyId().getPropertyRefId());
  }

  /**
   * Builds the comma-separated role text from each role the property lists. Unknown role strings
   * are dropped. For example, BOARD plus TENANT gives the region's board name, then the renter
   * label. A Znadoo client gets only the resident label, whatever its roles.
   */
  private void showRoles(Property property) {
    if(property.isZnadooClient()) {
      model.setRoles(context.getString(R.string.resident));
      return;
    }

    List<String> userRoles = new LinkedList<>();

    final long regionId = property.getRegionId();

    for (String propertyRole : property.getRoles()) {
      if ("OA_MANAGER".equals(propertyRole)) {
        userRoles.add(context.getString(R.string.rtm_company));
      } else if ("BOARD".equals(propertyRole)) {
        userRoles.add(RegionalisationUtils.getBoardRoleName(context, regionId));
      } else if ("PROXY_BOARD_MEMBER".equals(propertyRole)) {
        userRoles.add(RegionalisationUtils.getProxyBoardMemberRoleName(context, regionId));
      } else if ("LOT_OWNER".equals(propertyRole)) {
        userRoles.add(RegionalisationUtils.getLotOwnerRoleName(context, regionId));
      } else if ("TENANT".equals(propertyRole)) {
        userRoles.add(context.getString(R.string.user_role_renter));
      } if ("OCCUPIER".equals(propertyRole)) {
        userRoles.add(context.getString(R.string.user_role_resident));
      }
    }

    model.setRoles(TextUtils.join(", ", userRoles));
  }

  public void onNavigateBack() {
    view.openProfile();
  }

  public void onMenuOpened() {
    view.showAccountChooser();
  }

  /**
   * onNext has nothing to do because the stream carries no values. Errors and completion both
   * reset the session, so the user is signed out locally whether or not the logout request
   * succeeds.
   */
  public void logout(String deviceToken) {
    view.showLoading();

    Action1<Void> onNext = new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
      }
    };

    Action1<Throwable> onError = new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        Timber.e(throwable, "Error while logging out.");
        resetSession();
      }
    };

    Action0 onComplete = new Action0() {
      @Override
      public void call() {
        resetSession();
      }
    };

    addSubscription(logoutUseCase.withDeviceToken(deviceToken)
        .createObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onNext, onError, onComplete));
  }

  /**
   * Reached on logout and when the first property needs a client this app doesn't support. The
   * account is removed before the login screen opens, and progress is hidden before the logout is
   * logged.
   */
  private void resetSession() {
    // Cancels any queued or running prefetch for the account being removed.
    WorkManager.getInstance(context).cancelAllWorkByTag(workTag);

    view.removeCurrentAccount();
    Bundle notificationExtras = new Bundle();
    view.openLoginScreen(notificationExtras);

    view.hideLoading();
    view.logLogout();
  }

  /**
   * The highlight moves before the action is checked, so a null action throws after the selection
   * has already changed.
   */
  public void onNavigationItemClicked(NavigationItem item) {
    final String action = item.getAction();

    int position = model.selectNavigationItem(item);
    this.view.selectNavigationItem(position);

    Preconditions.checkNotNull(action, "Navigation action can't be null");

    navigate(action, item.getExtras());
  }

  public void updateSessionToken(String sessionToken) {
    ((MyCommunityApp) context.getApplicationContext()).getSession().setSessionToken(sessionToken);
  }

  /**
   * A null on either side counts as equal. Names are compared only when both are non-empty, and
   * units break ties the same way. Both comparisons are plain String order, so for the same name,
   * unit "12" sorts before "3" because '1' < '3'.
   */
  private int compareProperties(Property lhs, Property rhs) {
    if(lhs == null || rhs == null) {
      return 0;
    }

    int change = 0;

    if(!TextUtils.isEmpty(lhs.getName()) && !TextUtils.isEmpty(rhs.getName())) {
      change = lhs.getName().compareTo(rhs.getName());
    }

    if(change == 0 && !TextUtils.isEmpty(lhs.getUnit()) && !TextUtils.isEmpty(rhs.getUnit())) {
      change = lhs.getUnit().compareTo(rhs.getUnit());
    }

    return change;
  }

  /**
   * showPlaceholder controls the spinner and is also passed to buildObservable. Only a load with
   * the placeholder goes on to check the required client, load details and prefetch. Any earlier
   * property or details stream is dropped first.
   */
  public void loadProperties(final String username, boolean showPlaceholder) {
    if (showPlaceholder) {
      view.showLoading();
    }

    final List<Property> properties = new ArrayList<>();

    clearSubscriptions();
    // The list is flattened and re-collected, so toSortedList emits a single sorted list only once
    // the source completes. That delays onNext until the whole load has finished.
    addSubscription(loadUserProperties.forUser(username)
        .buildObservable(showPlaceholder)
        .delay(250, TimeUnit.MILLISECONDS)
        .flatMapIterable(new Func1<List<Property>, Iterable<Property>>() {
          @Override
          public Iterable<Property> call(List<Property> properties) {
            return properties;
          }
        }) //flatten (split items and emit individually)
        .toSortedList(new Func2<Property, Property, Integer>() {
          @Override
          public Integer call(Property lhs, Property rhs) {
            return compareProperties(lhs, rhs);
          }
        })
        .doOnNext(new Action1<List<Property>>() {
          @Override
          public void call(List<Property> properties) {
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<Property>>() {
          @Override
          public void call(List<Property> loadedProperties) {
            // The model's selected property is set here, before completion reads it. The
            // completion handler therefore relies on this running first.
            DrawerController.this.onPropertiesLoaded(loadedProperties);

            // Keep track of the loaded properties
            properties.addAll(loadedProperties);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            view.hideLoading();
            view.showPropertyFetchFailure();
          }
        }, new Action0() {
          @Override
          public void call() {
            view.hideLoading();

            // The required client is read from the first property in sorted order, not from the
            // selected one. If the session then reports that client as unsupported, the account is
            // reset and no details are loaded.
            if (showPlaceholder && !properties.isEmpty()) {
              Property firstProperty = properties.get(0);
              Session session = ((MyCommunityApp) context.getApplicationContext()).getSession();

              if (!TextUtils.isEmpty(firstProperty.getRequiredClient())) {
                session.setRequiredClient(firstProperty.getRequiredClient());
                // Set redirect message if available
                if (!TextUtils.isEmpty(firstProperty.getRedirectMessage())) {
                  session.setRedirectMessage(firstProperty.getRedirectMessage());
                }
                // Set redirect url if available
                if (!TextUtils.isEmpty(firstProperty.getRedirectUrlAndroid())) {
                  session.setRedirectUrl(firstProperty.getRedirectUrlAndroid());
                }

                if (!session.isClientSupported(context)) {
                  resetSession();
                  return;
                }
              }

              // Load details for the selected property
              loadPropertyDetails(model.getSelectedProperty(), true);

              // Prefetch details for the other properties
              if (!session.arePropertiesDetailsPrefetched()) {
                prefetchPropertyDetails(username);
              }
            }
          }
        }));
  }

  /**
   * The job waits for a connected network and a battery that isn't low. The username is passed to
   * the worker under the input key "username".
   */
  private void prefetchPropertyDetails(String username) {
    // Create PrefetchPropertiesDetailsWorker work request
    Constraints constraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .setRequiresBatteryNotLow(true)
        .build();
    Data inputData = new Data.Builder()
        .put("username", username)
        .build();
    OneTimeWorkRequest prefetchPropertiesReq =
        new OneTimeWorkRequest.Builder(PrefetchPropertiesDetailsWorker.class)
            .setConstraints(constraints)
            .setInputData(inputData)
            .addTag(workTag)
            .build();

    WorkManager.getInstance(context).enqueue(prefetchPropertiesReq);
    // On success, listeners of this action get the username under PREFETCH_PROPERTIES_USERNAME;
    // both strings must match the receiver. The observer goes once the work has finished.
    final LiveData<WorkInfo> workInfoLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(prefetchPropertiesReq.getId());
    workInfoLiveData.observeForever(new Observer<WorkInfo>() {
          @Override
          public void onChanged(WorkInfo workInfo) {
            // The observer is removed on any finished state, whether succeeded, failed or
            // cancelled. The same call still goes on to send the broadcast when the state is
            // SUCCEEDED.
            if (workInfo.getState().isFinished()) {
              workInfoLiveData.removeObserver(this);
            }
            if(workInfo.getState() == WorkInfo.State.SUCCEEDED) {
              Intent intent = new Intent("PROPERTIES_DETAILS_COMPLETED");
              intent.putExtra("PREFETCH_PROPERTIES_USERNAME", username);
              LocalBroadcastManager.getInstance(MyCommunityApp.getInstance()).sendBroadcast(intent);
            }
          }
        });
  }

  /**
   * Details are requested by the session's user id. Each emitted property is applied to the
   * session, model and view. The spinner is hidden on completion or error even when this call did
   * not show it.
   */
  public void loadPropertyDetails(final Property property, final boolean showPlaceholder) {
    if (showPlaceholder) {
      view.showLoading();
    }

    final Session session = ((MyCommunityApp) context.getApplicationContext()).getSession();

    clearSubscriptions();
    Action1<Property> onNext = new Action1<Property>() {
      @Override
      public void call(Property property) {
        applyProperty(property, true);
      }
    };
    Action1<Throwable> onError = new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        view.hideLoading();
        view.showPropertyFetchFailure();
      }
    };
    Action0 onComplete = new Action0() {
      @Override
      public void call() {
        view.hideLoading();
      }
    };

    addSubscription(loadUserPropertiesDetails.forUser(session.getUserId())
        .forProperty(property)
        .buildObservable(true)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onNext, onError, onComplete));
  }

  /**
   * This refresh shows no spinner and isn't added to the subscription list. Errors are ignored, so
   * the drawer keeps its current list.
   */
  public void refreshPropertyDetails(final String username) {
    loadUserProperties.forUser(username).buildObservable()
        .flatMapIterable(new Func1<List<Property>, Iterable<Property>>() {
          @Override
          public Iterable<Property> call(List<Property> properties) {
            return properties;
          }
        }) //flatten (split items and emit individually)
        .flatMap(new Func1<Property, Observable<Property>>() {
          @Override
          public Observable<Property> call(Property property) {
            return loadUserPropertiesDetails.forUser(username).forProperty(property).buildObservable();
          }
        }) // Fetch list of property details items
        .toSortedList(new Func2<Property, Property, Integer>() {
          @Override
          public Integer call(Property lhs, Property rhs) {
            return compareProperties(lhs, rhs);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<Property>>() {
          @Override
          public void call(List<Property> properties) {
            restoreSelection(properties);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
          }
        });
  }

  /**
   * Marks at most one property as selected: the first whose id matches the view's current
   * selection. If none match, nothing is marked before the model is replaced.
   */
  private void restoreSelection(List<Property> properties) {
    if(properties == null || properties.isEmpty()) {
      return;
    }

    PropertyId selectedPropertyId = view.getSelectedPropertyId();
    for(Property property : properties) {
      if(property.getPropertyId().equals(selectedPropertyId)) {
        property.setItemSelected(true);
        break;
      }
    }

    model.setProperties(properties);
    view.onPropertiesUpdated();
  }

  /**
   * A null list leaves everything unchanged, while an empty one shows the fetch failure. Otherwise
   * the property matching the view's selected id is chosen, falling back to the first item in
   * sorted order. It is then written to the session and model before the view refreshes.
   */
  private void onPropertiesLoaded(List<Property> items) {
    if (items == null) {
      return;
    }

    if (items.isEmpty()) {
      view.showPropertyFetchFailure();

      return;
    }

    view.hidePropertyFetchFailure();

    model.setProperties(items);
    view.onViewShown();

    PropertyId selectedPropertyId = view.getSelectedPropertyId();
    Property selectedProperty = null;

    for (int i = 0; i < items.size(); i++) {
      final Property property = items.get(i);
      if (property.getPropertyId().equals(selectedPropertyId)) {
        selectedProperty = property;
        break;
      }
    }

    if(selectedProperty == null) {
      selectedProperty = items.get(0);
    }

    if (selectedProperty != null) {
      setCurrentProperty(selectedProperty);
      model.setSelectedProperty(selectedProperty);

      view.onPropertiesUpdated();
    }
  }

  void setCurrentProperty(Property property) {
    saveSessionFromProperty(property);
  }

  /**
   * Rebuilds the role text and menu for the property. It then refreshes the user's name, email and
   * avatar from the session rather than from the property.
   */
  public void onPropertyChanged(Property property) {
    showRoles(property);
    buildNavigation(model, property);

    Session session = ((MyCommunityApp) context.getApplicationContext()).getSession();
    model.setUserName(session.getDisplayName());
    model.setUserEmail(session.getUserEmail());
    model.setUserAvatar(session.getUserAvatar());
  }

  /**
   * Currency is trimmed and the community id read directly, so a property without a currency or
   * community throws here. Managers get most capabilities whatever their permissions.
   * Service-charge viewing and invoice approval are the reverse: only non-managers who hold the
   * permission get them. A manager with no permissions therefore gets community wall access but
   * not service charges.
   */
  private void saveSessionFromProperty(Property property) {
    Session session = ((MyCommunityApp) context.getApplicationContext()).getSession();

    session.setPropertyId(property.getPropertyId());
    session.setPropertyName(property.getName());
    session.setPlanNumber(property.getPlanNumber());
    session.setZnadooClient(property.isZnadooClient());
    session.setUnitId(property.getUnitId());
    session.setUnitNumber(property.getUnit());
    session.setRegionId(property.getRegionId());
    session.setManagerId(property.getManagerId());
    session.setPropertyRole(property.getPropertyRole());
    session.setCurrency(property.getCurrency().trim());
    session.setCommunityId(property.getCommunity().getId());

    boolean userManager = property.isUserManager();
    session.setUserManager(userManager);
    session.setCanViewServiceCharges(!userManager && property.isUserWithPermission("serviceCharges"));
    session.setCanDiscussOnCommunityWall(userManager || property.isUserWithPermission("communityWall"));
    session.setCanCommentOnNotices(userManager || property.isUserWithPermission("commentsOnNotices"));
    session.setCanCommentOnEvents(userManager || property.isUserWithPermission("commentsOnEvents"));
    session.setRegularUser(!userManager);
    session.setCanViewFinancialSnapshot(userManager || property.isUserWithPermission("financialSnapshot"));
    session.setCanApproveInvoices(!userManager && property.isUserWithPermission("invoiceApproval"));
    session.setCanViewServiceChargeCollections(userManager || property.isUserWithPermission("serviceChargeCollections"));
    session.setCanViewAnnualBudget(userManager || property.isUserWithPermission("annualBudget"));
    session.setCanViewIncomeVsExpenditure(userManager || property.isUserWithPermission("incomeVsExpenditure"));
    session.setCanViewBalanceSheet(userManager || property.isUserWithPermission("balanceSheet"));
    session.setCanViewGeneralLedger(userManager || property.isUserWithPermission("generalLedger"));
    session.setCanViewAccountsPayable(userManager || property.isUserWithPermission("accountsPayable"));
    session.setUserNotTenant(!property.isUserWithRole("TENANT"));
  }

  /**
   * The capacity of 6 is only a starting size, since up to ten items can be added. Home and
   * community wall are always present. Znadoo clients never see board wall, service charges,
   * financials, insurance or meetings. For example, a non-manager whose only permission is
   * documents sees Home, Community wall with discussion off, and Documents.
   */
  private void buildNavigation(DrawerModel model, Property property) {
    final List<NavigationItem> items = new ArrayList<>(6);

    NavigationItem item;

    // Home screen
    item = new NavigationItem();
    item.setTitle(context.getString(R.string.menu_home));
    item.putExtra("com.pelnorio.android.mycommunity.param.is.property.changed", true);
    item.setAction("com.pelnorio.android.mycommunity.action.property.dashboard");
    items.add(item);

    final boolean isUserManager = property.isUserManager();
    final long regionId = property.getRegionId();
    final boolean isZnadooClient = property.isZnadooClient();

    // Community wall
    item = new NavigationItem();
    item.setTitle(context.getString(R.string.menu_community_wall));
    item.setAction("com.pelnorio.android.mycommunity.action.property.community_wall");
    item.putExtra("com.pelnorio.android.mycommunity.action.property.param.can_discuss_on_wall", isUserManager || property.isUserWithPermission("communityWall"));
    items.add(item);

    // Board wall
    if (!isZnadooClient && (isUserManager || property.isUserWithPermission("boardWall"))) {
      item = new NavigationItem();
      item.setTitle(RegionalisationUtils.getBoardWallTitle(context, regionId));
      item.putExtra("com.pelnorio.android.mycommunity.action.property.param.can_discuss_on_wall", isUserManager || property.isUserWithPermission("boardWall"));
      item.setAction("com.pelnorio.android.mycommunity.action.property.committee_wall");
      items.add(item);
    }

    // Requests
    if (isUserManager || property.isUserWithPermission("myRequests")) {
      item = new NavigationItem();
      item.setTitle(context.getString(R.string.menu_manager_connect));
      item.setAction("com.pelnorio.android.mycommunity.action.property.manager_connect");
      items.add(item);
    }

    // Community info
    if (isUserManager || property.isUserWithPermission("communityInfo")) {
      item = new NavigationItem();
      item.setTitle(context.getString(R.string.menu_manager_details));
      item.setAction("com.pelnorio.android.mycommunity.action.property.manager_details");
      items.add(item);
    }

    // Service Charge
    if (!isZnadooClient && !isUserManager && property.isUserWithPermission("serviceCharges")) {
      item = new NavigationItem();
      final String propertyCharges = RegionalisationUtils.getServiceChargesTitle(context, regionId);
      item.setTitle(propertyCharges);
      item.setAction("com.pelnorio.android.mycommunity.action.property.propertycharges");
      item.putExtra("com.pelnorio.android.mycommunity.action.property.param.title", propertyCharges);
      items.add(item);
    }

    // Financials
    if (!isZnadooClient && (isUserManager || property.isUserWithPermission("financialSnapshot")
        || property.isUserWithPermission("invoiceApproval")
        || property.isUserWithPermission("serviceChargeCollections")
        || property.isUserWithPermission("annualBudget")
        || property.isUserWithPermission("incomeVsExpenditure")
        || property.isUserWithPermission("balanceSheet")
        || property.isUserWithPermission("generalLedger")
        || property.isUserWithPermission("accountsPayable"))) {
      item = new NavigationItem();
      item.setTitle(context.getString(R.string.menu_financials));
      item.setAction("com.pelnorio.android.mycommunity.action.property.financials");
      items.add(item);
    }

    // Insurance
    if (!isZnadooClient && (isUserManager || property.isUserWithPermission("insurance"))) {
      item = new NavigationItem();
      item.setTitle(context.getString(R.string.ins_title));
      item.setAction("com.pelnorio.android.mycommunity.action.property.insurances");
      items.add(item);
    }

    // Documents
    if (isUserManager || property.isUserWithPermission("documents")) {
      item = new NavigationItem();
      item.setTitle(context.getString(R.string.menu_documents));
      item.setAction("com.pelnorio.android.mycommunity.action.property.documents");
      items.add(item);
    }

    // Meetings
    if (!isZnadooClient && !isUserManager && property.isUserWithPermission("meetings")) {
      item = new NavigationItem();
      item.setTitle(context.getString(R.string.menu_meetings));
      item.setAction("com.pelnorio.android.mycommunity.action.property.meetings");
      items.add(item);
    }

    // The header comes from the view and is stored in the model alongside the item list.
    model.setNavigationHeader(view.getNavigationHeader());
    model.setNavigationItems(items);
  }

  /**
   * The controller keeps no state of its own in the bundle; the model and Session hold it.
   */
  @Override
  public void onSaveState(Bundle bundle) {
  }
}
