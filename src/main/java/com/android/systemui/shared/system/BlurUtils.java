/*
 * Static answers about which blur effects are on. Three volume, power and lockscreen checks share
 * one cached resource flag, while window blur support is judged from the device's graphics class
 * and a system property.
 */
package com.android.systemui.shared.system;

import android.app.ActivityManager;
import android.content.res.Resources;
import android.os.SystemProperties;

public abstract class BlurUtils {
    /**
     * Read once when the class loads, so all three getters below return the same value and never
     * see later changes.
     */
    private static final boolean sIsBlurExpansionEnabledOnDevice = Resources.getSystem().getBoolean(17891737);

    public static boolean isVolumeAndPowerBlurEnabled() {
        return sIsBlurExpansionEnabledOnDevice;
    }

    public static boolean isLockscreenBlurForNotificationsEnabled() {
        return sIsBlurExpansionEnabledOnDevice;
    }

    public static boolean isLockscreenBlurEnabled() {
        return sIsBlurExpansionEnabledOnDevice;
    }

    public static boolean supportsBlursOnWindows() {
        // The property defaults to false, so only an explicit true disables blur on a high-end
        // device.
        return ActivityManager.isHighEndGfx() && !SystemProperties.getBoolean("persist.sysui.disableBlur", false);
    }
}
