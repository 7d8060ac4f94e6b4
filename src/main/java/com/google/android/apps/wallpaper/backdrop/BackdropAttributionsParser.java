/*
 * Copies each server attribution's text into a new list in order; with no attributions, the list
 * instead holds only the collection name.
 */
package com.google.android.apps.wallpaper.backdrop;

import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto;
import com.google.protobuf.Internal;

import java.util.ArrayList;
import java.util.List;

public abstract class BackdropAttributionsParser {
    public static List<String> parseAttributions(Internal.ProtobufList<ImaxWallpaperProto.Attribution> serverAttributions, String collectionName) {
        ArrayList<String> parsedAttributions = new ArrayList<>();
        for (ImaxWallpaperProto.Attribution protoAttribution : serverAttributions) {
            parsedAttributions.add(protoAttribution.getText());
        }
        // Example: zero attributions yield [collectionName]; two yield their two texts, with no
        // name added.
        if (parsedAttributions.size() == 0) {
            parsedAttributions.add(collectionName);
        }
        return parsedAttributions;
    }
}
