package com.pelnorio.android.mycommunity.core.framework;

/**
 * The view of a screen, driven by its {@link SupervisingController}.
 */
public interface SupervisedView<VM extends ViewModel, V extends SupervisedView<VM, V, C>, C extends SupervisingController<VM, V, C>> {
}
