/*
 * Runs the dashboard screen on the drawer base activity: it posts one DashboardFragment, found
 * again by its class-name tag, under a collapsing header with avatar, title, subtitle and blurred
 * background. An offset listener fades the avatar and title as the header collapses and moves the
 * title onto the toolbar only when the header is fully collapsed. Loading the avatar runs
 * PaletteTransformation, which caches a Palette keyed by the loaded bitmap. The success callback
 * then shows that image blurred behind the header and reads the palette back.
 */
package com.pelnorio.android.mycommunity.dashboard.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.activity.DrawerBaseActivity;
import com.pelnorio.android.mycommunity.core.drawer.model.NavigationItem;
import com.pelnorio.android.mycommunity.core.util.UrlUtils;
import com.pelnorio.android.mycommunity.core.view.BlurredImageView;
import com.pelnorio.android.mycommunity.dashboard.fragment.DashboardFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DashboardActivity extends DrawerBaseActivity {
    private CollapsingToolbarLayout toolbarLayout;
    private CircleImageView avatarView;
    private TextView subtitleView;
    private TextView titleView;
    private BlurredImageView backgroundImage;
    private View headerView;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        avatarView = findViewById(R.id.avatar);
        backgroundImage = findViewById(R.id.background);
        headerView = findViewById(R.id.header);

        toolbarLayout = findViewById(R.id.toolbar_layout);

        subtitleView = findViewById(R.id.subtitle);
        titleView = findViewById(R.id.title);

        final AppBarLayout appBarLayout = findViewById(R.id.app_bar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha falls linearly from 1 when fully expanded to 0 when fully collapsed. For
                // example, a scroll range of 300 with offset -150 gives 0.5, and offset -300 gives
                // 0.
                float alpha = 1f - (Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange());

                avatarView.setAlpha(alpha);
                titleView.setAlpha(alpha);

                // While any part of the header shows, the toolbar title is blanked so only the
                // large title view is seen. At alpha 0 the title last passed to setTitle moves to
                // the toolbar, unless none was set.
                if (alpha > 0f) {
                    toolbarLayout.setTitle("");
                } else if (!TextUtils.isEmpty(title)) {
                    toolbarLayout.setTitle(title);
                }
            }
        });

        // Posted so it runs after layout, when getBottom and getTop return measured positions
        // rather than 0.
        toolbarLayout.post(new Runnable() {
            @Override
            public void run() {
                // Places the expanded toolbar title above the subtitle. For example, header bottom
                // 600, subtitle top 520 and double spacing 32 give a bottom margin of 112 px.
                final int bottomMargin = headerView.getBottom() - subtitleView.getTop() + getResources().getDimensionPixelSize(R.dimen.spacing_double);

                toolbarLayout.setExpandedTitleMarginBottom(bottomMargin);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        final DashboardFragment fragment = findDashboardFragment();

        if (fragment != null) {
            // Acts only when the fragment already exists and the intent carries the
            // property-changed flag set to true; otherwise the intent is ignored.
            final boolean isPropertyChanged = intent.getBooleanExtra("com.pelnorio.android.mycommunity.param.is.property.changed", false);

            if (isPropertyChanged) {
                onPropertiesUpdated();
            }
        }
    }

    @Override
    public void onViewShown() {
        super.onViewShown();

        // Checking the tag first keeps repeated onViewShown calls from adding a second fragment.
        // The first fragment takes its property-changed flag from the launching intent.
        if (findDashboardFragment() == null) {
            postFragment(DashboardFragment.newInstance(getIntent().getBooleanExtra("com.pelnorio.android.mycommunity.param.is.property.changed", false)));
        }
    }

    private DashboardFragment findDashboardFragment() {
        // The lookup uses getFragmentTag, the simple class name of DashboardFragment.
        return (DashboardFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTag());
    }

    @Override
    public String getFragmentTag() {
        return DashboardFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dashboard;
    }

    public void setTitle(String title) {
        if (toolbarLayout != null && subtitleView != null) {
            this.title = title;

            toolbarLayout.setTitle(title);
            titleView.setText(title);
        }
    }

    public void setSubtitle(String subtitle) {
        if (toolbarLayout != null && subtitleView != null) {
            if (TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.INVISIBLE);
            } else {
                subtitleView.setText(getString(R.string.dashboard_subtitle, subtitle));
                subtitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadAvatar(String avatarUrl) {
        // The image is requested at the avatar view's current pixel size, and the default avatar
        // shows while loading and on failure.
        Picasso.with(this)
                .load(UrlUtils.getSizedImageUrl(avatarUrl, avatarView.getWidth(), avatarView.getHeight()))
                .transform(PaletteTransformation.getInstance())
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default)
                .into(avatarView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Drawable resource = avatarView.getDrawable();
                        backgroundImage.setImageDrawable(resource);
                        backgroundImage.setBlurRadius(20f);

                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        // The palette is found because transform returns its source bitmap
                        // unchanged and stored the palette under that same bitmap.
                        applyPalette(bitmap);
                    }

                    @Override
                    public void onError() {
                        showDefaultHeaderBackground();
                    }
                });
    }

    private void showDefaultHeaderBackground() {
        final int defaultHeaderColor = ContextCompat.getColor(this, R.color.primary);

        backgroundImage.setImageDrawable(null);
        backgroundImage.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_translucent));
    }

    private void applyPalette(final Bitmap bitmap) {
        Palette palette = PaletteTransformation.getPalette(bitmap);

        // Only the vibrant swatch is used: a light swatch maps to the primary text colour and a
        // dark one to the secondary text colour.
        final Palette.Swatch swatch = palette.getVibrantSwatch();
        if (swatch != null) {
            final int bodyTextColor = ContextCompat.getColor(this, !isDarkColor(swatch.getRgb())
                    ? R.color.primary_text
                    : R.color.secondary_text);
        }
    }

    public void updateHeaderScrolling(boolean isConnected) {
        final AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();

        // When connected, the header scrolls with the content and collapses down to the toolbar.
        // Otherwise only the snap flag is set, and without the scroll flag the header stays in
        // place.
        if (isConnected) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }

        toolbarLayout.setLayoutParams(params);
    }

    private static boolean isDarkColor(int color) {
        // Darkness is one minus weighted brightness on a 0 to 1 scale. Grey 128,128,128 gives
        // about 0.498 and counts as light, while 127,127,127 gives about 0.502 and counts as dark.
        final double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5d;
    }

    public void selectPropertyChargesItem() {
        // Selects the first drawer item whose action matches; if none matches, the selection stays
        // as it was.
        final List<NavigationItem> items = getDrawerModel().getNavigationItems();

        for (NavigationItem item : items) {
            if (item.getAction().equals("com.pelnorio.android.mycommunity.action.property.propertycharges")) {
                selectNavigationItem(items.indexOf(item));

                return;
            }
        }
    }

    /**
     * A Picasso transformation that computes a palette as a side effect and passes the image
     * through unchanged; one shared instance serves every load.
     */
    private static final class PaletteTransformation implements Transformation {
        private static final PaletteTransformation instance = new PaletteTransformation();
        /**
         * Weak keys let a palette go once its bitmap is no longer referenced. Synchronized, as the
         * image loader's threads fill it while the main thread reads it.
         */
        private static final Map<Bitmap, Palette> paletteCache = Collections.synchronizedMap(new WeakHashMap<Bitmap, Palette>());

        private static PaletteTransformation getInstance() {
            return instance;
        }

        private static Palette getPalette(Bitmap bitmap) {
            return paletteCache.get(bitmap);
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // Samples the lower middle of the image: a quarter of the width in for half the width,
            // and half the height down for a third of the height. A 200 x 300 image gives x 50 to
            // 150 and y 150 to 250.
            Bitmap bitmap = Bitmap.createBitmap(source, source.getWidth() / 4, source.getHeight() / 2, source.getWidth() / 2, source.getHeight() / 3);
            Palette palette = new Palette.Builder(bitmap).generate();
            paletteCache.put(source, palette);

            return source;
        }

        @Override
        public String key() {
            // A fixed key fits because the returned image is always the unchanged source.
            return "palette_transformation";
        }
    }
}
