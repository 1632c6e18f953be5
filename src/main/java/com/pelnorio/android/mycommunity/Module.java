package com.pelnorio.android.mycommunity;

/**
 * A feature's factory of its controllers and models, looked up by name through
 * {@link MyCommunityApp#getModule(String)}.
 */
public interface Module {
}
