/*
 * Injects dependencies into a CustomizationPickerActivity once its context becomes available. It
 * reads the activity-level component, reaches the retained and singleton components through that
 * component's fields, and assigns each object it obtains to a field on the activity. The injected
 * flag means the work happens once per activity even if the callback fires again. The activity
 * field must be set before the callback runs, since it is dereferenced at once.
 */
package com.android.wallpaper.picker.customization.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.customization.picker.clock.ui.view.ThemePickerClockViewFactory;
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil;
import com.android.wallpaper.module.LargeScreenMultiPanesChecker;
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository;
import com.android.wallpaper.picker.common.preview.ui.binder.WorkspaceBinder;
import com.android.wallpaper.picker.common.preview.ui.binder.WorkspaceCallbackBinder;
import com.android.wallpaper.picker.compose.ComposeTracingStartable;
import com.android.wallpaper.picker.customization.ui.binder.CustomizationOptionsBinder;
import com.android.wallpaper.picker.customization.ui.binder.ToolbarBinder;
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionViewUtil;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory;
import com.android.wallpaper.util.DisplayUtils;
import com.android.wallpaper.util.wallpaperconnection.WallpaperConnectionUtils;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC;
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory;

import dagger.internal.DoubleCheck;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class Hilt_CustomizationPickerActivity$1 implements OnContextAvailableListener {
   public CustomizationPickerActivity activity;

   @Override
   public final void onContextAvailable(Context context) {
      // The flag is set before any provider is read, so a repeated or re-entrant callback returns
      // immediately and every field is assigned at most once.
      if (!activity.injected) {
         activity.injected = true;
         // Member injection from the activity component
         DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl activityComponent = (DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl)activity.generatedComponent();
         // Calling getClass dereferences the component, so a null component fails here with
         // NullPointerException before any provider is touched.
         activityComponent.getClass();
         CoroutineDispatcher scheduler = Dispatchers.getDefault();
         CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
         ThemePickerClockViewFactory clockViewFactory = (ThemePickerClockViewFactory)activityComponent.bindClockViewFactoryProvider.get();
         activity.clockViewFactory = clockViewFactory;
         // Retained-scope objects such as the color update view model and the wallpaper connection
         // utilities come from this component, not from the activity component.
         DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedComponent = activityComponent.activityRetainedCImpl;
         activity.colorUpdateViewModel = (ColorUpdateViewModel)activityRetainedComponent.colorUpdateViewModelProvider.get();
         // Singleton-scope providers, such as those for the logger, display utils and binders, are
         // read from the application-wide component held by the activity component.
         DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl singletonComponent = activityComponent.singletonCImpl;
         activity.composeTracingStartable = (ComposeTracingStartable)singletonComponent.composeTracingStartableProvider.get();
         CustomizationOptionViewUtil optionViewUtil = (CustomizationOptionViewUtil)activityComponent.themePickerCustomizationOptionViewUtilProvider.get();
         activity.customizationOptionViewUtil = optionViewUtil;
         activity.iconStyleViewUtil = (IconStyleViewUtil)activityComponent.googleIconStyleViewUtilProvider.get();
         activity.displayUtils = (DisplayUtils)singletonComponent.displayUtilsProvider.get();
         activity.logger = (ThemesUserEventLogger)singletonComponent.googleUserEventLoggerImplProvider.get();
         SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope();
         activity.multiPanesChecker = (LargeScreenMultiPanesChecker)singletonComponent.provideMultiPanesCheckerProvider.get();
         PersistentWallpaperModelRepository wallpaperModelRepository = (PersistentWallpaperModelRepository)singletonComponent.persistentWallpaperModelRepositoryProvider.get();
         activity.wallpaperModelRepository = wallpaperModelRepository;
         ToolbarBinder toolbarBinder = (ToolbarBinder)singletonComponent.themePickerToolbarBinderProvider.get();
         activity.toolbarBinder = toolbarBinder;
         activity.customizationOptionsBinder = (CustomizationOptionsBinder)singletonComponent.themePickerCustomizationOptionsBinderProvider.get();
         // DoubleCheck.lazy wraps the provider so that its instance is created only on the first
         // get of the returned Lazy.
         DoubleCheck.lazy(singletonComponent.googleWallpaperAnalysisHelperProvider);
         WallpaperConnectionUtils connectionUtils = (WallpaperConnectionUtils)activityRetainedComponent.wallpaperConnectionUtilsProvider.get();
         GoogleWallpaperModelFactory wallpaperModelFactory = (GoogleWallpaperModelFactory)singletonComponent.googleWallpaperModelFactoryProvider.get();
         WorkspaceCallbackBinder workspaceCallbackBinder = (WorkspaceCallbackBinder)singletonComponent.googleWorkspaceCallbackBinderProvider.get();
         activity.workspaceCallbackBinder = workspaceCallbackBinder;
         activity.workspaceBinder = (WorkspaceBinder)singletonComponent.themePickerWorkspaceBinderProvider.get();
      }
   }
}
