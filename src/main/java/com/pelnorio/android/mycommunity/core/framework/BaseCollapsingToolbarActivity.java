/*
 * Builds a screen with a collapsing app bar that holds a round header image, a blurred background
 * image, a title and a subtitle, on top of the toolbar screen it extends. onCreate binds the
 * views, fades the header image as the bar scrolls, sets the expanded title margin once layout is
 * done, tints the toolbar buttons and then calls the subclass's setupViews. loadImages only stores
 * a Runnable, and runPendingImageLoad posts it to a main-thread handler. That happens on every
 * onResume, so images requested during setupViews load when the screen resumes. When the
 * background image arrives it is blurred, the title colours are set, and the optional
 * ColorPaletteResolver is told the colour.
 */
package com.pelnorio.android.mycommunity.core.framework;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.view.BlurredImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseCollapsingToolbarActivity extends BaseToolbarActivity {

	protected BlurredImageView backgroundImage;
	protected CircleImageView headerImage;
	protected TextView subtitleView;

	private View titleAnchor;
	private CollapsingToolbarLayout collapsingToolbar;
	/**
	 * Holds at most one queued image load. Each loadImages call replaces it, and
	 * runPendingImageLoad clears it before posting, so a queued load runs once.
	 */
	private Runnable pendingImageLoad;
	private Handler handler;
	/**
	 * Optional listener; it stays null unless setColorResolver is called, and it is checked before
	 * each use.
	 */
	private ColorPaletteResolver colorResolver;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_collapsing_toolbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handler = new Handler(Looper.getMainLooper());

		headerImage = findViewById(R.id.profile_image);
		backgroundImage = findViewById(R.id.header_image);
		titleAnchor = findViewById(R.id.title_anchor);
		collapsingToolbar = findViewById(R.id.collapsing_toolbar);
		subtitleView = findViewById(R.id.sub_title);

		AppBarLayout appBarLayout = findViewById(R.id.appbar);
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// Opacity falls from 1 when fully expanded to 0 when fully collapsed; with a
				// scroll range of 200 px and an offset of -50 it is 1 - 50/200 = 0.75.
				float opacity = 1.0f - ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
				headerImage.setAlpha(opacity);
			}
		});

		// Posted so it runs after layout, when getBottom and getTop hold real positions rather
		// than the zeros they have during onCreate.
		collapsingToolbar.post(new Runnable() {
			@Override
			public void run() {
				// With the anchor bottom at 300, the subtitle top at 260 and a 16 px
				// space_below_title, the expanded title margin becomes 40 + 16 = 56 px.
				int imageMarginBottom = titleAnchor.getBottom() - subtitleView.getTop();
				int spaceBelowTitle = getResources().getDimensionPixelSize(R.dimen.space_below_title);
				int titleMarginBottom = imageMarginBottom + spaceBelowTitle;

				collapsingToolbar.setExpandedTitleMarginBottom(titleMarginBottom);
			}
		});

		// toolbar was set by BaseToolbarActivity.onCreate inside super.onCreate; only buttons
		// present at this point are tinted.
		tintToolbarButtons(toolbar, R.color.primary_inverted_default_color);
		setupViews();
	}

	protected abstract void setupViews();

	@Override
	protected void onResume() {
		super.onResume();

		runPendingImageLoad();
	}

	/**
	 * Does nothing if the views are not bound yet. A null or empty subtitle is made INVISIBLE, so
	 * the view keeps its layout space.
	 */
	public void setTitles(String title, String subTitle) {
		if (collapsingToolbar != null && subtitleView != null) {
			collapsingToolbar.setTitle(title);

			if (TextUtils.isEmpty(subTitle)) {
				subtitleView.setVisibility(View.INVISIBLE);
			} else {
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText(subTitle);
			}
		}
	}

	public void setColorResolver(ColorPaletteResolver colorResolver) {
		this.colorResolver = colorResolver;
	}

	/**
	 * The field is cleared before posting, so a later onResume does not repeat the same load;
	 * before onCreate the handler is null and the load stays queued.
	 */
	protected void runPendingImageLoad() {
		if (handler != null && pendingImageLoad != null) {
			final Runnable load = pendingImageLoad;
			pendingImageLoad = null;

			handler.post(load);
		}
	}

	/**
	 * Nothing is fetched here. The load waits for runPendingImageLoad, and a newer call replaces a
	 * load that has not run yet.
	 */
	protected void loadImages(final String headerUrl, final String backgroundUrl) {
		pendingImageLoad = new Runnable() {
			@Override
			public void run() {
				Picasso.with(BaseCollapsingToolbarActivity.this).load(headerUrl)
						.placeholder(R.drawable.avatar_placeholder)
						.error(R.drawable.avatar_placeholder)
						.into(headerImage);

				// Once the image has been loaded, its Bitmap is used to pick the title colors.
				Picasso.with(BaseCollapsingToolbarActivity.this).load(backgroundUrl)
						.into(backgroundImage, new Callback() {
							@Override
							public void onSuccess() {
								backgroundImage.setBlurRadius(10.0F);

								Bitmap bitmap = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();

								// Get a color based on the colors of the bottom half of the image
								Palette.from(bitmap)
										.setRegion(0, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight())
										.generate(new Palette.PaletteAsyncListener() {
											@Override
											public void onGenerated(Palette palette) {
												// The swatch result is not used; the default title color applies instead
												palette.getDarkVibrantColor(Color.WHITE);

												// The same fixed colour goes to both title states
												// and to the resolver, whatever the palette
												// contains.
												int titleColor = ContextCompat.getColor(BaseCollapsingToolbarActivity.this, R.color.primary_inverted_default_color);

												collapsingToolbar.setExpandedTitleColor(titleColor);
												collapsingToolbar.setCollapsedTitleTextColor(titleColor);

												if (colorResolver != null) {
													colorResolver.onColorResolved(titleColor);
												}
											}
										});
							}

							@Override
							public void onError() {
								// On failure the background gets a plain colour and the titles use
								// amount_zero; the resolver is not called on this path.
								int defaultTextColor = ContextCompat.getColor(BaseCollapsingToolbarActivity.this, R.color.amount_zero);
								backgroundImage.setBackgroundColor(ContextCompat.getColor(BaseCollapsingToolbarActivity.this, R.color.profile_background_color));

								collapsingToolbar.setExpandedTitleColor(defaultTextColor);
								collapsingToolbar.setCollapsedTitleTextColor(defaultTextColor);
							}
						});
			}
		};
	}

	/**
	 * SRC_ATOP paints the tint over the button's own pixels and keeps their shape. Only direct
	 * ImageButton children of the toolbar are tinted.
	 */
	private static void tintToolbarButtons(Toolbar toolbar, @ColorRes int tintColor) {
		PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(toolbar.getContext(), tintColor), PorterDuff.Mode.SRC_ATOP);

		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View v = toolbar.getChildAt(i);

			// Tint image buttons such as the navigation button
			if (v instanceof ImageButton) {
				((ImageButton) v).setColorFilter(colorFilter);
			}
		}
	}

	/**
	 * Receives a resolved colour value, not a resource id, after a background image loads
	 * successfully.
	 */
	public interface ColorPaletteResolver {
		void onColorResolved(int colorPrimary);
	}
}
