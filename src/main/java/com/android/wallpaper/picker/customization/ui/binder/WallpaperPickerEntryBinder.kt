/*
 * Binds the wallpaper entry views to WallpaperCarouselViewModel: according to two flags read once
 * at bind time, it shows either a horizontal carousel with a title or a single picker entry view,
 * and hides the containers while the view model reports itself disabled. bind suspends in a
 * STARTED-scoped collector of isEnabled. Its first enabled emission also starts two long-lived
 * collectors in the lifecycle scope: one routes navigation events to the caller's callbacks, and
 * one fills the carousel from carousel models. The carousel's layout manager blocks horizontal
 * scrolling until real models arrive, and a scroll listener kept as a view tag is reattached on
 * each update.
 */
package com.android.wallpaper.picker.customization.ui.binder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.R
import com.android.wallpaper.picker.category.ui.view.adapter.CuratedPhotosAdapter
import com.android.wallpaper.picker.category.ui.view.adapter.LoadingAnimationAdapter
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry
import com.android.wallpaper.picker.customization.ui.view.listener.WallpaperTitleScrollListener
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.WallpaperCarouselViewModel
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

object WallpaperPickerEntryBinder {

    /**
     * Does not return while the owner is alive, because repeatOnLifecycle suspends until the
     * lifecycle is destroyed. It must therefore be called from a coroutine that may stay suspended
     * that long.
     */
    suspend fun bind(
        views: Views,
        viewModel: WallpaperCarouselViewModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        shouldAnimateColor: () -> Boolean,
        navigateToWallpaperCollectionScreen: (category: CategoryModel) -> Unit,
        navigateToPreviewScreen: (wallpaper: WallpaperModel) -> Unit,
        navigateToExtendedWallpaperEffects: () -> Unit,
        navigateToPackThemeActivity: () -> Unit,
        navigateToIntent: (intent: Intent?) -> Unit,
        navigateToIconStyle: () -> Unit,
        navigateToClockEditor: () -> Unit,
        onWallpaperTitleVisible: () -> Unit,
        onWallpaperTitleGone: () -> Unit,
        onWallpaperPickerEntryVisible: () -> Unit,
        onWallpaperPickerEntryGone: () -> Unit,
        userEventLogger: ThemesUserEventLogger,
        curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
        uriAccessor: ValueAccessor<Uri>,
        lifecycleOwner: LifecycleOwner,
    ) {

        // stateIn with only a scope suspends until the flow's first value and then returns a
        // StateFlow; reading value takes a snapshot. Both local flags stay fixed for the rest of
        // this call even if the flows emit again.
        val shouldShowWallpaperEntry =
            viewModel.shouldShowCarousel.stateIn(lifecycleOwner.lifecycleScope).value
        val shouldShowWallpaperCarousel =
            viewModel.shouldShowWallpaperEntryView.stateIn(lifecycleOwner.lifecycleScope).value

        // The helpers below restart their own collection on each return to STARTED, so they are
        // bound only once.
        var collectorsBound = false

        // The block is cancelled on STOP and restarted on each return to STARTED, so visibility
        // and click listeners are reapplied from the current isEnabled value.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.isEnabled.collect { isEnabled ->
                    if (isEnabled && shouldShowWallpaperCarousel) {
                        if (shouldShowWallpaperEntry) {
                            views.wallpaperTitle.visibility = View.VISIBLE
                            views.wallpaperTitle.setOnClickListener {
                                viewModel.onEntryItemClicked()
                            }

                            views.wallpaperCarouselContainer.visibility = View.VISIBLE
                            views.wallpaperCarousel.apply {
                                // A new layout manager is built on every enabled emission and
                                // starts with isScrollable false. Horizontal scrolling stays off
                                // until bindWallpaperCarousel sees non-empty models and turns it
                                // on.
                                layoutManager =
                                    CustomScrollableCarouselLayoutManager(
                                        context,
                                        RecyclerView.HORIZONTAL,
                                        false
                                    )

                                // Lets carousel items draw outside the RecyclerView's bounds.
                                clipChildren = false
                            }
                            views.wallpaperTitle.visibility = View.VISIBLE

                            // Runs in a child coroutine of the STARTED block, so it is cancelled
                            // together with that block and does not hold up the isEnabled
                            // collector.
                            launch {
                                views.wallpaperTitle.setupTextSynchronizationForCarousel(
                                    views.wallpaperCarousel,
                                    onWallpaperTitleVisible,
                                    onWallpaperTitleGone
                                )
                            }
                        } else {
                            views.wallpaperPickerView.visibility = View.VISIBLE
                            // Also launched as a child, so it is cancelled when the lifecycle
                            // drops below STARTED.
                            launch {
                                views.wallpaperPickerView.setupWallpaperPickerEntryView(
                                    uriAccessor,
                                    viewModel,
                                    onWallpaperPickerEntryVisible,
                                    onWallpaperPickerEntryGone,
                                    lifecycleOwner
                                )
                            }
                        }

                        // The flag lives outside repeatOnLifecycle, so it survives STOP/START
                        // cycles and repeated true emissions. The helpers launch in lifecycleScope
                        // rather than in this block, so they outlive it.
                        if (!collectorsBound) {
                            collectorsBound = true
                            bindNavigationEvents(
                                lifecycleOwner,
                                viewModel,
                                navigateToWallpaperCollectionScreen,
                                navigateToPreviewScreen,
                                navigateToExtendedWallpaperEffects,
                                navigateToPackThemeActivity,
                                navigateToIntent,
                                navigateToIconStyle,
                                navigateToClockEditor,
                            )
                            bindWallpaperCarousel(
                                views.wallpaperPickerView,
                                views.wallpaperCarousel,
                                viewModel,
                                colorUpdateViewModel,
                                shouldAnimateColor,
                                userEventLogger,
                                curatedPhotosTimeUtil,
                                lifecycleOwner,
                            )
                        }
                    } else {
                        // wxlContainerView is only hidden here; this binder never makes it
                        // visible.
                        views.wxlContainerView.visibility = View.GONE
                        views.wallpaperCarouselContainer.visibility = View.GONE
                        views.wallpaperPickerView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Fills the carousel from carouselModels while STARTED. A non-empty list installs or updates
     * the curated adapter, attaches the title scroll listener and enables scrolling. An empty list
     * shows a loading adapter and makes the entry view non-expandable.
     */
    private fun bindWallpaperCarousel(
        wallpaperPickerEntryView: WallpaperPickerEntry,
        wallpaperCarousel: RecyclerView,
        viewModel: WallpaperCarouselViewModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        shouldAnimateColor: () -> Boolean,
        userEventLogger: ThemesUserEventLogger,
        curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
        lifecycleOwner: LifecycleOwner,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.carouselModels.collect { carouselModels ->
                        if (carouselModels.isNotEmpty()) {
                            wallpaperPickerEntryView.setExpandable(true)

                            val curatedPhotosAdapter = wallpaperCarousel.adapter
                            if (curatedPhotosAdapter is CuratedPhotosAdapter) {
                                // List inequality compares contents element by element, so
                                // re-emitting an equal list causes no redraw.
                                if (curatedPhotosAdapter.items != carouselModels) {
                                    curatedPhotosAdapter.items = carouselModels
                                    curatedPhotosAdapter.notifyDataSetChanged()
                                    curatedPhotosAdapter.notifyDataSetChanged()
                                }
                            } else {
                                // With false, the existing item views are not removed and recycled
                                // before the new adapter takes over.
                                wallpaperCarousel.swapAdapter(
                                    CuratedPhotosAdapter(
                                        carouselModels,
                                        curatedPhotosTimeUtil,
                                        userEventLogger,
                                        viewModel::onCarouselItemClicked
                                    ),
                                    false
                                )
                            }

                            // The scroll listener is kept as a tag so it is reused instead of added twice.
                            val scrollListenerTag = R.id.wallpaper_carousel
                            // The tag slot holds at most one listener per carousel, so repeated
                            // emissions reuse the same instance.
                            var scrollListener = wallpaperCarousel.getTag(scrollListenerTag)
                                    as? WallpaperTitleScrollListener
                            if (scrollListener == null) {
                                scrollListener = WallpaperTitleScrollListener()
                                wallpaperCarousel.setTag(
                                    scrollListenerTag,
                                    scrollListener
                                )
                            } else {
                                // Removing first keeps at most one registration. If the new first
                                // model has showTitle false, the listener stays detached.
                                wallpaperCarousel.removeOnScrollListener(scrollListener)
                            }

                            // first() cannot throw here because the list is non-empty. Only the
                            // first model's showTitle decides whether the listener is attached.
                            if (carouselModels.first().showTitle) {
                                scrollListener.lastScrollState = -1
                                wallpaperCarousel.addOnScrollListener(scrollListener)
                                // Posting onScrolled with zero deltas runs the listener once after
                                // the pending layout, without any user scroll.
                                wallpaperCarousel.post { scrollListener.onScrolled(wallpaperCarousel, 0, 0) }
                            }

                            (wallpaperCarousel.layoutManager as? CustomScrollableCarouselLayoutManager)
                                ?.isScrollable = true
                        } else {
                            // A new loading adapter is installed whenever the current adapter is
                            // not a CuratedPhotosAdapter, including when a loading adapter is
                            // already set. Once photos are shown, an empty list leaves them in
                            // place.
                            if (wallpaperCarousel.adapter !is CuratedPhotosAdapter) {
                                wallpaperCarousel.adapter =
                                    LoadingAnimationAdapter(
                                        colorUpdateViewModel,
                                        shouldAnimateColor,
                                        lifecycleOwner,
                                        userEventLogger,
                                        curatedPhotosTimeUtil
                                    )
                            }
                            // Posted, so it runs from the view's message queue after the current
                            // pass rather than inline.
                            wallpaperPickerEntryView.post { wallpaperPickerEntryView.setExpandable(false) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes each navigation event to the matching caller callback. Collection runs only while
     * STARTED, so events emitted while stopped are handled only if the flow replays or buffers
     * them.
     */
    private fun bindNavigationEvents(
        lifecycleOwner: LifecycleOwner,
        viewModel: WallpaperCarouselViewModel,
        navigateToWallpaperCollectionScreen: (category: CategoryModel) -> Unit,
        navigateToPreviewScreen: (wallpaper: WallpaperModel) -> Unit,
        navigateToExtendedWallpaperEffects: () -> Unit,
        navigateToPackThemeActivity: () -> Unit,
        navigateToIntent: (intent: Intent?) -> Unit,
        navigateToIconStyle: () -> Unit,
        navigateToClockEditor: () -> Unit,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A fresh NavigationEventHandler is built for every event, with all seven
                // callbacks set; the event's handle method then chooses which of them to invoke.
                viewModel.navigationEvents.collect { navigationEvent ->
                    navigationEvent.handle(
                        NavigationEventHandler().apply {
                            this.navigateToWallpaperCollectionScreen = navigateToWallpaperCollectionScreen
                            this.navigateToPreviewScreen = navigateToPreviewScreen
                            this.navigateToExtendedWallpaperEffects = navigateToExtendedWallpaperEffects
                            this.navigateToPackThemeActivity = navigateToPackThemeActivity
                            this.navigateToIntent = navigateToIntent
                            this.navigateToIconStyle = navigateToIconStyle
                            this.navigateToClockEditor = navigateToClockEditor
                        }
                    )
                }
            }
        }
    }

    /**
     * Groups the views bind drives. All of them are shown or hidden here, and wallpaperCarousel
     * also gets its layout manager, adapter and scroll listener.
     */
    data class Views(
        val wxlContainerView: View,
        val wallpaperPickerView: WallpaperPickerEntry,
        val wallpaperCarouselContainer: View,
        val wallpaperCarousel: RecyclerView,
        val wallpaperTitle: TextView,
    )

    /**
     * A LinearLayoutManager whose horizontal scrolling can be switched off at runtime.
     */
    class CustomScrollableCarouselLayoutManager(
        context: Context,
        @RecyclerView.Orientation orientation: Int,
        reverseLayout: Boolean
    ) : LinearLayoutManager(context, orientation, reverseLayout) {

        /**
         * False by default, so a newly created manager does not scroll until bindWallpaperCarousel
         * sets this to true.
         */
        var isScrollable: Boolean = false

        override fun canScrollHorizontally(): Boolean {
            // Both conditions must hold. super returns true only for a HORIZONTAL orientation, so
            // a vertical manager never scrolls horizontally whatever the flag says.
            return isScrollable && super.canScrollHorizontally()
        }
    }
}
