package com.pelnorio.android.mycommunity.core.framework;

/**
 * Settings of this build that screens read.
 */
public class AppConfig {

	public boolean isFingerprintDisabled() {
		return false;
	}

	public JobConfig getJobConfig() {
		return new JobConfig();
	}

	/**
	 * The periodic background jobs of this build: none (the properties' prefetch is started by the
	 * drawer).
	 */
	public static class JobConfig {
	}
}
