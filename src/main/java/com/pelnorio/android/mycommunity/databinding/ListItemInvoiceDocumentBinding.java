/*
 * Base type for an invoice document row. It exposes four text views and two image views, among
 * them the downloaded and file-type images, as public final fields. It keeps the bound
 * InvoiceDocument in mInvoiceDocument for a subclass to render.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.InvoiceDocument;

public abstract class ListItemInvoiceDocumentBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final ImageView downloadedImage;
    public final ImageView fileTypeImage;
    public final TextView createdInfoText;
    public final TextView fileNameText;
    public final TextView status;
    protected InvoiceDocument mInvoiceDocument;

    /**
     * Each view argument is stored once in the field of the same name, and localFieldCount is
     * passed unchanged to ViewDataBinding.
     */
    protected ListItemInvoiceDocumentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView descriptionText, ImageView downloadedImage, ImageView fileTypeImage, TextView createdInfoText,
            TextView fileNameText, TextView status) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.downloadedImage = downloadedImage;
        this.fileTypeImage = fileTypeImage;
        this.createdInfoText = createdInfoText;
        this.fileNameText = fileNameText;
        this.status = status;
    }
}
