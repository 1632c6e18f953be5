/*
 * Collapsible profile header that inflates its own children and shows an avatar over a blurred
 * background image, with a title and subtitle that fade as the bar scrolls away. setTitles stores
 * the title in a field that the offset listener reads. That way the collapsing toolbar shows the
 * title only once the bar is fully collapsed and blanks it otherwise. loadImages fills the avatar
 * and background through Picasso, with fallbacks when loading fails, and the tint methods recolor
 * the toolbar buttons.
 */
package com.pelnorio.android.mycommunity.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.pelnorio.android.mycommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollapsingAppBarLayout extends AppBarLayout {

    private CollapsingToolbarLayout collapsingToolbar;
    private CircleImageView avatarImage;
    private BlurredImageView backgroundImage;
    private Toolbar toolbar;
    private TextView titleView;
    private TextView subtitleView;
    private View headerSpace;
    private String title;

    public CollapsingAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates the merge layout straight into this view. The first child it adds must be the
        // CollapsingToolbarLayout, since every other view is looked up inside it.
        LayoutInflater.from(context).inflate(R.layout.merge_collapsing_app_bar_header, this, true);
        collapsingToolbar = (CollapsingToolbarLayout) getChildAt(0);
        toolbar = collapsingToolbar.findViewById(R.id.abcl_toolbar);
        avatarImage = collapsingToolbar.findViewById(R.id.abcl_avatar);
        backgroundImage = collapsingToolbar.findViewById(R.id.abcl_background);
        titleView = collapsingToolbar.findViewById(R.id.abcl_title);
        subtitleView = collapsingToolbar.findViewById(R.id.abcl_subtitle);
        headerSpace = collapsingToolbar.findViewById(R.id.abcl_header_space);

        // Posted so it runs after layout, when getBottom and getTop hold real positions instead of
        // zero. With headerSpace ending at 600, titleView starting at 450 and a 16 px margin
        // dimension, the expanded title gets a 166 px bottom margin.
        collapsingToolbar.post(new Runnable() {

            @Override
            public void run() {
                int bottomMargin = CollapsingAppBarLayout.this.headerSpace.getBottom()
                        - CollapsingAppBarLayout.this.titleView.getTop()
                        + getResources().getDimensionPixelSize(R.dimen.abcl_title_bottom_margin);
                collapsingToolbar.setExpandedTitleMarginBottom(bottomMargin);
            }

        });

        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when fully expanded and minus the total scroll range when
                // fully collapsed. With a 400 px range, an offset of -100 gives alpha 0.75 and
                // -400 gives 0.
                float alpha = 1 - (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                avatarImage.setAlpha(alpha);
                subtitleView.setAlpha(alpha);

                // The toolbar title stays blank while the avatar is even partly visible and is
                // restored from the stored field only at full collapse. An empty stored title
                // leaves the current text in place.
                if (alpha > 0) {
                    collapsingToolbar.setTitle("");
                } else {
                    if (!TextUtils.isEmpty(title)) {
                        collapsingToolbar.setTitle(title);
                    }
                }
            }

        });
    }

    /**
     * Does nothing until the views are inflated. The title is kept in a field so the offset
     * listener can restore it after blanking the toolbar title.
     */
    public void setTitles(final Context context, final String title, final String subTitle) {
        if (collapsingToolbar == null || titleView == null) {
            return;
        }

        this.title = title;

        collapsingToolbar.setTitle(title);
        subtitleView.setText(title);
        // no subtitle to show, so the view that would display it is hidden
        if (TextUtils.isEmpty(subTitle)) {
            titleView.setVisibility(INVISIBLE);

            return;
        }

        titleView.setVisibility(VISIBLE);
        // The subtitle is shown through the abcl_title_format resource.
        titleView.setText(String.format(context.getString(R.string.abcl_title_format), subTitle));
    }

    /**
     * The avatar shows the placeholder drawable both while loading and on error. The background
     * load reports through a callback: success blurs the image with radius 10 and starts an
     * asynchronous palette pass, while failure clears the image and shows a solid fallback color.
     */
    public void loadImages(final Context context, String avatarImageUrl, String backgroundImageUrl) {

        Picasso.with(context)
                .load(avatarImageUrl)
                .placeholder(R.drawable.ico_avatar_placeholder)
                .error(R.drawable.ico_avatar_placeholder)
                .into(avatarImage);

        Picasso.with(context)
                .load(backgroundImageUrl)
                .into(backgroundImage, new Callback() {

                    @Override
                    public void onSuccess() {
                        backgroundImage.setBlurRadius(10.0F);

                        Bitmap bitmap = ((BitmapDrawable) backgroundImage.getDrawable()).getBitmap();
                        // The palette is computed from the bottom half only; for an 800x600 bitmap
                        // the region is rows 300 to 600 across the full width.
                        Palette.from(bitmap)
                                .setRegion(0, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight())
                                .generate(new Palette.PaletteAsyncListener() {

                                    @Override
                                    public void onGenerated(Palette palette) {
                                        int defaultColor = palette.getVibrantColor(-1);
                                        int toolbarColor = ContextCompat.getColor(context, R.color.default_toolbar_background);
                                    }

                                });
                    }

                    @Override
                    public void onError() {
                        int toolbarColor = ContextCompat.getColor(context, R.color.default_toolbar_background);

                        backgroundImage.setImageDrawable(null);
                        backgroundImage.setBackgroundColor(ContextCompat.getColor(context, R.color.spinner_background_color));
                    }

                });
    }

    /**
     * Returns an empty string before the views exist. After that it returns the toolbar's current
     * title, which the offset listener blanks while the bar is not fully collapsed.
     */
    public CharSequence getTitle() {
        if (collapsingToolbar == null) {
            return "";
        }

        return collapsingToolbar.getTitle();
    }

    public void setBackgroundColorRes(int colorResId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void tintToolbarIcons(int textColorResId) {
        tintImageButtons(toolbar, textColorResId);
    }

    /**
     * Applies a SRC_ATOP filter, which recolors a button's opaque pixels while keeping their
     * transparency. Only ImageButtons that are direct children of the toolbar are tinted, so
     * nested views keep their colors and the buttons must already exist when this runs.
     */
    private static void tintImageButtons(Toolbar toolbar, int textColorResId) {
        final PorterDuffColorFilter filter = new PorterDuffColorFilter(
                ContextCompat.getColor(toolbar.getContext(), textColorResId),
                PorterDuff.Mode.SRC_ATOP);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View v = toolbar.getChildAt(i);

            if (v instanceof ImageButton) {
                ((ImageButton) v).setColorFilter(filter);
            }
        }
    }

}
