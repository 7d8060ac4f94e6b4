/*
 * Converts the IPC form of clock assets into the plugin's ClockAssets. Each AtlasData becomes an
 * AtlasConfig holding its decoded bitmap, font size, image type and a per-glyph metrics map, and
 * the optional thumbnail is decoded last. All images are read through the given ContentResolver
 * from their URIs. An atlas image that cannot be opened or decoded stops the whole conversion with
 * an exception, while a thumbnail failure is only logged and leaves the thumbnail null.
 */
package com.google.android.apps.ai.icons.clockwalk.ipc.binder;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.compose.foundation.text.selection.TextSelectionColors$$ExternalSyntheticOutline0;

import com.android.systemui.plugins.keyguard.VRectF;
import com.android.systemui.plugins.keyguard.ui.clocks.AtlasConfig;
import com.android.systemui.plugins.keyguard.ui.clocks.AtlasImageType;
import com.android.systemui.plugins.keyguard.ui.clocks.AtlasImageType$Companion;
import com.android.systemui.plugins.keyguard.ui.clocks.ClockAssets;
import com.google.android.apps.ai.icons.clockwalk.aidl.data.AtlasData;
import com.google.android.apps.ai.icons.clockwalk.aidl.data.GlyphKerning;
import com.google.android.apps.ai.icons.clockwalk.aidl.data.GlyphMetrics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.collections.MapsKt__MapsKt;
import kotlin.io.CloseableKt;

public abstract class AidlUtils {
    public static ClockAssets toAssets(com.google.android.apps.ai.icons.clockwalk.aidl.data.ClockAssets clockAssets, ContentResolver contentResolver) throws Exception {
        Bitmap bitmap;
        Bitmap decodeStream;
        Iterable<AtlasData> atlasList = clockAssets.atlasList;
        ArrayList atlasConfigs = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(atlasList, 10));
        for (AtlasData atlasData : atlasList) {
            // A null stream leaves decodeStream null, which reaches the exception below just as a
            // failed decode does.
            InputStream openInputStream = contentResolver.openInputStream(Uri.parse(atlasData.imageUri));
            if (openInputStream != null) {
                try {
                    decodeStream = BitmapFactory.decodeStream(openInputStream);
                } catch (Throwable e) {
                    // The stream is closed together with the original throwable before rethrowing,
                    // so a decode error is not hidden behind an error from closing.
                    CloseableKt.closeFinally(openInputStream, e);
                    throw e;
                }
            } else {
                decodeStream = null;
            }
            if (openInputStream != null) {
                openInputStream.close();
            }
            bitmap = decodeStream;
            if (bitmap == null) {
                throw new Exception(TextSelectionColors$$ExternalSyntheticOutline0.m("Failed to deserialize ", atlasData.imageUri));
            }
            int fontSize = atlasData.fontSize;
            AtlasImageType$Companion companion = AtlasImageType.Companion;
            byte type = atlasData.type;
            // Type 0 maps to Lockscreen and 1 to AOD; any other byte also falls back to Lockscreen
            // and is logged below.
            AtlasImageType atlasImageType = type != 0 ? type != 1 ? AtlasImageType.Lockscreen : AtlasImageType.AOD : AtlasImageType.Lockscreen;
            if (type != 0 && type != 1) {
                Log.e("AidlUtils", "Failed to parse " + (int) type + " to an AtlasImageType");
            }
            Iterable<GlyphMetrics> metricsList = atlasData.metrics;
            // The map is presized from the list size (10 when the list is not a Collection), with
            // a floor of 16.
            int mapCapacity = MapsKt__MapsKt.mapCapacity(CollectionsKt__IterablesKt.collectionSizeOrDefault(metricsList, 10));
            if (mapCapacity < 16) {
                mapCapacity = 16;
            }
            LinkedHashMap glyphs = new LinkedHashMap(mapCapacity);
            for (GlyphMetrics glyphMetrics : metricsList) {
                Character glyph = glyphMetrics.glyph;
                long bounds = VRectF.constructor_impl_2(glyphMetrics.bounds);
                // The advance width is the bounds width plus 8, so a glyph 20 wide gets 28.
                float width = glyphMetrics.bounds.width() + 8.0f;
                Iterable allKernings = atlasData.kernings;
                ArrayList kernings = new ArrayList();
                // For each glyph this scans every kerning of the atlas and keeps the pairs whose
                // first glyph is this one, so the cost is the metrics count times the kernings
                // count.
                for (Object kerning : allKernings) {
                    if (((GlyphKerning) kerning).firstGlyph == glyphMetrics.glyph) {
                        kernings.add(kerning);
                    }
                }
                int mapCapacity2 = MapsKt__MapsKt.mapCapacity(CollectionsKt__IterablesKt.collectionSizeOrDefault(kernings, 10));
                if (mapCapacity2 < 16) {
                    mapCapacity2 = 16;
                }
                LinkedHashMap kerningMap = new LinkedHashMap(mapCapacity2);
                Iterator it = kernings.iterator();
                while (it.hasNext()) {
                    GlyphKerning glyphKerning = (GlyphKerning) it.next();
                    Pair pair = new Pair(glyphKerning.secondGlyph, glyphKerning.distance);
                    // The map is keyed by the second glyph, so a duplicate pair keeps the last
                    // distance.
                    kerningMap.put(pair.first, pair.second);
                }
                Pair pair2 = new Pair(glyph, new com.android.systemui.plugins.keyguard.ui.clocks.GlyphMetrics(bounds, width, kerningMap, null));
                // A glyph listed twice keeps its later metrics but its first insertion position in
                // the LinkedHashMap.
                glyphs.put(pair2.first, pair2.second);
            }
            atlasConfigs.add(new AtlasConfig(bitmap, fontSize, atlasImageType, glyphs));
        }
        String thumbnailUri = clockAssets.thumbnailUri;
        Bitmap thumbnail = null;
        if (thumbnailUri != null) {
            // Only this block catches Exception, so thumbnail problems never fail the conversion.
            try {
                InputStream thumbnailStream = contentResolver.openInputStream(Uri.parse(thumbnailUri));
                if (thumbnailStream != null) {
                    Bitmap decodedThumbnail;
                    try {
                        decodedThumbnail = BitmapFactory.decodeStream(thumbnailStream);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(thumbnailStream, e);
                        throw e;
                    }
                    thumbnailStream.close();
                    thumbnail = decodedThumbnail;
                }
            } catch (Exception e) {
                Log.e("AidlUtils", "Failed to decode thumbnail from ".concat(thumbnailUri), e);
            }
        }
        return new ClockAssets(atlasConfigs, thumbnail, clockAssets.name, clockAssets.description, null, null, 48, null);
    }
}
