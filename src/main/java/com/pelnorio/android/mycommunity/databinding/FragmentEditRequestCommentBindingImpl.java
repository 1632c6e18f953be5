/*
 * Pushes what the user types in the description field into the view model's text. The listener is
 * added once in the constructor and reads the viewModel field on each change, so setting a new
 * view model redirects later edits without a rebind. executeBindings is empty, so in this binding
 * no value flows from the view model to the view.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.EditRequestCommentViewModel;

public class FragmentEditRequestCommentBindingImpl extends FragmentEditRequestCommentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.descriptionEdit, 1);
    }
    private EditRequestCommentViewModel viewModel;

    public FragmentEditRequestCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentEditRequestCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1]);
        // Two-way: what the user types goes back to the view model's text.
        descriptionEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Edits made before a view model is set are dropped, not stored.
                if (viewModel != null) {
                    // On every change, getText's value is replaced with the full current text.
                    viewModel.getText().setValue(editable.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 91 is accepted; any other id returns false.
        if (91 == variableId) {
            setViewModel((EditRequestCommentViewModel) variable);
        }
        return 91 == variableId;
    }

    @Override
    public void setViewModel(EditRequestCommentViewModel viewModel) {
        // No rebind or dirty flag is needed, because the text listener reads this field directly.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
