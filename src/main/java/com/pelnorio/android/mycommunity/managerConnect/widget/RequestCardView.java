package com.pelnorio.android.mycommunity.managerConnect.widget;

/**
 * The request card of list_item_request; its actions go to an ActionClickHandler.
 */
public class RequestCardView {

    public interface ActionClickHandler {
    }
}
