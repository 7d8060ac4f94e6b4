package com.android.wallpaper.picker.icon.data.repository

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager

import com.android.customization.picker.icon.data.repository.IconStyleRepository
import com.android.wallpaper.picker.icon.data.client.AiIconClient

import dagger.internal.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class GoogleIconStyleRepository_Factory : Provider<Any> {
    lateinit var contextProvider: Provider<*>

    lateinit var themePickerRepositoryProvider: Provider<*>

    lateinit var aiIconClientProvider: Provider<*>

    lateinit var contentResolverProvider: Provider<*>

    lateinit var packageManagerProvider: Provider<*>

    /**
     * Builds a new repository on every call; nothing here caches the result.
     */
    override fun get(): Any {
        val applicationContext = contextProvider.get() as Context
        val themePickerRepository = themePickerRepositoryProvider.get() as IconStyleRepository
        val aiIconClient = aiIconClientProvider.get() as AiIconClient
        val contentResolver = contentResolverProvider.get() as ContentResolver
        val scope = CoroutineScope(Dispatchers.IO)
        val packageManager = packageManagerProvider.get() as PackageManager
        val googleIconStyleRepository = GoogleIconStyleRepository()
        googleIconStyleRepository.context = applicationContext
        googleIconStyleRepository.themePickerRepository = themePickerRepository
        googleIconStyleRepository.aiIconClient = aiIconClient
        googleIconStyleRepository.contentResolver = contentResolver
        googleIconStyleRepository.packageManager = packageManager
        // Must be assigned before the flows below are derived from it; they see null until a value
        // is set.
        googleIconStyleRepository._aiIconInfo = MutableStateFlow(null)
        val aiIconInfo = googleIconStyleRepository._aiIconInfo
        // onStart runs the block each time a collector starts, before the state flow's values
        // reach it.
        googleIconStyleRepository.aiIconInfo = aiIconInfo.onStart(aiIconInfoBlock(googleIconStyleRepository))
        val isCustomizationAvailable = themePickerRepository.isCustomizationAvailable()
        val aiIconInfo2 = googleIconStyleRepository.aiIconInfo
        // combine emits only after both flows have produced a value, then on every change of
        // either.
        googleIconStyleRepository.iconStyleModels = isCustomizationAvailable.combine(aiIconInfo2, iconStyleModelsBlock(googleIconStyleRepository))
        val previewUtilsFlow = themePickerRepository.getPreviewUtilsFlow()
        // transformLatest cancels the block for a stale preview-utils value; WhileSubscribed runs
        // the upstream only while collected, and null is the value before the first emission.
        googleIconStyleRepository.iconThemeId = previewUtilsFlow.transformLatest(specialBlock(googleIconStyleRepository)).stateIn(scope, SharingStarted.WhileSubscribed(), null)
        val isThemedIconEnabled = themePickerRepository.isThemedIconActivated()
        val iconThemeId = googleIconStyleRepository.iconThemeId
        googleIconStyleRepository.selectedIconStyle = isThemedIconEnabled.combine(iconThemeId, selectedIconStyleBlock())
        return googleIconStyleRepository
    }
}
