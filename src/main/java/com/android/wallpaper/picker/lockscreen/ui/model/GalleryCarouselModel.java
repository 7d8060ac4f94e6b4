/*
 * Common base type for carousel entries. It declares no members of its own.
 */
package com.android.wallpaper.picker.lockscreen.ui.model;

public abstract class GalleryCarouselModel {
}
