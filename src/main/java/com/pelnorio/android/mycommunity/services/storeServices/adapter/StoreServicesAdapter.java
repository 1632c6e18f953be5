/*
 * Binds service category rows, each holding a horizontal nested list of packages, through the
 * binding base adapter. Each row holder is created with its own horizontal LinearLayoutManager, a
 * leading-space decoration and an empty StoreServicesPackageAdapter. Both onBindViewHolder
 * overloads route to bindStoreService, which runs the base binding and then sets the shared
 * controller variable. Items are treated as ServiceCategory, and a category's local id serves as
 * the item id.
 */
package com.pelnorio.android.mycommunity.services.storeServices.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.widget.LeadingSpaceItemDecoration;
import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;
import com.pelnorio.android.mycommunity.services.storeServices.controller.StoreServiceController;

public class StoreServicesAdapter extends BaseBindingRecyclerViewAdapter {

    /**
     * One controller is shared by every row; rows bound before setController is called keep the
     * old value, null at first, until they are bound again.
     */
    private StoreServiceController controller;

    protected StoreServiceViewHolder createStoreServiceViewHolder(final View view, int viewType) {
        final StoreServiceViewHolder storeServiceViewHolder = new StoreServiceViewHolder(view);
        // Each row needs its own layout manager, because RecyclerView does not let one layout
        // manager serve two lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        storeServiceViewHolder.packagesList.setLayoutManager(linearLayoutManager);

        // Added once when the holder is created, so recycled holders do not pile up duplicate
        // decorations.
        storeServiceViewHolder.packagesList.addItemDecoration(new LeadingSpaceItemDecoration(
                view.getResources().getDimension(R.dimen.discoverListItemLeadingSpacing)));

        // Created empty, one per row holder.
        StoreServicesPackageAdapter storeServicesPackageAdapter = new StoreServicesPackageAdapter();
        storeServiceViewHolder.packagesList.setAdapter(storeServicesPackageAdapter);

        return storeServiceViewHolder;
    }

    @Override
    protected BindingViewHolder createBindingViewHolder(final View view, int viewType) {
        return this.createStoreServiceViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBindingViewHolder always returns a StoreServiceViewHolder.
        this.bindStoreService((StoreServiceViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, int position) {
        this.bindStoreService((StoreServiceViewHolder) holder, position);
    }

    @Override
    protected View inflateItemView(final ViewGroup parent, final int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_store_service_row, parent, false);
    }

    public void bindStoreService(final StoreServiceViewHolder holder, final int position) {

        // Base binding runs first; the controller is set after it, then executePendingBindings
        // applies both right away instead of on the next frame.
        super.onBindViewHolder(holder, position);

        holder.getBinding().setVariable(BR.controller, this.controller);

        holder.getBinding().executePendingBindings();
    }

    @Override
    public long getItemId(final int position) {
        // Each item must be a ServiceCategory, or this cast throws ClassCastException.
        return ((ServiceCategory) getItem(position)).getLocalId();
    }

    public void setController(final StoreServiceController controller) {
        this.controller = controller;
    }

    class StoreServiceViewHolder extends BindingViewHolder {

        private RecyclerView packagesList;

        StoreServiceViewHolder(View itemView) {
            super(itemView, BR.item);
            // Looked up once per holder and reused on every rebind.
            packagesList = itemView.findViewById(R.id.packagesList);
        }
    }
}
