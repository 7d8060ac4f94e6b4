/*
 * Stand-in for the platform's android.app.customization.clock.ClockDescription (newer than SDK 35):
 * the clock a ClockManager is asked to show.
 */
package android.app.customization.clock;

import android.content.ComponentName;
import android.os.PersistableBundle;

/**
 * Keeps only the component, clock id and extras; the name, description and both URIs are dropped.
 */
public final class ClockDescription {
    private final ComponentName mComponentName;
    private final String mClockId;
    private final PersistableBundle mExtras;

    public ClockDescription(ComponentName componentName, String clockId, String name,
            String description, String thumbnailUri, String metadataUri, PersistableBundle extras) {
        mComponentName = componentName;
        mClockId = clockId;
        mExtras = extras;
    }

    public ComponentName getComponentName() {
        return mComponentName;
    }

    public String getClockId() {
        return mClockId;
    }

    public PersistableBundle getExtras() {
        return mExtras;
    }
}
