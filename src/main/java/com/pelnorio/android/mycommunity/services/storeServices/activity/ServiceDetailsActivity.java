/*
 * Shows one service package in a collapsing-toolbar screen: it reads the package and its category
 * details from the launching intent, sets the title, a price subtitle and two images, and adds a
 * ServiceDetailsFragment. The activity is also its own color resolver and forwards each resolved
 * color to that fragment when the fragment can be found. The fragment is looked up by its class
 * simple name, both before adding it and when applying a color.
 */
package com.pelnorio.android.mycommunity.services.storeServices.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseCollapsingToolbarActivity;
import com.pelnorio.android.mycommunity.data.entity.ServicePackage;
import com.pelnorio.android.mycommunity.services.storeServices.fragment.ServiceDetailsFragment;

public class ServiceDetailsActivity extends BaseCollapsingToolbarActivity
        implements BaseCollapsingToolbarActivity.ColorPaletteResolver {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // This extra is required: the package is dereferenced below without a check, so a launch
        // without it throws NullPointerException.
        ServicePackage servicePackage = intent.getParcelableExtra("com.pelnorio.android.mycommunity.SERVICEPACKAGE");
        String categoryID = intent.getStringExtra("com.pelnorio.android.mycommunity.SERVICE_CATEGORY_ID");
        // Missing category extras fall back to -1 for the numbers, null for the id and false for
        // the persisted flag, and reach the fragment unchanged.
        int categoryTypeCode = intent.getIntExtra("com.pelnorio.android.mycommunity.SERVICE_CATEGORY_TYPE_CODE", -1);
        long categoryLocalId = intent.getLongExtra("com.pelnorio.android.mycommunity.SERVICE_CATEGORY_LOCAL_ID", -1);
        boolean isPersisted = intent.getBooleanExtra("com.pelnorio.android.mycommunity.SERVICE_DETAILS_PERSISTED",
                false);

        // Requires subtitleView's layout params to be LinearLayout params; its width becomes the
        // store-detail dimension, with getDimension's float truncated to whole pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                this.subtitleView.getLayoutParams();
        layoutParams.width = (int) getResources()
                .getDimension(R.dimen.toolbar_title_width_store_detail_text);
        this.subtitleView.setLayoutParams(layoutParams);

        setTitles(servicePackage.getDisplayName(),
                buildPriceSubtitle(this, servicePackage));

        // Both the large and the small image must be present, since their URLs are read without
        // null checks.
        loadImages(servicePackage.getLargePackageImage().getUrl(),
                servicePackage.getSmallPackageImage().getUrl());

        addDetailsFragment(categoryLocalId, categoryTypeCode, categoryID, servicePackage,
                isPersisted);
        // Set last, after the fragment has been posted; onColorResolved drops any color that
        // arrives while the fragment cannot be found.
        setColorResolver(this);
    }

    protected void setupViews() {

    }

    private String buildPriceSubtitle(final Context context,
                                      final ServicePackage servicePackage) {
        final String priceTitle = servicePackage.priceTitle(
                context, servicePackage.getPackagePricingModel());

        // A null or empty tag line becomes "", so String.format never inserts the text "null".
        String tagLine = "";
        if (!TextUtils.isEmpty(servicePackage.getTagLine()))
            tagLine = servicePackage.getTagLine();

        // The format string takes the price title first and the tag line second.
        return String.format(context.getString(R.string.format_store_services_subtitle),
                priceTitle, tagLine);
    }

    protected void addDetailsFragment(final long categoryLocalId,
                                      final int categoryTypeCode,
                                      final String categoryId,
                                      final ServicePackage servicePackage,
                                      final boolean isPersisted) {
        final ServiceDetailsFragment detailsFragment = (ServiceDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(getFragmentTag());

        // Posts a new fragment only when the lookup by tag finds none, so one already attached
        // keeps its own arguments.
        if (null == detailsFragment) {
            postFragment(ServiceDetailsFragment.newInstance(categoryLocalId, categoryTypeCode, categoryId,
                    servicePackage, isPersisted));
        }
    }

    private String getFragmentTag() {
        return ServiceDetailsFragment.class.getSimpleName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen by finishing the activity; every other item
        // goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onColorResolved(final int color) {
        final ServiceDetailsFragment detailsFragment = (ServiceDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(getFragmentTag());

        // A color is applied only to a fragment found at that moment; it is not stored for later.
        if (null != detailsFragment) {
            detailsFragment.applyColor(color);
        }
    }
}
