package com.pelnorio.android.mycommunity.core.framework;

/**
 * Settings of this build that screens read.
 */
public class AppConfig {

	public boolean isFingerprintDisabled() {
		return false;
	}
}
