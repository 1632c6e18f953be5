package com.pelnorio.android.mycommunity.core.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rows of the grouped documents list and spinner lookups. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void groupsBecomeHeaderItemAndMoreRows() {
        LoadMoreGroupBindingRecyclerViewAdapter<String> adapter = new LoadMoreGroupBindingRecyclerViewAdapter<String>() {
            protected int getItemLayoutId(int viewType) { return 0; }
            protected int getFooterLayoutId(int viewType) { return 0; }
            protected int getHeaderLayoutId() { return 0; }
            protected int getHeaderViewType() { return 0; }
            protected int getFooterViewType() { return 0; }
            protected int getFooterSpan(int viewType) { return 0; }
        };
        adapter.setItems(Arrays.asList(group("a", false, "a1", "a2"), group("b", true, "b1")));

        assertEquals(6, adapter.getItemCount());
        int[] types = {0, 1, 1, 2, 0, 1};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getViewType(i));
        }
        LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo more =
                (LoadMoreGroupBindingRecyclerViewAdapter.MoreInfo) ((LoadMoreGroupBindingRecyclerViewAdapter.Element<?>) adapter.getItem(3)).item;
        assertEquals("a", more.getBucketId());
        assertEquals(2, more.getOffset());
        assertEquals("b1", ((LoadMoreGroupBindingRecyclerViewAdapter.Element<?>) adapter.getItem(5)).item);
    }

    @Test
    public void spinnerFindsTheMatchingChoice() {
        NomenclatureAdapter<String> adapter = new LabeledNomenclatureAdapter<>(android.R.string.ok);
        adapter.setItems(Arrays.asList("AU", "GB", "ZA"));
        assertEquals(1, adapter.indexOf(item -> item.equals("GB")));
        assertEquals(-1, adapter.indexOf(item -> item.equals("US")));
    }

    private static LoadMoreGroupBindingRecyclerViewAdapter.Group<String> group(String id, boolean loaded, String... items) {
        return new LoadMoreGroupBindingRecyclerViewAdapter.Group<String>() {
            public String getId() { return id; }
            public String getName() { return id.toUpperCase(); }
            public List<String> getDocuments() { return Collections.unmodifiableList(Arrays.asList(items)); }
            public boolean isFullyLoaded() { return loaded; }
        };
    }
}
