/*
 * Hosts the wallpaper preview fragment and ties itself into Hilt by hand. It holds an activity
 * component manager, exposes the generated component, and wraps the default view model factory
 * with Hilt's activity factory, so view models obtained from this activity receive their
 * dependencies. The wallpaper to show does not travel in the intent: startForWallpaper stores it
 * in the persistent repository, where the fragment looks for it, and then starts the activity.
 */
package com.android.wallpaper.picker.preview.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.preview.ui.fragment.WallpaperPreviewFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The screen that previews a wallpaper; a downloadable live wallpaper is downloaded from it. Its
 * view models come from the activity component, as a Hilt activity's do.
 */
class WallpaperPreviewActivity : FragmentActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() =
            DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; on recreation the fragment manager restores the fragment it
        // already had, and adding again would put a second preview on top.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, WallpaperPreviewFragment())
                .commit()
        }
    }

    companion object {
        /** Hands [wallpaperModel] to the preview through [repository] and opens the preview. */
        @JvmStatic
        fun startForWallpaper(
            context: Context,
            repository: PersistentWallpaperModelRepository,
            wallpaperModel: WallpaperModel,
        ) {
            repository.setWallpaperModel(wallpaperModel)
            val intent = Intent(context, WallpaperPreviewActivity::class.java)
            // A context that is not an activity has no task to start into, so the new activity
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
