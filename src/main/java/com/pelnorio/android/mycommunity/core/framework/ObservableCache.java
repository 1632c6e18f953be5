package com.pelnorio.android.mycommunity.core.framework;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Retained fragment keeping running Observables across a configuration change, one map a key.
 * Controllers take them back in the new host's onCreate; the maps are emptied after that.
 */
public class ObservableCache extends Fragment {

	private final Map<String, Map<String, Observable<?>>> observables = new HashMap<>();

	public static ObservableCache newInstance() {
		ObservableCache cache = new ObservableCache();
		cache.setRetainInstance(true);
		return cache;
	}

	public void onHostPostCreate() {
		observables.clear();
	}

	public Map<String, Observable<?>> getObservables(String key) {
		Map<String, Observable<?>> map = observables.get(key);
		if (map == null) {
			map = new HashMap<>();
			observables.put(key, map);
		}
		return map;
	}
}
