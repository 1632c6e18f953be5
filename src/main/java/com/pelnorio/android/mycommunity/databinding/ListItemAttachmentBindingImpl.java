/*
 * Binds an attachment and a folder path to a row holding an icon and a name. Both the typed
 * setters and setVariable store the value and call invalidateAll, which sets the dirty flag and
 * requests a rebind. executeBindings clears the flag, picks the icon from the file type and builds
 * the highlighted name. Either variable can change first, because each pass reads both fields.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.core.util.FileUtils;
import com.pelnorio.android.mycommunity.core.util.HighlightUtils;
import com.pelnorio.android.mycommunity.data.entity.Attachment;

/**
 * An attachment row: the icon of its file type and its name, with the folder path (the list's
 * search query) highlighted in it. A row not yet loaded (null attachment) is left as it is.
 */
public class ListItemAttachmentBindingImpl extends ListItemAttachmentBinding {
    /**
     * Icon view from slot 1; its image is chosen from the attachment's file type.
     */
    private final ImageView mboundView1;
    private final TextView mboundView2;

    public ListItemAttachmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so mapBindings fills the three slots from the layout alone; only
        // slots 1 and 2 are used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ListItemAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Delegates to the typed setters so every path ends in invalidateAll; an unknown id
        // returns false.
        if (BR.folderPath == variableId) {
            setFolderPath((String) variable);
        } else if (BR.attachment == variableId) {
            setAttachment((Attachment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFolderPath(String folderPath) {
        this.mFolderPath = folderPath;
        invalidateAll();
    }

    @Override
    public void setAttachment(Attachment attachment) {
        this.mAttachment = attachment;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a change made during this pass schedules another rebind.
            mDirtyFlags = 0;
        }
        if (mAttachment != null) {
            // FileUtils.getFileIcon maps the file type to a drawable resource id.
            mboundView1.setImageResource(FileUtils.getFileIcon(mAttachment.getFileType()));
            // The highlight needs a Context, taken from the root view; the folder path is passed
            // as is, null included.
            mboundView2.setText(HighlightUtils.highlight(getRoot().getContext(), mAttachment.getFileName(), mFolderPath));
        }
    }

    /**
     * Starts with all bits set; invalidateAll narrows this to 0x1, the one bit in use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
