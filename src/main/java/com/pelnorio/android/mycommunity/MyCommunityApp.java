/*
 * Android creates this before any activity, and onCreate publishes it through a static, attaches
 * the session to its preferences file, loads the preferences and turns on the PIN lock. Screens
 * then call getViewModelFactory with a feature name to get a ViewModelProvider.Factory. That
 * factory builds view models from the application plus Retrofit services made by ServiceFactory,
 * or from repositories. getModule does the same by name for modules. Both lookups throw
 * IllegalArgumentException for a name they do not list, and WorkManager asks this class for its
 * configuration.
 */
package com.pelnorio.android.mycommunity;

import com.pelnorio.android.mycommunity.data.repository.BasicUnitDetailsRepository;
import com.pelnorio.android.mycommunity.data.repository.PropertyChargesRepository;
import com.pelnorio.android.mycommunity.propertyCharges.service.PropertyChargesService;
import com.pelnorio.android.mycommunity.propertyCharges.viewModel.PropertyChargesViewModel;
import com.pelnorio.android.mycommunity.billing.service.BillingService;
import com.pelnorio.android.mycommunity.billing.viewModel.BillingAddressViewModel;
import com.pelnorio.android.mycommunity.billing.viewModel.BillingEventListViewModel;
import com.pelnorio.android.mycommunity.billing.viewModel.StatementListViewModel;
import android.accounts.AccountManager;
import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;

import com.pelnorio.android.mycommunity.core.drawer.DrawerModule;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.dashboard.DashboardService;
import com.pelnorio.android.mycommunity.dashboard.viewModel.DashboardViewModel;
import com.pelnorio.android.mycommunity.financials.model.InvoiceDetailsViewModel;
import com.pelnorio.android.mycommunity.financials.service.FinancialsService;
import com.pelnorio.android.mycommunity.core.download.viewModel.CommunityAttachmentsViewModel;
import com.pelnorio.android.mycommunity.managerConnect.RequestService;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.CreateRequestViewModel;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.EditRequestCommentViewModel;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.RequestsViewModel;
import com.pelnorio.android.mycommunity.wall.WallService;
import com.pelnorio.android.mycommunity.wall.viewModel.WallViewModel;
import com.pelnorio.android.mycommunity.data.service.ZnadooService;
import com.pelnorio.android.mycommunity.data.repository.DocumentRepository;
import com.pelnorio.android.mycommunity.documents.viewModel.DocumentsViewModel;
import com.pelnorio.android.mycommunity.data.repository.SupportRequestRepository;
import com.pelnorio.android.mycommunity.supportRequests.viewModel.SupportRequestListViewModel;

import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.pelnorio.android.mycommunity.auth.activity.SecureCodeActivity;
import com.pelnorio.android.mycommunity.auth.service.AuthenticationService;
import com.pelnorio.android.mycommunity.auth.service.ChangePasswordService;
import com.pelnorio.android.mycommunity.auth.service.DeviceUUIDService;
import com.pelnorio.android.mycommunity.auth.service.ForgotPasswordService;
import com.pelnorio.android.mycommunity.auth.viewModel.ChangePasswordViewModel;
import com.pelnorio.android.mycommunity.auth.viewModel.ForgotPasswordViewModel;
import com.pelnorio.android.mycommunity.auth.viewModel.LoginViewModel;
import com.pelnorio.android.mycommunity.auth.viewModel.SecureCodeViewModel;
import com.pelnorio.android.mycommunity.data.repository.UserProfileRepository;
import com.pelnorio.android.mycommunity.services.storeServices.StoreService;
import com.pelnorio.android.mycommunity.services.storeServices.viewModel.StoreServicesViewModel;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;
import com.pelnorio.android.mycommunity.feedback.service.SendFeedbackService;
import com.pelnorio.android.mycommunity.feedback.viewModel.SendFeedbackViewModel;
import com.pelnorio.android.mycommunity.signup.service.CommunityService;
import com.pelnorio.android.mycommunity.signup.viewModel.ChooseCommunityViewModel;
import com.pelnorio.android.mycommunity.userProfile.viewModel.UserProfileViewModel;

/**
 * The application: holds the session and the preferences, and builds each feature's view models
 * and modules by name.
 */
public class MyCommunityApp extends Application implements Configuration.Provider {

    /**
     * Stays null until onCreate runs, so getInstance called before then returns null.
     */
    private static MyCommunityApp instance;

    /**
     * Built with the app object, but its preferences stay null until attach in onCreate, so no
     * session method may be called before that.
     */
    private final Session session = new Session();
    /**
     * Null until onCreate creates it.
     */
    private Preferences preferences;

    public static MyCommunityApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published first, so code reached from the steps below can already use
        // getInstance.
        instance = this;
        session.attach(this);
        preferences = new Preferences(this);
        // Hands the PIN library this application and SecureCodeActivity as the screen it shows to
        // ask for the code.
        LockManager.getInstance().enableAppLock(this, SecureCodeActivity.class);
    }

    /**
     * WorkManager starts on first use with the default configuration.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public Session getSession() {
        return session;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /**
     * The factory of the view models of a feature, e.g. "Authentication".
     */
    public ViewModelProvider.Factory getViewModelFactory(String module) {
        // The anonymous factories below need the application, but inside them `this` is the
        // factory itself, so the app is captured here.
        final MyCommunityApp app = this;
        // A string switch compares with equals, so names must match exactly, including case. A
        // null name throws NullPointerException rather than reaching default.
        switch (module) {
            case "Authentication":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        // The choice is by exact class identity. Any class other than the first
                        // three falls through to ForgotPasswordViewModel, and type.cast throws
                        // ClassCastException when that object is not an instance of the requested
                        // class.
                        if (type == LoginViewModel.class) {
                            return type.cast(new LoginViewModel(app, ServiceFactory.create(AuthenticationService.class),
                                    new UserProfileRepository(), AccountManager.get(app), new DeviceUUIDService()));
                        }
                        if (type == SecureCodeViewModel.class) {
                            return type.cast(new SecureCodeViewModel(app));
                        }
                        if (type == ChangePasswordViewModel.class) {
                            return type.cast(new ChangePasswordViewModel(app, ServiceFactory.create(ChangePasswordService.class)));
                        }
                        return type.cast(new ForgotPasswordViewModel(app, ServiceFactory.create(ForgotPasswordService.class)));
                    }
                };
            case "Dashboard":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        // This factory ignores the requested class and always builds a
                        // DashboardViewModel. Asking it for another view model fails in type.cast
                        // with ClassCastException, and the same holds for every other single-model
                        // factory below.
                        return type.cast(new DashboardViewModel(app, ServiceFactory.create(DashboardService.class),
                                ServiceFactory.create(ZnadooService.class)));
                    }
                };
            case "Services":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        return type.cast(new StoreServicesViewModel(app, ServiceFactory.create(StoreService.class)));
                    }
                };
            case "Insurance":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        // Every insurance view model takes the application and the insurance service.
                        try {
                            // getConstructor finds only a public constructor whose parameter types
                            // are exactly Application and InsuranceService. One declared with
                            // MyCommunityApp, or with an extra parameter, is not found.
                            return type.getConstructor(Application.class, InsuranceService.class)
                                    .newInstance(app, ServiceFactory.create(InsuranceService.class));
                        } catch (ReflectiveOperationException e) {
                            // A missing constructor, an abstract class or a constructor that
                            // throws all arrive here as ReflectiveOperationException, so create
                            // fails unchecked.
                            throw new IllegalArgumentException(e);
                        }
                    }
                };
            case "ManagerConnect":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        if (type == CreateRequestViewModel.class) {
                            return type.cast(new CreateRequestViewModel(app, ServiceFactory.create(RequestService.class)));
                        }
                        if (type == EditRequestCommentViewModel.class) {
                            return type.cast(new EditRequestCommentViewModel(app, ServiceFactory.create(RequestService.class)));
                        }
                        // Any class other than the two above gets a RequestsViewModel.
                        return type.cast(new RequestsViewModel(app, ServiceFactory.create(RequestService.class)));
                    }
                };
            case "Attachments":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        // The service interface is nested inside the view model class it serves.
                        return type.cast(new CommunityAttachmentsViewModel(app, ServiceFactory.create(CommunityAttachmentsViewModel.AttachmentsService.class)));
                    }
                };
            case "Wall":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        return type.cast(new WallViewModel(app, ServiceFactory.create(WallService.class)));
                    }
                };
            case "Documents":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        // Repositories here are built without the application or a service.
                        return type.cast(new DocumentsViewModel(app, new DocumentRepository()));
                    }
                };
            case "SupportRequest":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        return type.cast(new SupportRequestListViewModel(app, new SupportRequestRepository()));
                    }
                };
            case "UserProfile":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        return type.cast(new UserProfileViewModel(app, new UserProfileRepository()));
                    }
                };
            case "Feedback":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        return type.cast(new SendFeedbackViewModel(app, ServiceFactory.create(SendFeedbackService.class)));
                    }
                };
            case "SignUp":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        return type.cast(new ChooseCommunityViewModel(app, ServiceFactory.create(CommunityService.class)));
                    }
                };
            case "Financials":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        return type.cast(new InvoiceDetailsViewModel(app, ServiceFactory.create(FinancialsService.class)));
                    }
                };
            case "PropertyCharges":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        // A single service object is created per view model and shared by both of
                        // its repositories.
                        PropertyChargesService service = ServiceFactory.create(PropertyChargesService.class);
                        return type.cast(new PropertyChargesViewModel(app, new PropertyChargesRepository(service),
                                new BasicUnitDetailsRepository(service)));
                    }
                };
            case "Billing":
                return new ViewModelProvider.Factory() {
                    @Override
                    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> type) {
                        // Billing view models do not get the application. They get the user id
                        // read from the session at creation time, which is null before sign-in or
                        // after clear, and does not follow a later change of user.
                        if (type == StatementListViewModel.class) {
                            return type.cast(new StatementListViewModel(ServiceFactory.create(BillingService.class),
                                    app.getSession().getUserId()));
                        }
                        if (type == BillingAddressViewModel.class) {
                            return type.cast(new BillingAddressViewModel(ServiceFactory.create(BillingService.class),
                                    app.getSession().getUserId()));
                        }
                        // Any other requested class gets a BillingEventListViewModel.
                        return type.cast(new BillingEventListViewModel(ServiceFactory.create(BillingService.class),
                                app.getSession().getUserId()));
                    }
                };
            default:
                // The message includes the name, so a misspelt feature name is visible in the
                // crash.
                throw new IllegalArgumentException("Unknown module " + module);
        }
    }

    /**
     * Only "Drawer" is known, and each call builds a new DrawerModule rather than reusing one.
     */
    public Module getModule(String name) {
        switch (name) {
            case "Drawer":
                return new DrawerModule();
            default:
                throw new IllegalArgumentException("Unknown module " + name);
        }
    }
}
