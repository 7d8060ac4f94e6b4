package com.android.wm.shell.shared.desktopmode;

import android.hardware.display.DisplayManager;
import android.view.Display;
import android.window.DesktopExperienceFlags;

/**
 * Represents the current state of the Projected Mode in the Desktop Experience.
 */
public final class ProjectedModeState {
    public ProjectedModeState$callback$1 callback;
    public DesktopStateImpl desktopState;
    public DisplayManager displayManager;

    /**
     * Checks whether desktop mode is supported on the default display and, if not, on any of the
     * connected displays. Projected mode applies only in the second case: the default display has
     * no desktop mode and a connected display has it.
     */
    public final boolean getProjectedMode() {
        DesktopStateImpl desktopState = this.desktopState;
        // With the flag off this returns without consulting any display.
        if (!DesktopExperienceFlags.ENABLE_PROJECTED_DISPLAY_DESKTOP_MODE.isTrue()) {
            return false;
        }
        int i = 0;
        DisplayManager displayManager = desktopState.displayManager;
        // Display id 0 is the default display. A missing DisplayManager counts as having no
        // default display.
        Display defaultDisplay = displayManager != null ? displayManager.getDisplay(0) : null;
        if (defaultDisplay != null && desktopState.isDesktopModeSupportedOnDisplay(defaultDisplay)) {
            return false;
        }
        // Other displays are listed through this object's own DisplayManager, not the one the
        // default display came from. A null manager or null array skips the scan.
        DisplayManager displayManager2 = this.displayManager;
        if (displayManager2 != null) {
            Display[] displays = displayManager2.getDisplays();
            if (displays != null) {
                int length = displays.length;
                // The scan stops at the first display that supports desktop mode.
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (desktopState.isDesktopModeSupportedOnDisplay(displays[i])) {
                        return true;
                    } else {
                        i++;
                    }
                }
            }
        }
        return false;
    }
}
