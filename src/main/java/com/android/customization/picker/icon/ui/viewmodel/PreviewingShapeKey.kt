package com.android.customization.picker.icon.ui.viewmodel

import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2

/**
 * Picks the previewing (selected) shape key. If selectedShapeKey is not null, pick that;
 * otherwise pick the shape key of the currently applied shape option.
 *
 * selectedShapeKey is the key of the selected icon shape, which may be null if no icon shape
 * has been selected (yet).
 */
val previewingShapeKey: suspend (String?, OptionItemViewModel2<*>) -> String?
    get() = { selectedShapeKey, shape ->
        if (selectedShapeKey == null) {
            // Falls back to the applied option's key; the cast fails if that key is null or not a
            // String.
            shape.key.value as String
        } else {
            selectedShapeKey
        }
    }
