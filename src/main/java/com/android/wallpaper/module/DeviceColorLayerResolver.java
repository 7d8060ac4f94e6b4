package com.android.wallpaper.module;

/**
 * Picks the layer of a live wallpaper's layered thumbnail that shows the wallpaper: the first
 * layer, which thumbnails with a single look keep as their only one.
 */
public class DeviceColorLayerResolver {
    public static final int LAYER_INDEX = 0;
}
