/*
 * Shows a full-screen progress dialog that can't be cancelled by the user, for one download id. It
 * has a bar and a percentage text running from 0 to 100, plus a cancel button that reports that id
 * to the listener. setProgress and animateToComplete both animate from the bar's current value to
 * a target, and any animation still running is cancelled first, so only the latest target is
 * animated. animateToComplete also calls back once the bar reaches 100. The download id is stored
 * in the arguments bundle and survives recreation, while the listener is a plain field that the
 * host must set again.
 */
package com.pelnorio.android.mycommunity.core.download.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.pelnorio.android.mycommunity.R;

import java.util.Locale;

public class DownloadProgressDialogFragment extends DialogFragment {

    private static final String PARAM_DOWNLOAD_ID = "param_download_id";
    /**
     * BaseDownloadableFragment looks up its single progress dialog by this tag, both to update it
     * and to check that it exists.
     */
    public static String TAG = "download_progress_dialog";
    private ProgressBar progressBar;
    private TextView percentText;
    private DownloadListener listener;
    private long downloadId;
    private AnimatorSet animatorSet;

    public static DownloadProgressDialogFragment newInstance(final DownloadListener listener,
            final long downloadId) {
        DownloadProgressDialogFragment fragment = new DownloadProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(PARAM_DOWNLOAD_ID, downloadId);
        fragment.setArguments(arguments);

        fragment.listener = listener;
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Pelnorio_Dialog_NoDim);
        // Because the dialog can't be cancelled, back presses and outside taps don't close it, and
        // the cancel button is the only way out for the user.
        fragment.setCancelable(false);

        return fragment;
    }

    public void setListener(final DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle safeArguments = getArguments();
        downloadId = safeArguments.getLong(PARAM_DOWNLOAD_ID);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_download_progress, null);
        progressBar = view.findViewById(R.id.progress);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        percentText = view.findViewById(R.id.text_percent);
        // A null Locale means String.format applies no localization, so 0 prints as "0%".
        percentText.setText(String.format((Locale) null, "%d%%", 0));


        Button cancelButton = view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCancel();
            }
        });

        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .create();
    }

    @Override
    public void onResume() {
        // This runs before super.onResume, after the dialog has been created. Each time the
        // fragment resumes, the window is stretched to fill the screen and its background is set
        // again.
        final ViewGroup.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        getDialog().getWindow()
                .setAttributes((android.view.WindowManager.LayoutParams) attributes);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.search_text_color)));

        super.onResume();
    }

    public void animateToComplete(final OnMaxProgressListener listener) {
        animateProgress(100, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
                listener.onMaxProgress();
            }
        });
    }

    public void setProgress(final int newProgress) {
        animateProgress(newProgress, null);
    }

    private void animateProgress(final int newProgress, final Animator.AnimatorListener listener) {
        if (animatorSet != null) {
            // Cancelling a running AnimatorSet also ends it, so a pending animateToComplete
            // callback fires at that moment.
            animatorSet.cancel();
        }

        // Animators need a looper thread; without one the values are set directly.
        if (Looper.myLooper() == null) {
            progressBar.setProgress(newProgress);
            percentText.setText(String.format((Locale) null, "%d%%", newProgress));
            if (listener != null) {
                listener.onAnimationEnd(animatorSet);
            }
            return;
        }

        // Both animators run from the bar's current progress to newProgress over the platform's
        // long animation time. The percent text follows the progress animator's values. For
        // example, at 40 a call with 75 counts the text up from 40% to 75%.
        final ObjectAnimator progressAnimator = ObjectAnimator
                .ofInt(progressBar, "progress", progressBar.getProgress(), newProgress);

        final ValueAnimator textAnimator = ValueAnimator.ofInt(progressBar.getProgress(), newProgress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                percentText.setText(String.format((Locale) null, "%d%%", animatedValue));
            }
        });

        animatorSet = new AnimatorSet().setDuration(
                getResources().getInteger(android.R.integer.config_longAnimTime));
        animatorSet.playTogether(progressAnimator, textAnimator);
        if (listener != null) {
            // The listener is added only for animateToComplete. Plain setProgress calls pass null
            // and get no callback.
            animatorSet.addListener(listener);
        }

        animatorSet.start();
    }

    /**
     * The id comes from the arguments, so after recreation cancel still reports the download this
     * dialog was created for.
     */
    private void notifyCancel() {
        if (listener != null) {
            listener.onCancel(downloadId);
        }
    }

    public interface OnMaxProgressListener {

        void onMaxProgress();
    }

    public interface DownloadListener {

        void onCancel(final long downloadId);
    }
}
