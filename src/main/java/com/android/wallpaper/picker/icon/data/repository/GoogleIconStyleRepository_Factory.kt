/*
 * Builds a GoogleIconStyleRepository from five providers that must all be assigned before get is
 * called, and each call to get constructs a new instance.
 */
package com.android.wallpaper.picker.icon.data.repository

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager

import com.android.customization.picker.icon.data.repository.IconStyleRepository
import com.android.wallpaper.picker.icon.data.client.AiIconClient

import dagger.internal.Provider

class GoogleIconStyleRepository_Factory : Provider<Any> {
    lateinit var contextProvider: Provider<*>

    lateinit var themePickerRepositoryProvider: Provider<*>

    lateinit var aiIconClientProvider: Provider<*>

    lateinit var contentResolverProvider: Provider<*>

    lateinit var packageManagerProvider: Provider<*>

    /**
     * An unassigned provider throws UninitializedPropertyAccessException, and a provider returning
     * an unexpected type throws ClassCastException at its cast.
     */
    override fun get(): Any =
        GoogleIconStyleRepository(
            contextProvider.get() as Context,
            packageManagerProvider.get() as PackageManager,
            contentResolverProvider.get() as ContentResolver,
            aiIconClientProvider.get() as AiIconClient,
            themePickerRepositoryProvider.get() as IconStyleRepository,
        )
}
