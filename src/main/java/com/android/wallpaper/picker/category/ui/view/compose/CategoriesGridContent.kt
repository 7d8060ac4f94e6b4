/*
 * Fills a lazy grid with one item per entry in categoryViewModelList. The span, content type and
 * item content helpers all share that same list. Span choices go through one
 * CategoriesGridItemSpan, while the item content receives the banner provider, time utility,
 * logger, dismissal callback and spanCount.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider

/**
 * Adds the category sections to a lazy grid, spanning each section by its column count.
 */
class CategoriesGridContent(
    private val categoryViewModelList: List<Any?>,
    private val googleBannerProvider: GoogleBannerProvider,
    private val curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    private val userEventLogger: ThemesUserEventLogger,
    private val onSignInBannerDismissed: (Boolean) -> Unit,
    private val spanCount: Int
) : (Any?) -> Unit {

    override fun invoke(lazyGridScope: Any?) {
        // The cast is unchecked, so anything other than a LazyGridScope throws ClassCastException.
        val scope = lazyGridScope as LazyGridScope
        val span = CategoriesGridItemSpan()

        // An empty list adds no items, and count and the helpers must index the same list.
        scope.items(
            count = categoryViewModelList.size,
            span = CategoriesScreenGridItems3(
                span = span,
                categoryViewModelList = categoryViewModelList
            ),
            contentType = PhotosSectionItemsIndexed2(
                actionType = 1,
                items = categoryViewModelList
            ),
            itemContent = CategoriesScreenGridItems5(
                categoryViewModelList = categoryViewModelList,
                googleBannerProvider = googleBannerProvider,
                curatedPhotosTimeUtil = curatedPhotosTimeUtil,
                userEventLogger = userEventLogger,
                onSignInBannerDismissed = onSignInBannerDismissed,
                spanCount = spanCount,
            ),
        )
    }
}
