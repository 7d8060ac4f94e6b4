/*
 * Maps a grid index to a key. Each classId branch needs items to be set and reads items[index],
 * which throws when the index is out of range. The last branch also throws when items is not an
 * ArrayList. Every branch returns null.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import java.util.ArrayList

class HorizontalGridSectionItemKey(@JvmField val classId: Byte) : (Int) -> Any? {
    @JvmField var items: List<*>? = null

    override fun invoke(index: Int): Any? {
        return when (classId.toInt()) {
            0 -> {
                val items = items!!

                items[index]
                null
            }
            1 -> {
                val items = items!!

                items[index]
                null
            }
            else -> {
                val items = items!!

                (items as ArrayList<*>)[index]
                null
            }
        }
    }
}
