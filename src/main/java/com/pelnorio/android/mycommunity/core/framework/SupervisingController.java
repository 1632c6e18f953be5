package com.pelnorio.android.mycommunity.core.framework;

/**
 * The controller of a screen: it reads the {@link ViewModel} and drives the {@link SupervisedView}.
 */
public interface SupervisingController<VM extends ViewModel, V extends SupervisedView<VM, V, C>, C extends SupervisingController<VM, V, C>> {
}
