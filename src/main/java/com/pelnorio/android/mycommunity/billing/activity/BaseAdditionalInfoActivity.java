package com.pelnorio.android.mycommunity.billing.activity;

import com.pelnorio.android.mycommunity.core.framework.BaseToolbarActivity;

/**
 * Toolbar host of a billing sub-screen (card details, billing address) showing one fragment.
 */
public abstract class BaseAdditionalInfoActivity extends BaseToolbarActivity {
}
