/*
 * NavigationView subclass that inflates its own header and rebuilds its menu from a DrawerModel on
 * each update call. It holds no state of its own beyond the adapter and the controller set later.
 */
package com.pelnorio.android.mycommunity.core.drawer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.drawer.adapter.SectionHeaderAdapter;
import com.pelnorio.android.mycommunity.core.drawer.controller.DrawerController;
import com.pelnorio.android.mycommunity.core.drawer.model.DrawerModel;
import com.pelnorio.android.mycommunity.core.drawer.model.NavigationItem;
import com.pelnorio.android.mycommunity.data.entity.Property;

/**
 * The drawer panel: a header with the account (tap: account chooser), the roles (tap: profile)
 * and the user's properties (tap: select), then the navigation items. Taps go to the controller.
 */
public class DrawerNavigationView extends NavigationView {

    /**
     * Created at field initialisation, which runs before the constructor body, so the adapter
     * exists when the RecyclerView is given it below.
     */
    private final SectionHeaderAdapter<Property> propertyHeaderAdapter =
            new SectionHeaderAdapter<>(BR.item, R.layout.list_item_drawer_header_property);
    private final TextView accountView;
    private final TextView rolesView;
    private DrawerController controller;

    public DrawerNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final View header = inflateHeaderView(R.layout.view_navigation_drawer);
        accountView = header.findViewById(R.id.drawer_account);
        rolesView = header.findViewById(R.id.drawer_roles);
        // The listeners read controller when tapped, not now, so it may be set after construction
        // but must be set before the first tap.
        accountView.setOnClickListener(view -> controller.onMenuOpened());
        rolesView.setOnClickListener(view -> controller.onNavigateBack());
        ((RecyclerView) header.findViewById(R.id.view_recycler)).setAdapter(propertyHeaderAdapter);
        propertyHeaderAdapter.setOnItemClickListener((view, property) -> controller.selectProperty(property));
    }

    public void setController(DrawerController controller) {
        this.controller = controller;
    }

    public SectionHeaderAdapter<Property> getPropertyHeaderAdapter() {
        return propertyHeaderAdapter;
    }

    /**
     * Needs a non-null navigation item list; the property list is handed to the adapter unchanged,
     * null included.
     */
    public void update(DrawerModel model) {
        accountView.setText(model.getNavigationHeader());
        rolesView.setText(model.getRoles());
        propertyHeaderAdapter.setItems(model.getProperties());
        // Clearing first keeps repeated updates from stacking duplicate entries.
        getMenu().clear();
        for (final NavigationItem item : model.getNavigationItems()) {
            // Each listener captures its own item, and returning true marks the click as handled.
            getMenu().add(item.getTitle()).setOnMenuItemClickListener(menuItem -> {
                controller.onNavigationItemClicked(item);
                return true;
            });
        }
    }
}
