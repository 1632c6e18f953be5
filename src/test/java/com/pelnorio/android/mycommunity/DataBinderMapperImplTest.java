/*
 * Checks the generated data binding mapper against the app's layouts with Robolectric. The first
 * test walks every layout id in R.layout, keeps those the mapper knows by their root tag, and
 * inflates each one to check its binding class name and that no public field is left null. The
 * other tests check one row's bound texts, that a root tagged for another layout is refused, and
 * the lookup from BR id to name.
 */
package com.pelnorio.android.mycommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.databinding.ListItemLevySummaryBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The app's mapper builds each layout's binding from its root tag and names the BR ids. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    /**
     * Inflating with the app theme lets the layouts' themed attributes resolve.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyMappedLayoutInflatesToItsBindingWithAllViews() throws Exception {
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            // A layout counts as mapped when its tag, the name with "layout/" before it and "_0"
            // after it, gives back its own id; the rest are skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != layout.getInt(null)) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            StringBuilder name = new StringBuilder();
            // Example: list_item_levy_summary becomes ListItemLevySummary, so its binding class
            // must be ListItemLevySummaryBindingImpl.
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
            // Every public field, the views included, must have been set by inflation.
            for (Field view : binding.getClass().getFields()) {
                assertNotNull(layout.getName() + "." + view.getName(), view.get(binding));
            }
            mapped++;
        }
        // The count pins the number of mapped layouts, so adding or removing a data binding layout
        // changes it; activity_base's tag gives 0 and so is not mapped.
        assertEquals(122, mapped);
        assertEquals(0, mapper.getLayoutId("layout/activity_base_0"));
    }

    @Test
    public void aLevySummaryRowShowsTheBalanceItsBindingComputes() {
        ListItemLevySummaryBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.list_item_levy_summary, null, false);
        binding.setUnitDetails(new Gson().fromJson(
                "{currency:'AUD',balance:'120.00',position:'DR',paymentConfigured:true}", BasicUnitDetails.class));
        binding.executePendingBindings();
        assertEquals("Current balance (AUD)", binding.currencyText.getText().toString());
        // The balance text joins balance and position with a space, and with paymentConfigured
        // true the pay button is visible.
        assertEquals("120.00 DR", binding.balanceText.getText().toString());
        assertEquals(View.VISIBLE, binding.payButton.getVisibility());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aRootTaggedForAnotherLayoutIsRejected() {
        View root = inflater.inflate(R.layout.fragment_dashboard, null);
        // The root carries fragment_dashboard's tag, so asking for fragment_login's binder throws.
        mapper.getDataBinder(null, root, R.layout.fragment_login);
    }

    @Test
    public void brIdsGiveTheirNames() {
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        assertEquals("community", mapper.convertBrIdToString(BR.community));
        assertEquals("invoice", mapper.convertBrIdToString(128));
        // Id 1 has no name, so the lookup gives null.
        assertNull(mapper.convertBrIdToString(1));
    }
}
