/*
 * Shows a full-screen lockscreen gallery: a title for the current carousel page, a horizontal
 * pager of phone-shaped previews sized to the screen's aspect ratio, and a pair of Create and Edit
 * buttons. The pager state drives all of it, since the current page picks the title, decides
 * whether the buttons show and respond, and sets each page's scale and alpha through a graphics
 * layer. Each page is either a create-new card or a lockscreen preview inside a movable element of
 * the enclosing ContentScope. Each preview gets its binding from the supplied map by model id.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp
import com.android.compose.animation.scene.ContentScope
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.CreateNewCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.model.GalleryCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.util.PreviewScreenUtil
import com.android.wallpaper.picker.lockscreen.ui.view.CreateLayoutCard
import com.android.wallpaper.picker.lockscreen.ui.view.LockscreenPreview
import com.google.android.apps.wallpaper.R
import kotlin.math.abs
import kotlin.ranges.coerceIn

/**
 * carouselViewModels is indexed by pager page, and the pager reads it directly with [page], so the
 * pager state's page count must not exceed the list size.
 */
@Composable
fun ContentScope.LockscreenGalleryScene(
    carouselViewModels: List<GalleryCarouselModel>,
    clockLayoutOptionViewModels: Map<String, LockscreenPreviewBinding>,
    pagerState: PagerState,
    onCreateNewClick: () -> Unit,
    onCustomizeClick: () -> Unit,
) {
    // The aspect ratio is width over height, since it is multiplied by a height below to get a
    // page width; the radius is a percent for RoundedCornerShape.
    val (screenAspectRatio, screenCornerRadiusInPercent) =
        PreviewScreenUtil.rememberScreenAspectRatioAndCornerRadiusPercent()

    Column(
        modifier =
            Modifier.fillMaxSize()
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .navigationBarsPadding(),
        Arrangement.Top,
        Alignment.CenterHorizontally,
    ) {
        // getOrNull means a current page outside the list, such as with an empty list, gives an
        // empty title instead of throwing.
        val title =
            when (val currentModel = carouselViewModels.getOrNull(pagerState.currentPage)) {
                is LockscreenCarouselModel ->
                    if (currentModel.isActive)
                        "Current Lock Screen"
                    else "Recently Used"
                is CreateNewCarouselModel -> "Create New"
                else -> ""
            }
        Text(
            text = title,
            modifier = Modifier.padding(top = 64.dp, bottom = 48.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        // weight(1f) gives the pager all the height left between the title and the button column.
        BoxWithConstraints(modifier = Modifier.weight(1f).fillMaxWidth()) {
            val pageSpacing = 16.dp
            val sidePeek = 32.dp
            val adjacentScale = 0.86f
            // sidePeek is divided by adjacentScale so that a neighbour still shows 32dp after
            // being shrunk; with maxWidth 400dp this is 400 - (37.2 + 16) * 2, about 293.6dp.
            val targetPageWidth = maxWidth - (sidePeek / adjacentScale + pageSpacing) * 2f
            val targetPageHeight = maxHeight
            // The page width is whichever is smaller: the width that fits the full height at the
            // screen ratio, or the width that leaves room for the neighbours; at height 500dp and
            // ratio 0.45 that is min(225, 293.6) = 225dp.
            val itemWidth = minOf(targetPageHeight * screenAspectRatio, targetPageWidth)
            // Equal padding on both sides centers the current page, for example (400 - 225) / 2 =
            // 87.5dp.
            val neededHorizontalPadding = (maxWidth - itemWidth) / 2f
            // Width lost on each side of a neighbouring page once it is scaled down
            val discountAmount = ((1f - adjacentScale) * itemWidth) / 2f
            // Shrinking a neighbour pulls its edge inward, so spacing is reduced by that amount to
            // keep the visible gap near 16dp; for 225dp pages, 16 - 15.75 = 0.25dp.
            val neededSpacing = pageSpacing - discountAmount
            // beyondViewportPageCount = 1 keeps one extra page composed past each visible edge, so
            // it is ready before it scrolls into view.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = neededHorizontalPadding),
                pageSize = PageSize.Fixed(itemWidth),
                beyondViewportPageCount = 1,
                pageSpacing = neededSpacing,
            ) { page ->
                val graphicsLayerBlock: GraphicsLayerScope.() -> Unit =
                    remember(pagerState, page) {
                        // The block is remembered per pager state and page and reads the scroll
                        // position only when the layer runs, so scrolling changes scale and alpha
                        // without recomposing the page.
                        graphicsLayer@{
                            // Distance of this page from the scroll position in pages, 0 when
                            // centered; with currentPage 2, offset fraction 0.25 and page 3 it is
                            // -0.75.
                            val pageOffset =
                                ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
                            // Turns distance into closeness: 1 when centered, 0 at one page away
                            // or more, and 0.25 for the -0.75 example.
                            val offScreenRatio = 1f - abs(pageOffset).coerceIn(0f, 1f)

                            // Scale grows from 0.86 at one page away to 1 at center; for closeness
                            // 0.25 it is 0.86 + 0.14 * 0.25 = 0.895.
                            val scale = lerp(adjacentScale, 1f, offScreenRatio)
                            scaleX = scale
                            scaleY = scale

                            // Fade out adjacent pages
                            val textFadeMax = 0.65f
                            // For closeness 0.25, alpha is 0.65 + 0.35 * 0.25 = 0.7375.
                            alpha = lerp(textFadeMax, 1f, offScreenRatio)
                        }
                    }
                Box(
                    modifier = Modifier.fillMaxSize().graphicsLayer(block = graphicsLayerBlock),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val shape = RoundedCornerShape(screenCornerRadiusInPercent)
                    when (val optionModel = carouselViewModels[page]) {
                        is CreateNewCarouselModel ->
                            CreateLayoutCard(
                                onClick = onCreateNewClick,
                                modifier = Modifier.aspectRatio(screenAspectRatio).fillMaxSize(),
                                shape = shape,
                            )
                        is LockscreenCarouselModel -> {
                            // A map lookup gives null when the id is absent, and that null is
                            // passed on to LockscreenPreview as it is.
                            val binding = clockLayoutOptionViewModels[optionModel.id]
                            // Qualified with the ContentScope receiver so MovableElement comes
                            // from the scene scope rather than the Box scope, and keyed by the
                            // model so the same element can be matched in other scenes.
                            this@LockscreenGalleryScene.MovableElement(
                                key = optionModel.moveableElementKey,
                                modifier = Modifier.aspectRatio(screenAspectRatio).fillMaxSize(),
                            ) {
                                content {
                                    Surface(
                                        modifier = Modifier.fillMaxSize(),
                                        shape = shape,
                                    ) {
                                        LockscreenPreview(
                                            model = optionModel,
                                            binding = binding,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Alpha 0 hides the buttons on non-lockscreen pages but keeps their layout space, so the
        // pager's height does not change while swiping; the enabled flags below also stop them
        // responding while hidden.
        Column(
            modifier =
                Modifier.padding(top = 12.dp)
                    .fillMaxWidth()
                    .alpha(
                        if (carouselViewModels.getOrNull(pagerState.currentPage)
                                is LockscreenCarouselModel
                        )
                            1f
                        else 0f
                    ),
            Arrangement.spacedBy(18.dp),
            Alignment.CenterHorizontally,
        ) {
            // Remembering the wrappers keeps the same lambda instances across recompositions until
            // the passed callback changes.
            val onCreateNewClickHandler = remember(onCreateNewClick) { { onCreateNewClick() } }
            val onCustomizeClickHandler = remember(onCustomizeClick) { { onCustomizeClick() } }

            // Uses the same callback as the create-new card, so creating works from either a
            // preview page or the last card.
            Button(
                onClick = onCreateNewClickHandler,
                enabled =
                    carouselViewModels.getOrNull(pagerState.currentPage)
                        is LockscreenCarouselModel,
                shape = RoundedCornerShape(24.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                contentPadding = ButtonDefaults.ButtonWithIconContentPadding,
            ) {
                // No content description, because the Text label that follows already names the
                // action.
                Icon(
                    painterResource(R.drawable.ic_add_24dp),
                    null,
                    Modifier.size(ButtonDefaults.IconSize),
                )
                Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                Text("Create")
            }

            // Edit calls onCustomizeClick and uses secondary colors to set it apart from the
            // primary Create button.
            Button(
                onClick = onCustomizeClickHandler,
                enabled =
                    carouselViewModels.getOrNull(pagerState.currentPage)
                        is LockscreenCarouselModel,
                shape = RoundedCornerShape(24.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        contentColor = MaterialTheme.colorScheme.onSecondary,
                    ),
                contentPadding = ButtonDefaults.ButtonWithIconContentPadding,
            ) {
                Icon(
                    painterResource(R.drawable.ic_edit),
                    null,
                    Modifier.size(ButtonDefaults.IconSize),
                )
                Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                Text("Edit")
            }
        }
    }
}
