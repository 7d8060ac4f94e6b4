package com.android.wallpaper.picker.customization.ui.binder

import android.net.Uri
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.android.wallpaper.picker.category.ui.view.adapter.CuratedPhotosAdapter
import com.android.wallpaper.picker.customization.ui.view.WallpaperPickerEntry
import com.android.wallpaper.picker.customization.ui.viewmodel.WallpaperCarouselViewModel
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

/** Reads a value that another part keeps, such as the image a view shows. */
fun interface ValueAccessor<T> {
    fun get(): T?
}

/**
 * Keeps the carousel's title in step with its tiles: it reads the first tile's title and shows
 * only while the carousel has tiles, telling [onVisible] and [onGone]. Suspends until cancelled.
 */
suspend fun TextView.setupTextSynchronizationForCarousel(
    carousel: RecyclerView,
    onVisible: () -> Unit,
    onGone: () -> Unit,
) {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val title = (carousel.adapter as? CuratedPhotosAdapter)?.items?.firstOrNull()?.title
        if (title != null && text.toString() != title) text = title
        if ((title != null) != isVisible) {
            isVisible = title != null
            if (isVisible) onVisible() else onGone()
        }
    }
    carousel.viewTreeObserver.addOnGlobalLayoutListener(listener)
    try {
        awaitCancellation()
    } finally {
        carousel.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

/**
 * The plain entry, without the carousel (on a desktop, whose own carousel shows the image that
 * [uriAccessor] gives): it asks for fresh curated photos when shown. Suspends until cancelled.
 */
suspend fun WallpaperPickerEntry.setupWallpaperPickerEntryView(
    uriAccessor: ValueAccessor<Uri>,
    viewModel: WallpaperCarouselViewModel,
    onVisible: () -> Unit,
    onGone: () -> Unit,
    lifecycleOwner: LifecycleOwner,
) {
    WallpaperPickerEntryCallbackLambda(viewModel, 2).invoke(Unit)
    onVisible()
    try {
        awaitCancellation()
    } finally {
        onGone()
    }
}

/** Shows the suggested photos label, with its container, while the carousel has curated photos. */
class WallpaperPickerEntryLabelsCollector(
    private val suggestedPhotosLabel: TextView,
    private val container: ConstraintLayout,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        container.isVisible = value
        suggestedPhotosLabel.isVisible = value
    }
}
