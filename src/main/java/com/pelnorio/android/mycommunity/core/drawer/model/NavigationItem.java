/*
 * Plain holder for one drawer menu entry; DrawerNavigationView uses the title as the menu text and
 * passes the whole item to the controller on tap.
 */
package com.pelnorio.android.mycommunity.core.drawer.model;

import android.os.Bundle;

/**
 * A row of the drawer: its title, and the action and extras it starts.
 */
public class NavigationItem {
    /**
     * There is one bundle per item, and getExtras returns it as is; putExtra with a key already
     * present replaces its value.
     */
    private final Bundle extras = new Bundle();
    private String title;
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void putExtra(String key, boolean value) {
        extras.putBoolean(key, value);
    }

    public void putExtra(String key, String value) {
        extras.putString(key, value);
    }

    public Bundle getExtras() {
        return extras;
    }
}
