/*
 * Builds the row of action buttons for the wallpaper being previewed, each shown only when the
 * current model supports it. Download passes the downloaded model to the view model's
 * setWallpaper. Effects for a photo replaces the activity's content with an effect fragment, while
 * effects for a creative wallpaper loads a sheet model off the main thread and shows it in a
 * bottom sheet. Delete asks for confirmation and then goes through LiveWallpaperDeleteUtil. On
 * success it refreshes the cached category data and calls onWallpaperApplied.
 */
package com.android.wallpaper.picker.preview.ui.view

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.model.ImageWallpaperInfo
import com.android.wallpaper.picker.ImageEffectPreviewFragment
import com.android.wallpaper.picker.ImagePreviewFragment
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.preview.ui.util.LiveWallpaperDeleteUtil
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.floatingSheet.CreativeEffectFloatingSheetViewModel
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperAction
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperActionsToggleAdapter
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCreativeCategoryInteractorImpl
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The actions on the wallpaper in preview: Download of a downloadable wallpaper, which then shows
 * as the live wallpaper it is; Effects of a photo when cinematic effects are available; for a
 * creative wallpaper, Edit on its app's settings screen (whose result [launcher] hands back),
 * Effects in the sheet of its app's effects, and Delete, which closes the preview.
 */
@Composable
fun PreviewActions(
    viewModel: WallpaperPreviewViewModel,
    launcher: ActivityResultLauncher<Intent>,
    onWallpaperApplied: () -> Unit,
) {
    val context = LocalContext.current
    val actions = viewModel.previewActionsViewModel
    val wallpaper by viewModel.wallpaper.collectAsState()
    val isDownloadVisible by actions.isDownloadVisible.collectAsState(false)
    val isDownloading by actions.isDownloading.collectAsState(false)
    // Checked once when this composable enters composition and remembered, not checked again on
    // recomposition.
    val isCinematicAvailable = remember { CinematicEffectsController.isCinematicAvailable(context) }
    // Set only for a static wallpaper that carries image data; it gates the photo effects button.
    val photo = (wallpaper as? StaticWallpaperModel)?.imageWallpaperData
    // Set only for a live wallpaper with creative data; the Edit, creative Effects and Delete
    // buttons all depend on it.
    val creative = (wallpaper as? LiveWallpaperModel)?.takeIf { it.creativeWallpaperData != null }
    val scope = rememberCoroutineScope()
    var isDeleteDialogShown by remember { mutableStateOf(false) }
    var effectsSheet by remember { mutableStateOf<CreativeEffectFloatingSheetViewModel?>(null) }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isDownloadVisible) {
            // The downloaded model is handed to setWallpaper, so the preview switches to that
            // wallpaper.
            OutlinedButton(onClick = { actions.downloadWallpaper { viewModel.setWallpaper(it) } }) {
                Text(stringResource(R.string.cinematic_download_button))
            }
        }
        // The spinner is independent of the button, so both can show at once.
        if (isDownloading) CircularProgressIndicator(Modifier.size(24.dp))
        if (photo != null && isCinematicAvailable) {
            OutlinedButton(
                onClick = {
                    // The effect screen previews the photo in place of this one; back returns.
                    val fragment =
                        ImageEffectPreviewFragment().apply {
                            // The effect fragment gets the photo through ImagePreviewFragment's
                            // wallpaper argument, wrapped as an ImageWallpaperInfo built from its
                            // URI.
                            arguments =
                                Bundle().apply {
                                    putParcelable(
                                        ImagePreviewFragment.ARG_WALLPAPER,
                                        ImageWallpaperInfo(photo.uri),
                                    )
                                }
                        }
                    (context as FragmentActivity)
                        .supportFragmentManager
                        .beginTransaction()
                        .replace(android.R.id.content, fragment)
                        .addToBackStack(null)
                        .commit()
                }
            ) {
                Text(stringResource(R.string.cinematic_effect_button))
            }
        }
        // Shown only when the wallpaper declares a settings activity; the result of that screen
        // comes back through launcher.
        creative?.settingsIntent()?.let { intent ->
            OutlinedButton(onClick = { launcher.launch(intent) }) {
                Text(stringResource(R.string.edit_live_wallpaper))
            }
        }
        if (creative?.creativeWallpaperData?.creativeWallpaperEffectsData != null) {
            OutlinedButton(
                onClick = {
                    scope.launch {
                        // The sheet model is built on the IO dispatcher and assigned back on the
                        // composition's scope, and the sheet opens once the value is non-null.
                        // Each tap starts a new load, and the last one to finish is the one shown.
                        effectsSheet =
                            withContext(Dispatchers.IO) {
                                actions.creativeEffectFloatingSheetViewModel(context, creative)
                            }
                    }
                }
            ) {
                Text(stringResource(R.string.cinematic_effect_button))
            }
        }
        if (creative != null) {
            OutlinedButton(onClick = { isDeleteDialogShown = true }) {
                Text(stringResource(R.string.delete_live_wallpaper))
            }
        }
    }
    // The sheet stays composed while effectsSheet holds a model; closing it sets the value back to
    // null.
    effectsSheet?.let { sheet ->
        PreviewBottomSheet(onDismiss = { effectsSheet = null }) {
            Text(sheet.title, Modifier.padding(horizontal = 16.dp))
            Text(sheet.subtitle, Modifier.padding(horizontal = 16.dp))
            AndroidView(
                factory = {
                    RecyclerView(it).apply {
                        layoutManager = LinearLayoutManager(it)
                        // The cast is unchecked: the adapter gets wallpaperActions as a List of
                        // WallpaperAction without any check on the elements.
                        @Suppress("UNCHECKED_CAST")
                        adapter =
                            WallpaperActionsToggleAdapter(
                                sheet.wallpaperActions as List<WallpaperAction>,
                                sheet.wallpaperEffectSwitchListener,
                            )
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
        }
    }
    // The dialog also needs creative to be non-null, so it disappears if the previewed wallpaper
    // stops being creative.
    if (isDeleteDialogShown && creative != null) {
        // Taken from the singleton component through the application context, and remembered only
        // while the dialog is composed, so each opening fetches it again.
        val deleteUtil = remember {
            EntryPoints.get(context.applicationContext, SingletonCImpl::class.java)
                .liveWallpaperDeleteUtilProvider
                .get() as LiveWallpaperDeleteUtil
        }
        AlertDialog(
            onDismissRequest = { isDeleteDialogShown = false },
            title = { Text(stringResource(R.string.delete_live_wallpaper)) },
            text = { Text(stringResource(R.string.delete_wallpaper_confirmation)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        isDeleteDialogShown = false
                        if (deleteUtil.deleteLiveWallpaper(context, creative)) {
                            // The app's categories are read again from its provider, and the
                            // collection's cached list is dropped, so it is fetched again.
                            val component =
                                EntryPoints.get(context.applicationContext, SingletonCImpl::class.java)
                            (component.defaultCategoryWallpapersRepositoryProvider.get()
                                    as DefaultCategoryWallpapersRepository)
                                .invalidateCache(creative.commonWallpaperData.id.collectionId)
                            (component.googleCreativeCategoryInteractorImplProvider.get()
                                    as GoogleCreativeCategoryInteractorImpl)
                                .updateCreativeCategories()
                            // Deletion reuses the callback that runs after a wallpaper is set, so
                            // the preview closes. When the delete fails, the dialog just closes
                            // and the preview stays open.
                            onWallpaperApplied()
                        }
                    }
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { isDeleteDialogShown = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
        )
    }
}

/** The intent of the settings screen of [this] live wallpaper; null when it has none. */
fun LiveWallpaperModel.settingsIntent(): Intent? {
    // Returns null when the wallpaper declares no settings activity. Otherwise it returns an
    // explicit intent for that class in the wallpaper's own package; for example, package a.b with
    // settings class a.b.Prefs gives ComponentName("a.b", "a.b.Prefs").
    val info = liveWallpaperData.systemWallpaperInfo
    return info.settingsActivity?.let {
        Intent().setComponent(ComponentName(info.packageName, it))
    }
}
