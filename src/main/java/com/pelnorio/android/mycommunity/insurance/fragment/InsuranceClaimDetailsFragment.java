/*
 * Shows one insurance claim, entering with a shared element transition keyed by the claim's
 * reference number, with comments and documents menu items that carry count badges. The claim from
 * the arguments goes to InsuranceClaimDetailsViewModel straight away, and loading starts once the
 * enter transition ends, or at once when there is none. Each claim Resource rebinds the layout and
 * updates the items' enabled state and badges, while navigation events from the view model are
 * forwarded to navigate. The menu and the first claim result can come in either order, so
 * showClaim and onCreateOptionsMenu each cope with the other not having run yet.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseRefreshableFragment;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.transition.TransitionListenerAdapter;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceClaimDetailsBinding;
import com.pelnorio.android.mycommunity.insurance.viewModel.InsuranceClaimDetailsViewModel;

public class InsuranceClaimDetailsFragment extends BaseRefreshableFragment {

    private InsuranceClaimDetailsViewModel viewModel;

    /**
     * Null until onCreateOptionsMenu runs; setMenuItemsEnabled and setBadgeCount check for null
     * before use.
     */
    private MenuItem commentsItem;
    private MenuItem documentsItem;

    @Override
    protected SupervisingController createSupervisingController() {
        return createController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    /**
     * The reference number is stored on its own for the header's transition name in setupViews,
     * and the whole claim goes in as a Parcelable for the view model in onCreate.
     */
    public static InsuranceClaimDetailsFragment newInstance(InsuranceClaim insuranceClaim) {
        Bundle args = new Bundle();
        args.putString("arg_claim_ref_number", insuranceClaim.getReferenceNumber());
        args.putParcelable("arg_claim", insuranceClaim);

        InsuranceClaimDetailsFragment fragment = new InsuranceClaimDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this,
                ((MyCommunityApp) requireActivity().getApplication()).getViewModelFactory("Insurance"))
                .get(InsuranceClaimDetailsViewModel.class);

        InsuranceClaim claim = requireArguments().getParcelable("arg_claim");
        // A fragment created without a claim fails here instead of later.
        Preconditions.checkNotNull(claim, "Insurance claim missing");

        viewModel.setClaim(claim);

        // Listen for transition changes
        configureTransition(savedInstanceState);

        // Needed for onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        String transitionName = requireArguments().getString("arg_claim_ref_number");

        // Names the header after the claim's reference number, so a shared element with that name
        // can animate into it.
        ViewCompat.setTransitionName(getBinding().claimHeader, transitionName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null resources are ignored.
        viewModel.getClaimResource().observe(this, new Observer<Resource<InsuranceClaim>>() {
            @Override
            public void onChanged(Resource<InsuranceClaim> resource) {
                if (resource != null) {
                    showClaim(resource);
                }
            }
        });

        viewModel.getNavigationEvents().observe(this, new Observer<NavigationEvent>() {
            @Override
            public void onChanged(NavigationEvent navigationEvent) {
                if (navigationEvent != null) {
                    // Each event's action, extras and options are passed unchanged to navigate.
                    navigate(navigationEvent.getAction(), navigationEvent.getExtras(),
                            navigationEvent.getOptions());
                }
            }
        });
    }

    /**
     * If we are on Android Lollipop or greater and there is a transition to perform then wait
     * for the transition to complete before loading the data. Else start loading the data.
     *
     * @param savedInstanceState The bundle containing values about this saved instance being
     *                           restored during rotation or another configuration change.
     */
    private void configureTransition(Bundle savedInstanceState) {
        // Shared element window transitions exist only from API 21 (Lollipop), so older devices
        // start loading at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applySharedTransition(savedInstanceState);
        } else {
            viewModel.load(false);
        }
    }

    @TargetApi(21)
    private void applySharedTransition(Bundle savedInstanceState) {
        Transition transition = requireActivity().getWindow().getSharedElementEnterTransition();

        // The code waits only on a fresh start with an enter transition; when restoring from saved
        // state it loads at once.
        if (transition != null && savedInstanceState == null) {
            transition.addListener(new TransitionListenerAdapter() {
                public void onTransitionEnd(Transition transition) {
                    viewModel.load(false);
                    // The listener removes itself so it runs only once.
                    transition.removeListener(this);
                }
            });
        } else {
            viewModel.load(false);
        }
    }

    private void showClaim(Resource<InsuranceClaim> resource) {
        // The previous resource is read before the new one is bound, so it is null only for the
        // first resource this binding shows; a success that follows a loading resource finds that
        // loading resource here and skips startPostponedEnterTransition.
        Resource<InsuranceClaim> previousResource = getBinding().getResource();

        getBinding().setClaim(resource.data);
        getBinding().setResource(resource);

        getBinding().executePendingBindings();

        // While loading, the comments and documents items are disabled.
        if (resource.isLoading()) {
            // While loading, the items are disabled and badges stay as they were.
            setMenuItemsEnabled(false);
            return;
        } else if (resource.isError()) {
            showError(resource.error);
            // An error shows its message and leaves the items' enabled state unchanged.
            return;
        } else if (previousResource == null) {
            // Only the first result that is neither loading nor an error takes this branch.
            ActivityCompat.startPostponedEnterTransition(requireActivity());
        }
        setMenuItemsEnabled(true);

        // Reached only for resources that are neither loading nor an error, and the badges read
        // resource.data directly.
        setBadgeCount(commentsItem, resource.data.getCommentsCount());
        setBadgeCount(documentsItem, resource.data.getDocumentsCount());
    }

    private void setMenuItemsEnabled(boolean enabled) {
        if (commentsItem != null) {
            commentsItem.setEnabled(enabled);
        }

        if (documentsItem != null) {
            documentsItem.setEnabled(enabled);
        }
    }

    private void setBadgeCount(MenuItem menuItem, int count) {
        if (menuItem != null) {
            // The action view is used as a TextView holding the count as text; for example, 3
            // comments show "3".
            TextView textView = (TextView) menuItem.getActionView();
            textView.setText(String.valueOf(count));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.insurance_claim_detail_menu, menu);

        // Both items start disabled; showClaim enables them.
        commentsItem = bindMenuItem(menu, R.id.comments);
        documentsItem = bindMenuItem(menu, R.id.documents);

        // The claim shown before the menu existed gives the items their counts now.
        Resource<InsuranceClaim> shown = binding == null ? null : getBinding().getResource();
        if (shown != null && shown.isSuccess()) {
            showClaim(shown);
        }
    }

    /**
     * Items start disabled and are enabled by setMenuItemsEnabled(true). Clicks on a custom action view
     * are not delivered as a menu selection. They are routed by hand to onOptionsItemSelected below and
     * ignored while the item is disabled.
     */
    private MenuItem bindMenuItem(Menu menu, int menuItemId) {
        final MenuItem item = menu.findItem(menuItemId);
        item.setEnabled(false);
        ((TextView) item.getActionView()).setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isEnabled()) {
                    onOptionsItemSelected(item);
                }
            }
        });
        return item;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Comments and documents are opened through the view model; any other item falls through
        // to the default handling.
        switch (item.getItemId()) {
            case R.id.comments:
                viewModel.openComments();
                return true;
            case R.id.documents:
                viewModel.openDocuments();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRefresh() {
        // A pull to refresh calls load(true), while the first load uses load(false).
        viewModel.load(true);
    }

    /**
     * Creates a view model for this fragment.
     *
     * @return Instance of {@link com.pelnorio.android.mycommunity.core.framework.ViewModel}.
     */
    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    /**
     * Creates a controller for this fragment.
     *
     * @return Instance of {@link com.pelnorio.android.mycommunity.core.framework.SupervisingController}.
     */
    protected LegacyContract.Controller createController() {
        return new LegacyContract.Controller();
    }

    /**
     * Nothing to set up here; showClaim binds the claim and resource.
     */
    @Override
    protected void onBindingCreated(ViewDataBinding viewDataBinding) {
        // Do nothing
    }

    private FragmentInsuranceClaimDetailsBinding getBinding() {
        //noinspection ConstantConditions
        return (FragmentInsuranceClaimDetailsBinding) binding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_claim_details;
    }

    @Override
    protected int getRefreshLayoutId() {
        // Id of the refreshable layout inside this fragment's layout.
        return R.id.claimsDetailsLayout;
    }
}
