/*
 * Holds the arguments of one CategoryTile call in mutable fields and repeats that call each time
 * invoke runs with a Composer. Every lateinit field must be assigned first, and defaults is
 * widened from Byte to Int when it is passed on.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import android.graphics.Point
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel

/** Recomposes a [CategoryTile] with the captured arguments. */
class CategoriesScreenLambda14 : (Composer, Int) -> Unit {
    lateinit var model: TileViewModel
    lateinit var tileSize: Point
    @JvmField var tileSizeMatchesParent: Boolean = false
    lateinit var modifier: Modifier
    @JvmField var defaults: Byte = 0

    override fun invoke(composer: Composer, changed: Int) {
        CategoryTile(
            model,
            tileSize,
            tileSizeMatchesParent,
            modifier,
            composer,
            updateChangedFlags(385),
            defaults.toInt(),
        )
    }
}
