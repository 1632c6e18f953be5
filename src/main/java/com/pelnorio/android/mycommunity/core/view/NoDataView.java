/*
 * Empty-state panel: a vertical stack of an icon, a label and an optional action button. It is
 * configured from XML attributes when inflated and can be adjusted afterwards through setters that
 * each change a single child.
 */
package com.pelnorio.android.mycommunity.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnorio.android.mycommunity.R;

public class NoDataView extends LinearLayout {

    private ImageView iconView;
    private TextView labelView;
    private Button actionButton;

    /**
     * Delegates with no default style attribute, so XML inflation goes through the same setup as
     * the three-argument form.
     */
    public NoDataView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr, 0);
    }

    private void initView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.no_data_view_background));
        LayoutInflater.from(context).inflate(R.layout.merge_no_data_view, this, true);

        // These casts depend on the merge layout adding the icon, label and button in exactly this
        // order; a different order makes them fail.
        iconView = (ImageView) getChildAt(0);
        labelView = (TextView) getChildAt(1);
        actionButton = (Button) getChildAt(2);

        // No default style resource is used, since defStyleRes is 0. The finally block recycles
        // the TypedArray even when a setter throws, because a TypedArray must be recycled after
        // use.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NoDataView, defStyleAttr, defStyleRes);
        try {
            // attribute indices within R.styleable.NoDataView
            int imageResourceId = styledAttributes.getResourceId(R.styleable.NoDataView_image, -1);
            iconView.setImageResource(imageResourceId);

            String labelText = styledAttributes.getString(R.styleable.NoDataView_label);
            labelView.setText(labelText);

            // The button stays hidden unless hasActionButton is true. GONE removes it from layout,
            // so the label then sits at the bottom of the stack.
            boolean hasActionButton = styledAttributes.getBoolean(R.styleable.NoDataView_hasActionButton, false);
            if (hasActionButton) {
                String actionButtonLabel = styledAttributes.getString(R.styleable.NoDataView_actionButtonLabel);
                actionButton.setVisibility(VISIBLE);
                actionButton.setText(actionButtonLabel);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        } finally {
            styledAttributes.recycle();
        }

    }

    public void setIcon(final int iconResId) {
        iconView.setImageResource(iconResId);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setLabel(final int labelResId) {
        labelView.setText(labelResId);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the button's space is freed as well.
     */
    public void setActionButtonVisibility(final boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionButtonListener(final View.OnClickListener onActionListener) {
        actionButton.setOnClickListener(onActionListener);
    }

}
