/*
 * Three private function objects each look up the fragment's host activity only when invoked and
 * return its default ViewModel factory, its ViewModel store, or its default creation extras, so
 * ViewModels built through them live in the activity's store.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

private class AsViewModelSource(private val fragment: LockscreenCustomizationFragment) :
    () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException while the fragment is unattached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}

private class AsViewModelStoreOwner(private val fragment: LockscreenCustomizationFragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}

private class AsViewModelCreationExtras(private val fragment: LockscreenCustomizationFragment) :
    () -> CreationExtras {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
