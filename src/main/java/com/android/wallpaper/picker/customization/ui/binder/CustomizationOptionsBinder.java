/*
 * Declares the contract for wiring customization option views to their view models. One call binds
 * the option lists, floating sheets and callbacks and returns a handle, one binds the clock
 * preview, and one binds the discard-changes dialog. The handle's onDestroy is the only teardown
 * hook the contract offers.
 */
package com.android.wallpaper.picker.customization.ui.binder;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory;
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil;
import com.android.wallpaper.model.Screen;
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface CustomizationOptionsBinder {
   /**
    * Lock and home options arrive as lists of option and view pairs, while floating sheets are
    * keyed by option. Of the six callbacks, the first and fifth receive a Screen and the other
    * four take no argument.
    */
   CustomizationOptionsBinding bind(CustomizationOptionsData optionsData, View view, List<Pair<CustomizationOptionUtil.CustomizationOption, View>> lockScreenOptions, List<Pair<CustomizationOptionUtil.CustomizationOption, View>> homeScreenOptions, Map<CustomizationOptionUtil.CustomizationOption, View> floatingSheetViews, CustomizationPickerViewModel2 viewModel, ColorUpdateViewModel colorUpdateViewModel, LifecycleOwner lifecycleOwner, Function1<Screen, Unit> firstAction, Function0<Unit> secondAction, Function0<Unit> thirdAction, Function0<Unit> fourthAction, Function1<Screen, Unit> fifthAction, Function0<Unit> sixthAction, IconStyleViewUtil iconStyleViewUtil, ActivityResultLauncher resultLauncher);

   /**
    * Takes three separate views (the clock host, the lock preview and a clock container) together
    * with a clock view factory.
    */
   void bindClockPreview(Context context, View clockHostView, View lockPreviewView, View clockContainerView, CustomizationPickerViewModel2 viewModel, ColorUpdateViewModel colorUpdateViewModel, LifecycleOwner lifecycleOwner, ThemePickerClockViewFactory clockViewFactory);

   /**
    * Needs a FragmentActivity in addition to the lifecycle owner.
    */
   void bindDiscardChangesDialog(CustomizationOptionsViewModel viewModel, LifecycleOwner lifecycleOwner, FragmentActivity activity);

   /**
    * Returned by bind; callers hold on to it so they can call onDestroy later.
    */
   interface CustomizationOptionsBinding {
      void onDestroy();
   }
}
