/*
 * Checks that a BaseFragment subclass turns the action, extras and options of a NavigationEvent
 * into started implicit Intents, both plain and for a result. A headless fragment is attached to a
 * bare FragmentActivity and Robolectric's ShadowActivity captures what was started, so no real
 * target activity has to exist.
 */
package com.pelnorio.android.mycommunity.core.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.pelnorio.android.mycommunity.core.util.LegacyContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A view model's NavigationEvent becomes the implicit Intent the fragment starts. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void navigationEventStartsTheActivityForItsActionWithItsExtras() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        // commitNow attaches the fragment synchronously, so it has a host activity before navigate
        // is called.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "test").commitNow();
        ShadowActivity shadow = shadowOf(activity);
        Bundle extras = new Bundle();
        extras.putString("title", "Levies");

        // The options are null, so only the action and the extras have to reach the Intent.
        NavigationEvent event = new NavigationEvent("com.pelnorio.android.mycommunity.action.property.pay", extras, null);
        fragment.navigate(event.getAction(), event.getExtras(), event.getOptions());
        // getNextStartedActivity removes the intent from the shadow's queue, so the for-result
        // check below sees only its own start.
        Intent started = shadow.getNextStartedActivity();
        assertEquals(event.getAction(), started.getAction());
        assertEquals("Levies", started.getStringExtra("title"));

        // Request code 1; only the action is checked for the for-result start.
        fragment.navigateForResult(event.getAction(), event.getExtras(), null, 1);
        assertEquals(event.getAction(), shadow.getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * Minimal subclass: no view, layout id 0, the legacy controller and view model, and an empty
     * binding hook, which is just enough for the base class's navigation methods to run.
     */
    public static class TestFragment extends BaseFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected SupervisingController createSupervisingController() {
            return new LegacyContract.Controller();
        }

        @Override
        protected ViewModel createViewModel() {
            return new LegacyContract.ViewModel();
        }

        @Override
        protected void onBindingCreated(ViewDataBinding binding) {
        }
    }
}
