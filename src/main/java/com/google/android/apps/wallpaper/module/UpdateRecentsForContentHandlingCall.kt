/*
 * Exposes the preferences' recents update for content handling as one suspend call.
 */
package com.google.android.apps.wallpaper.module

internal class UpdateRecentsForContentHandlingCall(
    private val preferences: DefaultGoogleWallpaperPreferences
) {
    suspend operator fun invoke() { preferences.updateRecentsForContentHandling() }
}
