/*
 * Shows a full-screen, non-cancelable dialog that switches between a loading view and an error
 * view while a fetch runs, and forwards retry and close to a listener. The caller sets the
 * listener and calls showError when a fetch fails. Tapping the error view switches back to loading
 * and then asks the listener to retry. Visibility changes are posted to the main looper and skip
 * views not yet created, so showError may be called from any thread.
 */
package com.pelnorio.android.mycommunity.core.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.pelnorio.android.mycommunity.R;

public class PropertyFetchFailureDialog extends DialogFragment{

  public interface PropertyFetchFailureDialogListener {
    void onClose();
    void onRetry();
  }

  public static final String TAG = PropertyFetchFailureDialog.class.getSimpleName();
  private View loadingView;
  private View errorView;
  private PropertyFetchFailureDialogListener listener;

  public PropertyFetchFailureDialog() {
    // Set in the constructor so the dialog cannot be dismissed by back or an outside touch; the
    // close button is the only way out.
    setCancelable(false);
  }

  /**
   * The listener is a plain field, so a copy recreated by the framework has none until this is
   * called again.
   */
  public void setListener(PropertyFetchFailureDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Full-screen in the app's light theme, without a title bar.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_property_fetch_failure, container, false);

    loadingView = rootView.findViewById(R.id.loading);
    errorView = rootView.findViewById(R.id.error);
    errorView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The loading view is shown before onRetry is called, so a failure reported during the
        // retry is not hidden by it.
        showLoading();
        if (listener != null) listener.onRetry();
      }
    });
    rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Close only notifies the listener; the dialog stays on screen until the listener
        // dismisses it.
        if (listener != null) listener.onClose();
      }
    });
    return rootView;
  }

  public void showError() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        // Null checks make a call before onCreateView has run do nothing.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (errorView != null) errorView.setVisibility(View.VISIBLE);
      }
    });
  }

  private void showLoading() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        if (errorView != null) errorView.setVisibility(View.GONE);
      }
    });
  }
}
