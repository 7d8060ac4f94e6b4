/*
 * Builds LockscreenDiscoveryViewModel for dependency injection, holding a provider of the
 * interactor rather than an interactor itself.
 */
package com.android.wallpaper.picker.lockscreen.ui.viewmodel;

import com.android.wallpaper.picker.lockscreen.discovery.domain.LockscreenDiscoveryInteractor;
import dagger.internal.Provider;

public final class LockscreenDiscoveryViewModel_Factory implements Provider<LockscreenDiscoveryViewModel> {
  private final Provider<LockscreenDiscoveryInteractor> discoveryInteractorProvider;

  public LockscreenDiscoveryViewModel_Factory(
      Provider<LockscreenDiscoveryInteractor> discoveryInteractorProvider) {
    this.discoveryInteractorProvider = discoveryInteractorProvider;
  }

  @Override
  public LockscreenDiscoveryViewModel get() {
    // Asks the provider on every call, so each get returns a new view model with whatever
    // interactor the provider gives then.
    return newInstance(discoveryInteractorProvider.get());
  }

  public static LockscreenDiscoveryViewModel_Factory create(
      Provider<LockscreenDiscoveryInteractor> discoveryInteractorProvider) {
    return new LockscreenDiscoveryViewModel_Factory(discoveryInteractorProvider);
  }

  /**
   * Builds the view model straight from an interactor, with no provider involved.
   */
  public static LockscreenDiscoveryViewModel newInstance(
      LockscreenDiscoveryInteractor discoveryInteractor) {
    return new LockscreenDiscoveryViewModel(discoveryInteractor);
  }
}
