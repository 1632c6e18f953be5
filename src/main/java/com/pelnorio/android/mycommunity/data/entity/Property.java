/*
 * Describes one property the user belongs to: identifiers, unit, region, manager, currency,
 * community, roles and permissions. It also carries a selection flag for the section list that
 * shows it. Role and permission checks are plain membership tests that answer false when the list
 * or array is absent.
 */
package com.pelnorio.android.mycommunity.data.entity;

import com.pelnorio.android.mycommunity.core.drawer.adapter.SectionHeaderAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * A property of the user, with the user's roles and permissions on it.
 */
public class Property implements SectionHeaderAdapter.SelectableItem {
    private PropertyId propertyId;
    private String name;
    private String unit;
    private String unitId;
    private String planNumber;
    private long regionId;
    private long managerId;
    private String propertyRole;
    private String currency;
    private Community community;
    private boolean znadooClient;
    private boolean userManager;
    private List<String> roles;
    private String[] permissions;
    private String requiredClient;
    private String redirectMessage;
    private String redirectUrlAndroid;
    /**
     * Marked transient so serializers that honour the modifier skip it; it only tracks whether the
     * list shows this property as selected.
     */
    private transient boolean itemSelected;

    public PropertyId getPropertyId() {
        return propertyId;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getPlanNumber() {
        return planNumber;
    }

    public long getRegionId() {
        return regionId;
    }

    public long getManagerId() {
        return managerId;
    }

    public String getPropertyRole() {
        return propertyRole;
    }

    public String getCurrency() {
        return currency;
    }

    public Community getCommunity() {
        return community;
    }

    public boolean isZnadooClient() {
        return znadooClient;
    }

    public boolean isUserManager() {
        return userManager;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public boolean isUserWithPermission(String permission) {
        // Arrays.asList wraps the array and contains uses equals, so the match is exact and
        // case-sensitive. For example, with permissions {"post","vote"}, "vote" gives true, while
        // "Vote" gives false, and a null array gives false.
        return permissions != null && Arrays.asList(permissions).contains(permission);
    }

    public boolean isUserWithRole(String role) {
        // Same exact-match rule as for permissions. A null role argument gives true only if the
        // list itself holds a null.
        return roles != null && roles.contains(role);
    }

    public String getRequiredClient() {
        return requiredClient;
    }

    public String getRedirectMessage() {
        return redirectMessage;
    }

    public String getRedirectUrlAndroid() {
        return redirectUrlAndroid;
    }

    @Override
    public boolean isItemSelected() {
        return itemSelected;
    }

    @Override
    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    /**
     * The community the property sits in; only its id and banner image URL are kept.
     */
    public static class Community {
        private long id;
        private String bannerImageUrl;

        public long getId() {
            return id;
        }

        public String getBannerImageUrl() {
            return bannerImageUrl;
        }
    }
}
