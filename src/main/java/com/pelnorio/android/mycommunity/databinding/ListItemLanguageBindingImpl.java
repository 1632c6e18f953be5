/*
 * Binds a Language and a selection flag to a row with an indicator image and the language name.
 * Each setter ORs its own bit, 0x1 for the language and 0x2 for the selection, and requests a
 * rebind. executeBindings takes and clears the flags and updates only what changed, because the
 * name depends only on the language and the image only on the selection. The full-rebind bit 0x4
 * passes both masks.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Language;

public class ListItemLanguageBindingImpl extends ListItemLanguageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view in this row has a binding expression, so none is found by id.
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;

    public ListItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout, the image and the name text, each held in a field of this
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and 0x6 masks, so both views are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.language == variableId) {
            setLanguage((Language) variable);
        }
        else if (BR.selected == variableId) {
            // A value that is not a Boolean fails at the cast, while null is accepted and later
            // treated as not selected.
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguage(Language Language) {
        this.mLanguage = Language;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        // Null is allowed here; safeUnbox in executeBindings turns it into false.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Language language = mLanguage;
        Boolean selected = mSelected;
        String languageLanguageName = null;
        boolean selectedUnboxed = false;
        Drawable selectionDrawable = null;

        // Worked example: setSelected(true) leaves 0x2, and 0x2 & 0x5 is 0, so the name is
        // untouched. Meanwhile 0x2 & 0x6 is 0x2, so the image is redrawn.
        if ((dirtyFlags & 0x5L) != 0) {



                if (language != null) {
                    languageLanguageName = language.getLanguageName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null selection unboxes to false and so gets the unselected drawable.
                selectedUnboxed = safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedUnboxed) {
                        // 0x10 records selected and 0x8 unselected.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // checked or unchecked indicator depending on the selection
                selectionDrawable = selectedUnboxed ? getDrawableFromResource(this.mboundView1, R.drawable.ic_language_selected) : getDrawableFromResource(this.mboundView1, R.drawable.ic_language_unselected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, selectionDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, languageLanguageName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }

    // 0x1: language changed, 0x2: selected changed, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
