/*
 * Stand-in for the platform's android.app.ThemeManager, newer than SDK 35. It is a plain stand-in:
 * the platform offers no such service here, so getSystemService gives null and the picker keeps
 * the theme in the secure setting that the system reads.
 */
package android.app;

public final class ThemeManager {
    private ThemeManager() {}
}
