/*
 * Lays out the first preview scene: a tab row over a horizontal pager with one page per entry of
 * smallPreviewTabs, then the preview actions and a Next button. Tabs and pages stay in step both
 * ways: a tab tap scrolls the pager, and each page change writes that page's screen into the view
 * model's selected tab. Each page's ScreenPreviews places one WallpaperPreviewSurface per display
 * type, two on a foldable, and fades each surface with the transition's spec. A preview tap goes
 * to the caller first, and the layout then moves to that target's full-preview scene only if the
 * view model reports the full preview.
 */
package com.android.wallpaper.picker.preview.ui.view

import android.content.Intent
import android.view.SurfaceView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.compose.animation.scene.ContentScope
import com.android.compose.animation.scene.MutableSceneTransitionLayoutState
import com.android.compose.animation.scene.TransitionBuilder
import com.android.compose.animation.scene.TransitionBuilderImpl
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.model.Screen
import com.android.wallpaper.model.wallpaper.DeviceDisplayType
import com.android.wallpaper.picker.preview.ui.fragment.WallpaperPreviewFragment.Scenes
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.Companion.PreviewScreen
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.DisplaySizes
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel.PreviewTarget
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.launch

/**
 * The first scene of the preview: the lock and home screen pages with their small previews (a tap
 * opens a full preview), the wallpaper's actions, and Next to the apply screen.
 */
@Composable
fun SmallWallpaperPreviewScene(
    scope: ContentScope,
    isFoldable: Boolean,
    viewModel: WallpaperPreviewViewModel,
    layoutState: MutableSceneTransitionLayoutState,
    pagerState: PagerState,
    lockSurfaceView: SurfaceView,
    lockUnfoldedSurfaceView: SurfaceView,
    homeSurfaceView: SurfaceView,
    homeUnfoldedSurfaceView: SurfaceView,
    displaySizes: DisplaySizes,
    logger: ThemesUserEventLogger,
    onWallpaperApplied: () -> Unit,
    onPreviewClicked: (PreviewTarget) -> Unit,
    previewTransition: TransitionBuilder.() -> Unit,
    launcher: ActivityResultLauncher<Intent>,
    modifier: Modifier?,
) {
    // Tab clicks are not suspending, so the animated pager scroll is launched in this scope. The
    // scope belongs to the composition, so a scroll still running when the scene leaves is
    // cancelled.
    val coroutineScope = rememberCoroutineScope()
    // Null until the flow first emits; the Next click calls it with ?. so an early click still
    // changes scene without running a handler.
    val onNext by viewModel.onNextButtonClicked.collectAsState(null)
    // Both flags start false, so each surface starts at alpha 0 and the placeholder beneath it
    // shows until the matching flow emits true.
    val lockAlpha by viewModel.smallLockPreviewAlpha.collectAsState(false)
    val homeAlpha by viewModel.smallHomePreviewAlpha.collectAsState(false)
    // Runs the caller's transition builder once to borrow its animation spec, so surface fades
    // match the scene transition. With no spec set it falls back to a default tween, and a later
    // previewTransition is never read because remember has no key.
    val spec = remember { TransitionBuilderImpl().apply(previewTransition).spec ?: tween() }
    // Keyed on Unit, so it runs each time the scene enters composition; the check on a preview tap
    // compares against this value.
    LaunchedEffect(Unit) { viewModel._currentPreviewScreen.value = PreviewScreen.SMALL_PREVIEW }
    // The selected tab follows the page shown.
    LaunchedEffect(pagerState.currentPage) {
        // Page numbers double as indexes into smallPreviewTabs, so the pager must not have more
        // pages than that list. For example, with tabs listed lock then home, settling on page 1
        // selects the home screen.
        viewModel._smallPreviewSelectedTab.value = viewModel.smallPreviewTabs[pagerState.currentPage]
    }
    Column(modifier ?: Modifier.fillMaxSize()) {
        TabRow(pagerState.currentPage) {
            viewModel.smallPreviewTabs.forEachIndexed { index, screen ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(stringResource(screen.tabLabel())) },
                )
            }
        }
        HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
            val screen = viewModel.smallPreviewTabs[page]
            // Animates to 1f or 0f with the shared spec; a lock page follows lockAlpha and any
            // other screen follows homeAlpha.
            val alpha by
                animateFloatAsState(
                    if (if (screen == Screen.LOCK_SCREEN) lockAlpha else homeAlpha) 1f else 0f,
                    spec,
                )
            // The same SurfaceView objects are passed on every recomposition; lock pages get the
            // lock pair and any other screen gets the home pair.
            ScreenPreviews(
                screen,
                isFoldable,
                viewModel,
                if (screen == Screen.LOCK_SCREEN) lockSurfaceView else homeSurfaceView,
                if (screen == Screen.LOCK_SCREEN) lockUnfoldedSurfaceView else homeUnfoldedSurfaceView,
                displaySizes,
                alpha,
            ) { target ->
                onPreviewClicked(target)
                // This is read after onPreviewClicked has run, so the scene changes only when the
                // view model reports FULL_PREVIEW at that point; otherwise the tap leaves the
                // layout on this scene.
                if (viewModel.currentPreviewScreen.value == PreviewScreen.FULL_PREVIEW) {
                    layoutState.setTargetScene(Scenes.fullPreviewOf(target))
                }
            }
        }
        PreviewActions(viewModel, launcher, onWallpaperApplied)
        // Runs the view model's Next handler when one has arrived, then targets the apply scene in
        // either case.
        Button(
            onClick = {
                onNext?.invoke()
                layoutState.setTargetScene(Scenes.ApplyWallpaper)
            },
            modifier = Modifier.align(Alignment.End).padding(16.dp),
        ) {
            Text(stringResource(R.string.next_page_content_description))
        }
    }
}

/** The label of [this] screen's tab and check box. */
fun Screen.tabLabel(): Int =
    if (this == Screen.LOCK_SCREEN) R.string.lock_screen_tab else R.string.home_screen_tab

/**
 * The small previews of [screen]: on a foldable, its folded and unfolded displays side by side. A
 * tap on one hands [onClick] its target.
 */
@Composable
fun ScreenPreviews(
    screen: Screen,
    isFoldable: Boolean,
    viewModel: WallpaperPreviewViewModel,
    surfaceView: SurfaceView,
    unfoldedSurfaceView: SurfaceView,
    displaySizes: DisplaySizes,
    surfaceAlpha: Float,
    onClick: ((PreviewTarget) -> Unit)?,
) {
    // A null wallpaper still lays out the surfaces; WallpaperPreviewSurface then shows only the
    // low-res placeholder, if there is one.
    val wallpaper by viewModel.wallpaper.collectAsState()
    val placeholder by viewModel.staticWallpaperPreviewViewModel.lowResBitmap.collectAsState()
    val types =
        if (isFoldable) listOf(DeviceDisplayType.FOLDED, DeviceDisplayType.UNFOLDED)
        else listOf(DeviceDisplayType.SINGLE)
    Row(
        Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only UNFOLDED picks the unfolded surface view, the largest unfolded display size and the
        // unfolded ready flag; FOLDED and SINGLE both take the other three.
        types.forEach { type ->
            val unfolded = type == DeviceDisplayType.UNFOLDED
            // This is the flag that WallpaperPreviewSurface sets to true once this surface shows
            // the wallpaper.
            val isReady =
                when (screen) {
                    Screen.LOCK_SCREEN ->
                        if (unfolded) viewModel.isLockUnfoldedPreviewReady
                        else viewModel.isLockPreviewReady
                    Screen.HOME_SCREEN ->
                        if (unfolded) viewModel.isHomeUnfoldedPreviewReady
                        else viewModel.isHomePreviewReady
                }
            val target = PreviewTarget(screen, type)
            // weight(1f, fill = false) splits the row's width between previews without stretching
            // a box past its aspect-ratio size. The clickable modifier is added only when onClick
            // is non-null.
            WallpaperPreviewSurface(
                if (unfolded) unfoldedSurfaceView else surfaceView,
                wallpaper,
                placeholder,
                if (unfolded) displaySizes.largestFoldableUnfoldedDisplaySize
                else displaySizes.smallerDisplaySize,
                viewModel.liveWallpaperConnectionUtils,
                isReady,
                Modifier.weight(1f, fill = false)
                    .clip(RoundedCornerShape(16.dp))
                    .then(onClick?.let { Modifier.clickable { it(target) } } ?: Modifier),
                surfaceAlpha,
            )
        }
    }
}
