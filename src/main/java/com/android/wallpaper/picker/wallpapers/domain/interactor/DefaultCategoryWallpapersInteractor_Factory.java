/*
 * Builds a new DefaultCategoryWallpapersInteractor on each get call. It pulls one category
 * wallpapers repository, one wallpaper repository and one wallpaper interactor from the three
 * provider fields and assigns them into the fresh instance. All three providers must be set before
 * get is called.
 */
package com.android.wallpaper.picker.wallpapers.domain.interactor;

import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository;
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor;
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DefaultCategoryWallpapersInteractor_Factory implements Provider {
  public Provider<DefaultCategoryWallpapersRepository> categoryWallpapersRepositoryProvider;

  public Provider<WallpaperRepository> wallpaperRepositoryProvider;

  public Provider<WallpaperInteractor> wallpaperInteractorProvider;

  @Override
  public final Object get() {
    DefaultCategoryWallpapersRepository categoryWallpapersRepository = categoryWallpapersRepositoryProvider.get();
    WallpaperRepository wallpaperRepository = wallpaperRepositoryProvider.get();
    WallpaperInteractor wallpaperInteractor = wallpaperInteractorProvider.get();
    DefaultCategoryWallpapersInteractor interactor = new DefaultCategoryWallpapersInteractor();
    interactor.categoryWallpapersRepository = categoryWallpapersRepository;
    interactor.wallpaperRepository = wallpaperRepository;
    interactor.wallpaperInteractor = wallpaperInteractor;
    // The fence orders the three field stores before the returned reference can be seen by another
    // thread, so a reader never finds an interactor with unset dependencies.
    VarHandle.storeStoreFence();
    return interactor;
  }
}
