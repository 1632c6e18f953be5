/*
 * Lists unit collections in a card as data-bound rows below a header that stays in place. Each
 * setData call removes the old rows, then inflates one row per item. Each row is bound to the
 * value of getCurrency and to its item, with a divider between rows. BindingAdapter wires the
 * unitCollectionData attribute to setData.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.UnitCollection;

import java.util.List;

public class UnitCollectionsView extends CurrencyAwareCardView
{
    private LinearLayout container;

    public UnitCollectionsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UnitCollectionsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_unit_collections, this, true);

        container = findViewById(R.id.container);
    }

    public void setData(List<UnitCollection> data)
    {
        // keep the first child (the header) and drop the previously added rows
        container.removeViews(1, container.getChildCount() - 1);

        // After the removal above, a null or empty list leaves only the header.
        if(data == null || data.isEmpty())
        {
            return;
        }

        for(int i = 0; i < data.size(); ++i)
        {
            UnitCollection unitCollection = data.get(i);

            // Inflating with attach set to true appends the row to the end of the container.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.list_item_unit_collection, container, true);

            binding.setVariable(BR.currency, getCurrency());
            binding.setVariable(BR.unitCollection, unitCollection);
            // Applies the two variables now rather than on the next frame, so the row shows its
            // values as soon as it is added.
            binding.executePendingBindings();

            // Dividers go between rows only. Three items give row, divider, row, divider, row,
            // which is five children after the header.
            if(i < data.size() - 1)
            {
                addDivider();
            }
        }
    }

    private void addDivider()
    {
        View divider = new View(getContext());

        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));

        // One dp tall and as wide as the container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        container.addView(divider, layoutParams);
    }

    public static final class BindingAdapter
    {
        @androidx.databinding.BindingAdapter("unitCollectionData")
        public static void bindData(UnitCollectionsView view, List<UnitCollection> data)
        {
            view.setData(data);
        }
    }
}
