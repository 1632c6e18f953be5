/*
 * Binds a user profile and its view model to the profile screen. Each setter stores its value,
 * sets its own dirty bit, notifies listeners and asks for a rebind. executeBindings later reads
 * and clears the bits under the object's lock, then updates only the views whose bit was set. The
 * text views follow the profile and the button listeners follow the view model, so replacing one
 * does not redo the other.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.UserProfile;
import com.pelnorio.android.mycommunity.userProfile.viewModel.UserProfileViewModel;

/**
 * The profile's names and e-mail; the buttons send feedback, change the language or open the contact screen.
 */
public class FragmentUserProfileBindingImpl extends FragmentUserProfileBinding {
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns; this table fills
     * slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.firstNameText, 1);
        sViewsWithIds.put(R.id.lastNameText, 2);
        sViewsWithIds.put(R.id.emailText, 3);
        sViewsWithIds.put(R.id.sendFeedbackButton, 4);
        sViewsWithIds.put(R.id.changeLanguageButton, 5);
        sViewsWithIds.put(R.id.contactButton, 6);
    }

    private final Object[] views;

    public FragmentUserProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the six mapped views plus slot 0, which this table does not use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, so onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        views = bindings;
        // Tags the root with this binding, then marks both bits dirty so the first rebind fills
        // every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both the profile bit and the view model bit.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes through the typed setters so the dirty bit and property notice are raised; an
        // unknown id returns false and changes nothing.
        if (BR.profile == variableId) {
            setProfile((UserProfile) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((UserProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProfile(UserProfile profile) {
        mProfile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new profile before the rebind is scheduled.
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    public void setViewModel(UserProfileViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under one lock means a setter that runs during the pass
        // sets a fresh bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into finals so the lambdas capture this pass's view model, even if a setter
        // replaces the field later.
        final UserProfile profile = mProfile;
        final UserProfileViewModel viewModel = mViewModel;
        // Bit 0x1 alone rebinds just the three texts; e.g. flags 0x1 leave the button listeners as
        // they are.
        if ((dirtyFlags & 0x1L) != 0) {
            ((TextView) views[1]).setText(profile == null ? null : profile.getFirstName());
            ((TextView) views[2]).setText(profile == null ? null : profile.getLastName());
            ((TextView) views[3]).setText(profile == null ? null : profile.getEmail());
        }
        // With a null view model the old listeners stay on the buttons, so flags 0x2 with no model
        // change nothing.
        if ((dirtyFlags & 0x2L) != 0 && viewModel != null) {
            ((View) views[4]).setOnClickListener(v -> viewModel.sendFeedback());
            ((View) views[5]).setOnClickListener(v -> viewModel.changeLanguage());
            ((View) views[6]).setOnClickListener(v -> viewModel.openContact());
        }
    }

    // 0x1: profile, 0x2: viewModel
    private long mDirtyFlags = 0xffffffffffffffffL;
}
