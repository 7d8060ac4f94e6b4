package com.android.wallpaper.picker.customization.ui.binder;

/**
 * Handle returned by bind. onDestroy is the only teardown it exposes.
 */
public interface CustomizationOptionsBinder$CustomizationOptionsBinding {
   void onDestroy();
}
