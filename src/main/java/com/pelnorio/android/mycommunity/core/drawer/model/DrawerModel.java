/*
 * Bindable state that the drawer controller fills and DrawerNavigationView.update reads: the
 * account header, the roles, the property list and the menu items. Only the two list setters
 * notify the binding, and both notify navigationItems; the other setters raise no notification.
 */
package com.pelnorio.android.mycommunity.core.drawer.model;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.entity.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the drawer: the user's properties, the selected one, the header texts and the
 * navigation items. A change of the properties or the items is notified as navigationItems.
 */
public class DrawerModel extends ViewModel {
    /**
     * Null until setProperties is called; DrawerNavigationView.update passes it to the header
     * adapter as it is.
     */
    private List<Property> properties;
    /**
     * Starts as an empty list so update can iterate before any items are set; a null passed to
     * setNavigationItems would make that loop throw.
     */
    private List<NavigationItem> navigationItems = new ArrayList<>();
    private Property selectedProperty;
    private int selectedPropertyPosition;
    private String navigationHeader;
    private String roles;
    private String userName;
    private String userEmail;
    private String userAvatar;

    /**
     * What the navigation view shows: this model.
     */
    public DrawerModel getViewState() {
        return this;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
        notifyPropertyChanged(BR.navigationItems);
    }

    public Property getSelectedProperty() {
        return selectedProperty;
    }

    public void setSelectedProperty(Property selectedProperty) {
        this.selectedProperty = selectedProperty;
    }

    /**
     * Leaves selectedPropertyPosition untouched.
     */
    public void clearSelectedProperty() {
        selectedProperty = null;
    }

    public void setSelectedPropertyPosition(int selectedPropertyPosition) {
        this.selectedPropertyPosition = selectedPropertyPosition;
    }

    public List<NavigationItem> getNavigationItems() {
        return navigationItems;
    }

    public void setNavigationItems(List<NavigationItem> navigationItems) {
        this.navigationItems = navigationItems;
        notifyPropertyChanged(BR.navigationItems);
    }

    /**
     * Returns the item's position in the drawer.
     */
    public int selectNavigationItem(NavigationItem item) {
        // indexOf compares with equals, which NavigationItem leaves as identity, so only the same
        // instance matches; an item not in the list gives -1.
        return navigationItems.indexOf(item);
    }

    public String getNavigationHeader() {
        return navigationHeader;
    }

    public void setNavigationHeader(String navigationHeader) {
        this.navigationHeader = navigationHeader;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
