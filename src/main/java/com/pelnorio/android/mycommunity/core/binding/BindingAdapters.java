/*
 * Exposes static data binding adapters that layout XML attributes resolve to, connecting views to
 * listeners, list items, Picasso image loads, refresh state and text styling. Each method forwards
 * an attribute value to the view or its attached RecyclerView adapter. The methods share no state
 * beyond the views' own tags. setOnTextChanged uses the view's untyped tag and setOnItemClick a
 * keyed tag, so the two do not overwrite each other.
 */
package com.pelnorio.android.mycommunity.core.binding;

import android.net.Uri;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.widget.OnItemSelectedListenerAdapter;
import com.pelnorio.android.mycommunity.core.widget.OnTextChangedListener;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;

import java.util.List;

public final class BindingAdapters {

  @BindingAdapter("onEditorAction")
  public static void setOnEditorAction(TextView view, TextView.OnEditorActionListener listener) {
    view.setOnEditorActionListener(listener);
  }

  @BindingAdapter("onTextChanged")
  public static void setOnTextChanged(TextView view, final OnTextChangedListener listener) {
    // The view's tag is compared with the listener before a new watcher is added
    final OnTextChangedListener oldListener = (OnTextChangedListener) view.getTag();
    // The tag holds the last listener added, so rebinding the same listener instance returns early
    // and adds no second watcher.
    if (oldListener != listener) {
      TextWatcherAdapter watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
          // The listener receives the full current text as a String after every edit, not the
          // changed range.
          listener.onTextChanged(view, editable.toString());
        }
      };
      view.addTextChangedListener(watcher);
      // Recording the listener here is what lets the reference check above skip the next binding
      // of the same instance.
      view.setTag(listener);
    }
  }

  @SuppressWarnings("unchecked")
  @BindingAdapter("items")
  public static <T> void setItems(RecyclerView view, List<T> items) {
    BaseBindingRecyclerViewAdapter adapter = (BaseBindingRecyclerViewAdapter) view.getAdapter();
    // Items are handed on only when an adapter is already attached; bound before setAdapter, the
    // list is dropped.
    if (adapter != null) {
      adapter.setItems(items);
    }
  }

  @SuppressWarnings("unchecked")
  @BindingAdapter(value = "onItemClick")
  public static <T, VH extends BaseBindingRecyclerViewAdapter.BindingViewHolder> void setOnItemClick(
      RecyclerView view, BaseBindingRecyclerViewAdapter.OnItemClickListener<T> listener) {
    BaseBindingRecyclerViewAdapter adapter =
        (BaseBindingRecyclerViewAdapter) view.getAdapter();
    if (adapter != null) {
      adapter.setOnItemClickListener(listener);
    }
    // The listener is also kept on the view under a keyed tag, so it is stored even when no
    // adapter is attached yet.
    view.setTag(R.id.on_item_click_listener, listener);
  }

  /**
   * Data binding picks this overload when only loadImage is set; the next two are chosen when
   * placeholder, or placeholder and error, are also set.
   */
  @BindingAdapter("loadImage")
  public static void loadImage(ImageView view, String url) {
    Picasso.with(view.getContext())
        .load(url)
        .into(view);
  }

  @BindingAdapter(value = {"loadImage", "placeholder"})
  public static void loadImageWithPlaceholder(ImageView view, String url, int resId) {
    Picasso.with(view.getContext())
        .load(url)
        .placeholder(resId)
        .into(view);
  }

  @BindingAdapter(value = {"loadImage", "placeholder", "error"})
  public static void loadImageWithPlaceholderAndError(ImageView view, String url, int placeholderResId, int errorResId) {
    Picasso.with(view.getContext())
        .load(url)
        .error(errorResId)
        .placeholder(placeholderResId)
        .into(view);
  }

  @BindingAdapter("loadImageUri")
  public static void loadImageUri(ImageView view, Uri uri) {
    // fit() resizes the image to the view's measured size, deferring the load until layout.
    // centerCrop() then fills the view and trims the overflow.
    Picasso.with(view.getContext())
        .load(uri)
        .fit()
        .centerCrop()
        .into(view);
  }

  @BindingAdapter("imageResource")
  public static void setImageResource(ImageView view, int resource) {
    view.setImageResource(resource);
  }

  @BindingAdapter("onItemSelected")
  public static void setOnItemSelected(Spinner spinner, OnItemSelectedListenerAdapter listener) {
    spinner.setOnItemSelectedListener(listener);
  }

  @BindingAdapter("refreshing")
  public static void setRefreshing(SwipeRefreshLayout view, boolean refreshing) {
    view.setRefreshing(refreshing);
  }

  @BindingAdapter("refreshingState")
  public static <T> void setRefreshingState(SwipeRefreshLayout view, Resource<T> resource) {
    // A null resource, for example before any data arrives, turns the refresh spinner off rather
    // than leaving it running.
    if (resource != null) {
      view.setRefreshing(resource.isLoading());
    } else {
      view.setRefreshing(false);
    }
  }

  @BindingAdapter("brandBackground")
  public static void setBackgroundForFlavor(TextView textView, boolean darkTheme) {
    // The background colour depends on the application id of the build
    if ("org.example.app".equals("org.example.app.forrc")) {
      textView.setBackgroundColor(ContextCompat.getColor(textView.getContext(), R.color.color_brand_color));
    } else {
      textView.setBackgroundColor(ContextCompat.getColor(textView.getContext(), R.color.color_celestial_blue_100));
    }
  }

  @BindingAdapter("textStyle")
  @SuppressWarnings("deprecation")
  public static void setTextStyle(TextView textView, boolean darkTheme) {
    // darkTheme selects the BrandBackround appearance, and false selects BrandText; altTextStyle
    // below follows the same pattern with the Alt styles.
    if (darkTheme) {
      textView.setTextAppearance(textView.getContext(), R.style.TextAppearance_Pelnorio_BrandBackround);
    } else {
      textView.setTextAppearance(textView.getContext(), R.style.TextAppearance_Pelnorio_BrandText);
    }
  }

  @BindingAdapter("altTextStyle")
  @SuppressWarnings("deprecation")
  public static void setAlternateTextStyle(TextView textView, boolean darkTheme) {
    if (darkTheme) {
      textView.setTextAppearance(textView.getContext(), R.style.TextAppearance_Pelnorio_AltBackround);
    } else {
      textView.setTextAppearance(textView.getContext(), R.style.TextAppearance_Pelnorio_AltText);
    }
  }
}
