package com.android.wallpaper.picker.customization.ui.binder;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewLifecycleOwner;

import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory;
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil;
import com.android.wallpaper.picker.customization.ui.CustomizationPickerFragment$$ExternalSyntheticLambda0;
import com.android.wallpaper.picker.customization.ui.CustomizationPickerFragment$$ExternalSyntheticLambda3;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2;

import java.util.List;
import java.util.Map;

/**
 * Wires the customization picker views to their view models. Collection is meant to follow the
 * fragment's view lifecycle, which ends when the view is destroyed, not when the fragment is.
 */
public interface CustomizationOptionsBinder {
   /**
    * Returns a binding whose onDestroy is the teardown hook for everything bound here. The
    * callback arguments are passed in a fixed order, and two of them differ in type from the rest.
    */
   CustomizationOptionsBinder$CustomizationOptionsBinding bind(CustomizationOptionsData optionsData, View view, List lockScreenOptions, List homeScreenOptions, Map floatingSheetViews, CustomizationPickerViewModel2 viewModel, ColorUpdateViewModel colorUpdateViewModel, FragmentViewLifecycleOwner lifecycleOwner, CustomizationPickerFragment$$ExternalSyntheticLambda3 firstAction, CustomizationPickerFragment$$ExternalSyntheticLambda0 secondAction, CustomizationPickerFragment$$ExternalSyntheticLambda0 thirdAction, CustomizationPickerFragment$$ExternalSyntheticLambda0 fourthAction, CustomizationPickerFragment$$ExternalSyntheticLambda3 fifthAction, CustomizationPickerFragment$$ExternalSyntheticLambda0 sixthAction, IconStyleViewUtil iconStyleViewUtil, ActivityResultLauncher resultLauncher);

   /**
    * Binds the clock preview into the given host and container views, using the factory to build
    * clock views for the lock preview.
    */
   void bindClockPreview(Context context, View clockHostView, View lockPreviewView, View clockContainerView, CustomizationPickerViewModel2 viewModel, ColorUpdateViewModel colorUpdateViewModel, FragmentViewLifecycleOwner lifecycleOwner, ThemePickerClockViewFactory clockViewFactory);

   /**
    * Shows the discard-changes dialog through the given activity while the view lifecycle is
    * active.
    */
   void bindDiscardChangesDialog(CustomizationOptionsViewModel viewModel, FragmentViewLifecycleOwner lifecycleOwner, FragmentActivity activity);
}
