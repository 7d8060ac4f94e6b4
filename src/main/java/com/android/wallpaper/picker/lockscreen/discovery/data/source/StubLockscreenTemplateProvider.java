/*
 * Builds a fixed layout set for one clock: a freeform container holding a single clock element,
 * the clock's data, and wallpaper data, all bundled into a LayoutSet under the given id.
 */
package com.android.wallpaper.picker.lockscreen.discovery.data.source;

import android.graphics.RectF;

import com.android.systemui.shared.freeformlayout.model.FreeformElementKey;
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo;
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutNode;
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRule;
import com.android.systemui.shared.freeformlayout.ui.FreeformPosition;
import com.android.systemui.shared.freeformlayout.ui.ReferencePoint;
import com.android.wallpaper.picker.lockscreen.discovery.data.model.ClockData;
import com.android.wallpaper.picker.lockscreen.discovery.data.model.LayoutSet;
import com.android.wallpaper.picker.lockscreen.discovery.data.model.WallpaperData;

import java.lang.invoke.VarHandle;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class StubLockscreenTemplateProvider {
    public static LayoutSet createTemplate(int id, String clockId, Map axisSettings, RectF bounds) {
        ReferencePoint referencePoint = ReferencePoint.TOP_LEFT;
        // The only element is keyed by region "UpperRegion" and the clock id, and is anchored
        // top-left at the rectangle's left and top; for example, bounds (10, 20, 110, 70) place it
        // at 10, 20, while the width and height reach only ClockData.
        Map mapOf = MapsKt.mapOf(new Pair(new FreeformLayoutNode.Element(new FreeformElementKey("UpperRegion", clockId)), new FreeformPosition(referencePoint, bounds.left, bounds.top, referencePoint, 0.0f, 0.0f)));
        FreeformLayoutInfo freeformLayoutInfo = new FreeformLayoutInfo(new FreeformLayoutNode.Container("ParentContainer", new FreeformLayoutRule.Freeform(mapOf)));
        ClockData clockData = new ClockData();
        clockData.clockId = clockId;
        clockData.axisSettings = axisSettings;
        clockData.bounds = bounds;
        VarHandle.storeStoreFence();
        // Wallpaper data is always built with null, and LayoutSet narrows the id to a byte.
        return new LayoutSet(id, clockData, new WallpaperData(null), freeformLayoutInfo);
    }
}
