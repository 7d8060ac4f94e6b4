/*
 * Creates a new CinematicEffectsController on each get() call and wires its messaging parts by
 * hand. An IncomingHandler on the main looper and an EffectsServiceConnection each hold a
 * back-reference to the controller, and the handler is wrapped in a Messenger. The controller
 * starts unbound, with no service or effect, and holds the application Context.
 */
package com.google.android.apps.wallpaper.effects;

import android.content.Context;
import android.os.Looper;
import android.os.Messenger;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class CinematicEffectsController_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        CinematicEffectsController cinematicEffectsController = new CinematicEffectsController();
        cinematicEffectsController.mBound = false;
        // Because the handler uses the main looper, messages delivered to mMessenger are handled
        // on the main thread.
        Looper mainLooper = Looper.getMainLooper();
        CinematicEffectsController.IncomingHandler cinematicEffectsController$IncomingHandler = new CinematicEffectsController.IncomingHandler(mainLooper);
        cinematicEffectsController$IncomingHandler.mController = cinematicEffectsController;
        // Ensures the helper's back-reference is stored before the helper itself is stored into
        // the controller.
        VarHandle.storeStoreFence();
        cinematicEffectsController.mMessenger = new Messenger(cinematicEffectsController$IncomingHandler);
        CinematicEffectsController.EffectsServiceConnection cinematicEffectsController$1 = new CinematicEffectsController.EffectsServiceConnection();
        cinematicEffectsController$1.mController = cinematicEffectsController;
        VarHandle.storeStoreFence();
        cinematicEffectsController.mEffectsServiceConnection = cinematicEffectsController$1;
        cinematicEffectsController.mService = null;
        cinematicEffectsController.mEffect = null;
        cinematicEffectsController.mContext = context;
        VarHandle.storeStoreFence();
        return cinematicEffectsController;
    }
}
