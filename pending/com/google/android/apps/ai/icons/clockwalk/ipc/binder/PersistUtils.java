/*
 * Rebuilds AIDL ClockAssets and AtlasData objects from a PersistableBundle in which each list is
 * flattened into a count key plus one nested bundle per index. unpackClockAssets picks the bundle
 * that holds the atlases and hands it to unpackAtlasList. unpackAtlasList reads each atlas through
 * getList, then reads that atlas's "metrics" and "kernings" lists the same way. Missing keys never
 * cause a failure: numbers read as 0, most strings fall back to empty, and missing nested bundles
 * become empty ones.
 */
package com.google.android.apps.ai.icons.clockwalk.ipc.binder;

import android.graphics.RectF;
import android.os.PersistableBundle;

import com.google.android.apps.ai.icons.clockwalk.aidl.data.AtlasData;
import com.google.android.apps.ai.icons.clockwalk.aidl.data.ClockAssets;
import com.google.android.apps.ai.icons.clockwalk.aidl.data.GlyphKerning;
import com.google.android.apps.ai.icons.clockwalk.aidl.data.GlyphMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.collections.EmptyList;

public abstract class PersistUtils {
    public static List getList(PersistableBundle bundle, String key) {
        ArrayList arrayList = new ArrayList();
        // For key "metrics" the count is stored under "metrics_count" and the items under
        // "metrics_0", "metrics_1" and so on; a missing count reads as 0, and a negative count
        // gives an empty list.
        int count = bundle.getInt(key.concat("_count"));
        for (int index = 0; index < count; index++) {
            PersistableBundle item = bundle.getPersistableBundle(key + "_" + index);
            // A missing item is replaced by an empty bundle, so the list length always equals the
            // count and the indices stay aligned.
            if (item == null) {
                item = new PersistableBundle();
            }
            arrayList.add(item);
        }
        return arrayList;
    }

    public static List unpackAtlasList(PersistableBundle bundle) {
        Iterable list = getList(bundle, "data");
        ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            PersistableBundle atlasBundle = (PersistableBundle) it.next();
            AtlasData atlasData = new AtlasData();
            atlasData.imageUri = atlasBundle.getString("imageUri");
            // The type is stored as an int and narrowed to byte, so only its low 8 bits are kept.
            atlasData.type = (byte) atlasBundle.getInt("type");
            atlasData.fontSize = atlasBundle.getInt("fontSize");
            Iterable list2 = getList(atlasBundle, "metrics");
            ArrayList arrayList2 = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(list2, 10));
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                PersistableBundle metricsBundle = (PersistableBundle) it2.next();
                GlyphMetrics glyphMetrics = new GlyphMetrics();
                // Glyphs are stored as their int code and narrowed to char.
                glyphMetrics.glyph = (char) metricsBundle.getInt("glyph");
                PersistableBundle boundsBundle = metricsBundle.getPersistableBundle("bounds");
                RectF rectF = new RectF();
                // Without a "bounds" bundle the rectangle stays all zeros; the coordinates are
                // stored as doubles and narrowed to float.
                if (boundsBundle != null) {
                    rectF.left = (float) boundsBundle.getDouble("left");
                    rectF.top = (float) boundsBundle.getDouble("top");
                    rectF.right = (float) boundsBundle.getDouble("right");
                    rectF.bottom = (float) boundsBundle.getDouble("bottom");
                }
                glyphMetrics.bounds = rectF;
                arrayList2.add(glyphMetrics);
            }
            atlasData.metrics = arrayList2;
            Iterable list3 = getList(atlasBundle, "kernings");
            ArrayList arrayList3 = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(list3, 10));
            Iterator it3 = list3.iterator();
            while (it3.hasNext()) {
                PersistableBundle kerningBundle = (PersistableBundle) it3.next();
                GlyphKerning glyphKerning = new GlyphKerning();
                glyphKerning.firstGlyph = (char) kerningBundle.getInt("firstGlyph");
                glyphKerning.secondGlyph = (char) kerningBundle.getInt("secondGlyph");
                glyphKerning.distance = (float) kerningBundle.getDouble("distance");
                arrayList3.add(glyphKerning);
            }
            atlasData.kernings = arrayList3;
            arrayList.add(atlasData);
        }
        return arrayList;
    }

    public static ClockAssets unpackClockAssets(PersistableBundle bundle) {
        // Two layouts are accepted: a wrapper that names the clock and nests the atlases under
        // "atlasList" or "assets", or a bare bundle that is itself the atlas list.
        if (bundle.containsKey("atlasList") || bundle.containsKey("assets")) {
            List list = null;
            PersistableBundle atlasBundle = null;
            PersistableBundle atlasListBundle = bundle.getPersistableBundle("atlasList");
            ClockAssets clockAssets = new ClockAssets();
            // clockId falls back to "generationId" and then to the empty string.
            String string = bundle.getString("clockId");
            if (string == null) {
                string = bundle.getString("generationId");
                if (string == null) {
                    string = "";
                }
            }
            clockAssets.clockId = string;
            String string2 = bundle.getString("name");
            if (string2 == null) {
                string2 = "";
            }
            clockAssets.name = string2;
            // "atlasList" wins when both keys are present; a key that holds something other than a
            // bundle reads as null and results in an empty atlas list.
            if (atlasListBundle != null) {
                atlasBundle = atlasListBundle;
            } else {
                PersistableBundle assetsBundle = bundle.getPersistableBundle("assets");
                if (assetsBundle != null) {
                    atlasBundle = assetsBundle;
                }
            }
            if (atlasBundle != null) {
                list = unpackAtlasList(atlasBundle);
            }
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            clockAssets.atlasList = list;
            String string3 = bundle.getString("thumbnailUri");
            if (string3 == null) {
                string3 = "";
            }
            clockAssets.thumbnailUri = string3;
            // description is the only string that is left nullable in both layouts.
            clockAssets.description = bundle.getString("description");
            return clockAssets;
        }
        // In the bare layout the atlases sit directly under "data_count" and "data_<i>" in this
        // bundle, and the identifiers are empty.
        ClockAssets clockAssets2 = new ClockAssets();
        clockAssets2.clockId = "";
        clockAssets2.name = "";
        clockAssets2.atlasList = unpackAtlasList(bundle);
        clockAssets2.thumbnailUri = "";
        clockAssets2.description = bundle.getString("description");
        return clockAssets2;
    }
}
