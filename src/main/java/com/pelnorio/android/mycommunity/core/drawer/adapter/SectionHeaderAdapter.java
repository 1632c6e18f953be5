/*
 * A RecyclerView adapter for section header items that shows each item's selection state on its
 * image and text. Each item stores its own selected flag through SelectableItem, and the adapter
 * reads that flag whenever a row is bound. A full bind applies the coloured or grey look at once.
 * A bind with a payload animates the change instead. selectItem and clearSelection change the
 * flags and then trigger these two kinds of rebind, so a newly selected row animates while the row
 * it replaces turns grey without animation.
 */
package com.pelnorio.android.mycommunity.core.drawer.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * An adapter for rendering sections' header list items.
 */
public class SectionHeaderAdapter<T extends SectionHeaderAdapter.SelectableItem> extends BaseBindingRecyclerViewAdapter<T> {

  /**
   * The one layout inflated for every row; inflateItemView ignores viewType.
   */
  private final int layoutResId;
  private final int bindingVariableId;

  public SectionHeaderAdapter(int bindingVariableId, int layoutResourceId) {
    this.bindingVariableId = bindingVariableId;
    this.layoutResId = layoutResourceId;
  }

  @Override
  protected View inflateItemView(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return inflater.inflate(layoutResId, parent, false);
  }

  @Override
  protected BindingViewHolder createBindingViewHolder(View rootView, int bindingVariableId) {
    return createViewHolder(rootView, bindingVariableId);
  }

  /**
   * Subclasses can override this to supply their own holder subclass. The holder gets the variable
   * id passed to the adapter's constructor, not the argument.
   */
  protected SectionHeaderViewHolder createViewHolder(View rootView, int bindingVariableId) {
    return new SectionHeaderViewHolder(rootView, this.bindingVariableId);
  }

  /**
   * RecyclerView calls this overload and the BindingViewHolder one for full binds. Both forward to
   * bindHeader, so every holder this adapter handles must be a SectionHeaderViewHolder or the cast
   * throws.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHeader(((SectionHeaderViewHolder) holder), position);
  }

  @Override
  public void onBindViewHolder(BindingViewHolder holder, int relativePosition) {
    bindHeader((SectionHeaderViewHolder) holder, relativePosition);
  }

  /**
   * A full bind shows the selection state without animation. This is the path taken on first
   * display and after the payload-free notifyItemChanged in clearSelection.
   */
  public void bindHeader(SectionHeaderViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    updateSelectionState(holder, false);
  }

  /**
   * RecyclerView calls this overload for partial updates that carry payloads.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    bindHeaderPayloads(((SectionHeaderViewHolder) holder), position, payloads);
  }

  /**
   * selectItem posts the payload true, so a non-empty payload list means the selection changed and
   * should be animated. With no payloads, only the base bind runs here.
   */
  public void bindHeaderPayloads(SectionHeaderViewHolder holder, int position, List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);
    if (payloads != null && payloads.size() > 0) {
      updateSelectionState(holder, true);
    }
  }

  private void updateSelectionState(SectionHeaderViewHolder holder, boolean animate) {
    // The item is looked up by the holder's current adapter position, not the position argument.
    // When no item is found, the views keep whatever look they had.
    final T item = getItem(holder.getAdapterPosition());
    if (item == null) {
      return;
    }

    if (item.isItemSelected()) {
      if (animate) {
        holder.animateToColor();
      } else {
        holder.applyColoredState();
      }
    } else {
      if (animate) {
        holder.animateToGrey();
      } else {
        holder.applyGreyState();
      }
    }
  }

  @Override
  protected void bindItem(BindingViewHolder holder, View view, T item) {
    bindItem(((SectionHeaderViewHolder) holder), view, item);
  }

  protected void bindItem(SectionHeaderViewHolder holder, View view, T item) {
    super.bindItem(holder, view, item);
  }

  public int indexOf(T item) {
    return getItems().indexOf(item);
  }

  /**
   * Clearing runs before the new flag is set, so the old row rebinds grey with no animation and
   * only the new row animates. For example, with item 0 selected, selecting 2 fully rebinds row 0
   * as grey, then rebinds row 2 with a payload and animates it to colour.
   */
  public void selectItem(int position, T item) {
    clearSelection();
    item.setItemSelected(true);
    notifyItemChanged(position, true);
  }

  /**
   * Each selected item found costs one more linear indexOf over the list to locate the row to
   * refresh.
   */
  public void clearSelection() {
    final List<T> items = getItems();
    if (items == null) {
      return;
    }

    for (T item : getItems()) {
      if (item.isItemSelected()) {
        item.setItemSelected(false);
        notifyItemChanged(items.indexOf(item));
      }
    }
  }

  static class SectionHeaderViewHolder extends BindingViewHolder {

    private final CircleImageView imageView;
    private final TextView titleView;
    private final TextView subtitleView;

    SectionHeaderViewHolder(View itemView, int bindingVariableId) {
      super(itemView, bindingVariableId);

      imageView = itemView.findViewById(R.id.image);
      titleView = itemView.findViewById(R.id.header);
      subtitleView = itemView.findViewById(R.id.subtitle);

      // A new holder starts grey, so it looks unselected until a bind sets its state.
      applyGreyState();
    }

    /**
     * A saturation of 1 keeps the image's own colours; 0 in applyGreyState renders it in
     * greyscale. Neither static method touches the border width that the animations change.
     */
    private void applyColoredState() {
      ColorMatrix matrix = new ColorMatrix();
      matrix.setSaturation(1);
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

      imageView.setColorFilter(filter);
      setTextAppearanceCompat(titleView, R.style.TextPrimary);
      setTextAppearanceCompat(subtitleView, R.style.TextPrimary);
    }

    private void applyGreyState() {
      ColorMatrix matrix = new ColorMatrix();
      matrix.setSaturation(0);
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

      imageView.setColorFilter(filter);
      setTextAppearanceCompat(titleView, R.style.TextSecondary);
      setTextAppearanceCompat(subtitleView, R.style.TextSecondary);
    }

    private void animateToColor() {
      setTextAppearanceCompat(titleView, R.style.TextPrimary);
      setTextAppearanceCompat(subtitleView, R.style.TextPrimary);

      final Resources resources = itemView.getContext().getResources();
      new HeaderImageAnimator(imageView)
          .setSaturationRange(0, 1)
          .setBorderWidthRange(0, (int) resources.getDimension(R.dimen.border_width))
          .start();
    }

    private void animateToGrey() {
      // The animated grey path uses the Light text style, while applyGreyState uses TextSecondary.
      setTextAppearanceCompat(titleView, R.style.TextSecondary_Light);
      setTextAppearanceCompat(subtitleView, R.style.TextSecondary_Light);

      final Resources resources = itemView.getContext().getResources();
      new HeaderImageAnimator(imageView)
          .setSaturationRange(1, 0)
          .setBorderWidthRange((int) resources.getDimension(R.dimen.border_width), 0)
          .start();
    }

    /**
     * API 23 added the single-argument setTextAppearance; older versions need the Context
     * overload. A missing view is skipped, because the layout may not have every id.
     */
    private void setTextAppearanceCompat(TextView textView, @StyleRes int textAppearance) {
      if (textView == null) {
        return;
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        textView.setTextAppearance(textAppearance);
      } else {
        textView.setTextAppearance(textView.getContext(), textAppearance);
      }
    }

    /**
     * Runs the image's saturation and border-width changes in parallel for one selection change.
     * The setters return this so calls can be chained before start.
     */
    private class HeaderImageAnimator {
      private CircleImageView imageView;
      private float startSaturation;
      private float endSaturation;
      private float currentSaturation;

      private int startBorderWidth;
      private int endBorderWidth;

      private HeaderImageAnimator(CircleImageView imageView) {
        this.imageView = imageView;
      }

      HeaderImageAnimator setSaturationRange(float from, float to) {
        this.startSaturation = from;
        this.endSaturation = to;
        // currentSaturation stays at the start value; the update listener works out each frame
        // from it.
        this.currentSaturation = this.startSaturation;
        return this;
      }

      HeaderImageAnimator setBorderWidthRange(int from, int to) {
        this.startBorderWidth = from;
        this.endBorderWidth = to;
        return this;
      }

      void start() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startSaturation, endSaturation);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            // Only the animated fraction is used, not the animator's value. Going 0→1 gives |0 −
            // f| = f, rising from 0 to 1. Going 1→0 gives |1 − f|, so f = 0.25 yields 0.75.
            float nextSaturation = Math.abs(currentSaturation - fraction);

            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(nextSaturation);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            SectionHeaderViewHolder.this.imageView.setColorFilter(filter);
          }
        });

        // The property name "borderWidth" makes the animator call CircleImageView's setBorderWidth
        // on each frame.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofInt(SectionHeaderViewHolder.this.imageView, "borderWidth", startBorderWidth, endBorderWidth);

        AnimatorSet animatorSet = new AnimatorSet();
        // The duration set on the AnimatorSet overrides both children, so saturation and border
        // finish together after the platform's short animation time.
        animatorSet.setDuration(imageView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
        animatorSet.playTogether(valueAnimator, objectAnimator);
        animatorSet.start();
      }
    }
  }

  /**
   * Implemented by the adapter's item type so that selection lives on the items and survives
   * rebinding.
   */
  public interface SelectableItem {
    boolean isItemSelected();

    void setItemSelected(boolean itemSelected);
  }
}
