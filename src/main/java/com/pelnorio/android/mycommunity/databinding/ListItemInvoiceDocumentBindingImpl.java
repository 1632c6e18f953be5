/*
 * Binds one InvoiceDocument to a row with a file-type icon, a downloaded marker, the file name, an
 * optional description and a line combining the creation date with the creator. setInvoiceDocument
 * sets bit 0x1 and requests a rebind. When bit 0x1 or the full-rebind bit 0x2 is present,
 * executeBindings takes and clears the flags and reads the document's properties once. It then
 * derives visibilities, the icon and the texts from them and writes all the views together. With
 * no document every property keeps its default, and the row is rewritten from those defaults.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.core.util.FileUtils;
import com.pelnorio.android.mycommunity.core.util.ValidationUtils;
import com.pelnorio.android.mycommunity.data.entity.InvoiceDocument;

public class ListItemInvoiceDocumentBindingImpl extends ListItemInvoiceDocumentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The status view has no binding expression and is located by id into slot 6.
        sViewsWithIds.put(R.id.status, 6);
    }
    private final RelativeLayout mboundView0;

    public ListItemInvoiceDocumentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root layout at 0, bound views at 1 to 5 and the status view at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemInvoiceDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor rather than slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        this.descriptionText.setTag(null);
        this.downloadedImage.setTag(null);
        this.fileTypeImage.setTag(null);
        this.createdInfoText.setTag(null);
        this.fileNameText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies every 0x3 mask, so every view is refreshed.
                mDirtyFlags = 0x2L;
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
        // Only the invoiceDocument variable is accepted; other ids return false.
        boolean variableSet = true;
        if (BR.invoiceDocument == variableId) {
            setInvoiceDocument((InvoiceDocument) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoiceDocument(InvoiceDocument InvoiceDocument) {
        this.mInvoiceDocument = InvoiceDocument;
        synchronized(this) {
            // The flag is set under the lock shared with executeBindings, so the change is picked
            // up by the running pass or by the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invoiceDocument);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags that arrive while the views are being updated stay in the field and cause
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String invoiceDocumentCreatedBy = null;
        boolean descriptionValid = false;
        int descriptionVisibility = 0;
        String invoiceDocumentDescription = null;
        boolean invoiceDocumentDownloaded = false;
        int downloadedVisibility = 0;
        int fileTypeIconRes = 0;
        String invoiceDocumentFileType = null;
        long invoiceDocumentCreateDate = 0l;
        InvoiceDocument invoiceDocument = mInvoiceDocument;
        String invoiceDocumentFileName = null;
        String createDateString = null;
        String createdInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (invoiceDocument != null) {
                    invoiceDocumentCreatedBy = invoiceDocument.getCreatedBy();
                    invoiceDocumentDescription = invoiceDocument.getDescription();
                    invoiceDocumentDownloaded = invoiceDocument.isDownloaded();
                    invoiceDocumentFileType = invoiceDocument.getFileType();
                    invoiceDocumentCreateDate = invoiceDocument.getCreateDate();
                    invoiceDocumentFileName = invoiceDocument.getFileName();
                }
            // 0x8 records downloaded and 0x4 not downloaded.
            if((dirtyFlags & 0x3L) != 0) {
                if(invoiceDocumentDownloaded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // The description's visibility depends on ValidationUtils.isValid, and 0x20 or
                // 0x10 then records which branch applies.
                descriptionValid = ValidationUtils.isValid(invoiceDocumentDescription);
                downloadedVisibility = invoiceDocumentDownloaded ? View.VISIBLE : View.GONE;
                fileTypeIconRes = FileUtils.getFileIcon(invoiceDocumentFileType);
                // The formatted date becomes the first argument of document_created_info and the
                // creator the second.
                createDateString = DateUtils.formatDate(invoiceDocumentCreateDate, 0);
            if((dirtyFlags & 0x3L) != 0) {
                if(descriptionValid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // For example, a description that fails isValid gives 0x10 and a GONE description
                // view, while one that passes gives 0x20 and VISIBLE.
                descriptionVisibility = descriptionValid ? View.VISIBLE : View.GONE;
                createdInfo = createdInfoText.getResources().getString(R.string.document_created_info, createDateString, invoiceDocumentCreatedBy);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The description text is written even when its view is hidden, so the row never keeps
            // a previous document's text.
            TextViewBindingAdapter.setText(this.descriptionText, invoiceDocumentDescription);
            this.descriptionText.setVisibility(descriptionVisibility);
            // GONE hides the downloaded marker without leaving space for it.
            this.downloadedImage.setVisibility(downloadedVisibility);
            // The icon resource comes from FileUtils.getFileIcon for the file type and is applied
            // through the app's own setImageResource adapter.
            BindingAdapters.setImageResource(this.fileTypeImage, fileTypeIconRes);
            TextViewBindingAdapter.setText(this.createdInfoText, createdInfo);
            TextViewBindingAdapter.setText(this.fileNameText, invoiceDocumentFileName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field change callbacks never request a rebind.
        return false;
    }

    // 0x1: invoiceDocument changed, 0x2: full rebind, higher bits select branches of the visibility expressions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
