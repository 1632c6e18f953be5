package com.pelnorio.android.mycommunity.core.drawer.view;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.core.drawer.controller.DrawerController;
import com.pelnorio.android.mycommunity.core.drawer.model.DrawerModel;
import com.pelnorio.android.mycommunity.core.framework.SupervisedView;
import com.pelnorio.android.mycommunity.data.entity.Property;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;

/**
 * The screen hosting the navigation drawer, driven by the {@link DrawerController}.
 */
public interface DrawerView extends SupervisedView<DrawerModel, DrawerView, DrawerController> {

    void showLoading();

    void hideLoading();

    /**
     * The properties are in the model: the screen shows its content.
     */
    void onViewShown();

    /**
     * The current property is in the session: the drawer selects it and the content refreshes.
     */
    void onPropertiesUpdated();

    void onNavigationUpdated();

    void showPropertyFetchFailure();

    void hidePropertyFetchFailure();

    /**
     * The current property changed to the given one.
     */
    void onPropertyChanged(Property property);

    void logPropertyChange(long identifier);

    void logLogout();

    PropertyId getSelectedPropertyId();

    int getSelectedPropertyPosition();

    void selectNavigationItem(int position);

    /**
     * The text heading the drawer: the account name.
     */
    String getNavigationHeader();

    void showAccountChooser();

    void openProfile();

    void showCustomToast();

    void removeCurrentAccount();

    void openLoginScreen(Bundle args);

    void onSessionEvent(String sessionState, Bundle sessionConstantExtras, Bundle sessionAttributesExtras);

    void onIndexSelected(int indexSelected);

    void onEmptyEvent();
}
