/*
 * Holds the claim description and the list of attached file metadata that a summary step layout
 * turns into text. Subclasses implement both setters; the one shown builds the summary only once
 * both values are present.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.FileMetaDataBean;
import java.util.List;

public abstract class FragmentSummaryStepBinding extends ViewDataBinding {
    protected ClaimDescription mDescription;
    /**
     * Null until setFiles is called.
     */
    protected List<FileMetaDataBean> mFiles;

    protected FragmentSummaryStepBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDescription(ClaimDescription description);

    public abstract void setFiles(List<FileMetaDataBean> files);
}
