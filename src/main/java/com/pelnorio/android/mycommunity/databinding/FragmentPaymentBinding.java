/*
 * Base binding type for the payment screen, whose only bound view is a WebView exposed as webView
 * and supplied by the subclass constructor.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPaymentBinding extends ViewDataBinding {
    public final WebView webView;

    protected FragmentPaymentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
