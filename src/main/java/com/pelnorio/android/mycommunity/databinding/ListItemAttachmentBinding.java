/*
 * Abstract binding for an attachment row that holds a folder path and an attachment. Its subclass
 * binds them to an icon and a name text through the two setters.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Attachment;

public abstract class ListItemAttachmentBinding extends ViewDataBinding {
    /**
     * The text that the subclass highlights inside the file name; it may be null.
     */
    protected String mFolderPath;
    /**
     * Null for a row not yet loaded.
     */
    protected Attachment mAttachment;

    protected ListItemAttachmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Implementations store the path and rebind the row.
     */
    public abstract void setFolderPath(String folderPath);

    /**
     * Implementations store the attachment and rebind the row.
     */
    public abstract void setAttachment(Attachment attachment);
}
