package com.android.wallpaper.module;

/**
 * Picks the layer of a multi-layer live wallpaper thumbnail to show on this device: the first
 * layer.
 */
public class DeviceColorLayerResolver {
    public static int LAYER_INDEX = 0;
}
