package com.pelnorio.android.mycommunity.core.drawer;

import android.content.ContentResolver;
import android.content.Context;

import com.pelnorio.android.mycommunity.Module;
import com.pelnorio.android.mycommunity.core.drawer.controller.DrawerController;
import com.pelnorio.android.mycommunity.core.drawer.model.DrawerModel;
import com.pelnorio.android.mycommunity.core.drawer.useCase.LoadUserProperties;
import com.pelnorio.android.mycommunity.core.drawer.useCase.LoadUserPropertiesDetails;
import com.pelnorio.android.mycommunity.core.drawer.useCase.LogoutUseCase;
import com.pelnorio.android.mycommunity.core.drawer.view.DrawerView;
import com.pelnorio.android.mycommunity.core.framework.Navigator;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;

/**
 * Builds the drawer's model and its controller with the use cases on the backend.
 */
public class DrawerModule implements Module {

    public DrawerModel createDrawerModel() {
        return new DrawerModel();
    }

    /**
     * The use cases read the backend only, so the content resolver is not used.
     */
    public DrawerController createDrawerController(Context context, DrawerView view, DrawerModel model, Navigator navigator, ContentResolver contentResolver) {
        final DrawerService service = ServiceFactory.create(DrawerService.class);
        return new DrawerController(context, view, navigator, new LoadUserProperties(service),
                new LoadUserPropertiesDetails(service), model, new LogoutUseCase(service));
    }
}
