/*
 * Unit tests for the list plumbing: a binding adapter attached through BindingAdapters to a
 * RecyclerView, the refresh state of a SwipeRefreshLayout, the flattening of groups into rows by
 * LoadMoreGroupBindingRecyclerViewAdapter, and lookup by predicate in a NomenclatureAdapter. Views
 * are created directly on the Robolectric application context without an activity, so the test
 * measures and lays out the list itself before reading its rows.
 */
package com.pelnorio.android.mycommunity.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The binding adapters on a list, rows of the grouped documents list and spinner lookups. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void boundItemsShowAndATapReachesTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new SimpleBindingRecyclerViewAdapter<Property>(19, R.layout.list_item_drawer_header_property));
        List<Object> tapped = new ArrayList<>();
        // Gson builds the Property from JSON, setting only its name and unit.
        Property property = new Gson().fromJson("{\"name\":\"Harbour View\",\"unit\":\"12\"}", Property.class);
        BindingAdapters.setItems(list, Arrays.asList(property));
        // The listener just records each tapped item, so the test can compare them with the bound
        // list.
        BindingAdapters.<Property, BaseBindingRecyclerViewAdapter.BindingViewHolder>setOnItemClick(list, (view, item) -> tapped.add(item));
        // With no window nothing else lays the list out, so measuring and laying it out at 400 by
        // 800 px makes the RecyclerView create and bind its first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        View row = list.getChildAt(0);
        assertEquals("Harbour View", ((TextView) row.findViewById(R.id.header)).getText().toString());
        row.performClick();
        assertEquals(Arrays.asList(property), tapped);

        SwipeRefreshLayout refresh = new SwipeRefreshLayout(context);
        // Loading turns refreshing on; success, even with null data, turns it off.
        BindingAdapters.setRefreshingState(refresh, Resource.loading());
        assertTrue(refresh.isRefreshing());
        BindingAdapters.setRefreshingState(refresh, Resource.success(null));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void groupsBecomeHeaderItemAndMoreRows() {
        // All layout and variable ids are 0 because this test only reads counts, view types and
        // items and never creates views.
        LoadMoreGroupBindingRecyclerViewAdapter<String> adapter = new LoadMoreGroupBindingRecyclerViewAdapter<String>() {
            protected int getItemLayoutId(int viewType) { return 0; }
            protected int getFooterLayoutId(int viewType) { return 0; }
            protected int getHeaderLayoutId() { return 0; }
            protected int getHeaderVariableId() { return 0; }
            protected int getMoreVariableId() { return 0; }
            protected int getItemVariableId(int viewType) { return 0; }
        };
        // Group "a" is not fully loaded and lists two documents; group "b" is fully loaded and
        // lists one.
        adapter.setItems(Arrays.asList(group("a", false, "a1", "a2"), group("b", true, "b1")));

        // Six rows: header a, a1, a2, a more row for a, header b, b1; b gets no more row because
        // it is fully loaded, giving view types 0 for headers, 1 for documents and 2 for the more
        // row.
        assertEquals(6, adapter.getItemCount());
        int[] types = {0, 1, 1, 2, 0, 1};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getViewType(i));
        }
        LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo more =
                (LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo) ((LoadMoreGroupBindingRecyclerViewAdapter.Element<?>) adapter.getItem(3)).item;
        // The more row carries its group's id and offset 2, the number of a's documents already
        // listed.
        assertEquals("a", more.getBucketId());
        assertEquals(2, more.getOffset());
        // Rows wrap their content in Element; the last row's item is the plain document string.
        assertEquals("b1", ((LoadMoreGroupBindingRecyclerViewAdapter.Element<?>) adapter.getItem(5)).item);
    }

    @Test
    public void spinnerFindsTheMatchingChoice() {
        NomenclatureAdapter<String> adapter = new LabeledNomenclatureAdapter<>(android.R.string.ok);
        adapter.setItems(Arrays.asList("AU", "GB", "ZA"));
        // indexOf returns the position of the first item the predicate accepts, 1 here, and -1
        // when none does.
        assertEquals(1, adapter.indexOf(item -> item.equals("GB")));
        assertEquals(-1, adapter.indexOf(item -> item.equals("US")));
    }

    /**
     * Builds a group whose name is its id upper-cased and whose document list is read-only.
     */
    private static LoadMoreGroupBindingRecyclerViewAdapter.Group<String> group(String id, boolean loaded, String... items) {
        return new LoadMoreGroupBindingRecyclerViewAdapter.Group<String>() {
            public String getId() { return id; }
            public String getName() { return id.toUpperCase(); }
            public List<String> getDocuments() { return Collections.unmodifiableList(Arrays.asList(items)); }
            public boolean isFullyLoaded() { return loaded; }
        };
    }
}
