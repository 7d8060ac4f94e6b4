/*
 * Returns the content filtering labels: the keys in the wallpaper_content DeviceConfig namespace
 * whose value reads as boolean true.
 */
package com.google.android.apps.wallpaper.module;

import android.provider.DeviceConfig;
import android.util.Log;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.stream.Collectors;

public final class DeviceConfigFilteringLabelProvider {
    public static Set<String> getContentFilteringLabels() {
        Set<String> label;
        try {
            DeviceConfig.Properties namespaceProperties = DeviceConfig.getProperties("wallpaper_content");
            // A key whose value is not a readable boolean counts as false and is left out. An
            // empty namespace gives an empty set.
            label = namespaceProperties.getKeyset().stream().filter(key -> namespaceProperties.getBoolean(key, false)).collect(Collectors.toSet());
        } catch (Exception e) {
            Log.w("DeviceConfigFiltering", "Couldn't access DeviceConfig properties", e);
            // Any failure to read the namespace yields the single label notargeting rather than an
            // empty set.
            label = Sets.newHashSet("notargeting");
        }

        return label;
    }
}
