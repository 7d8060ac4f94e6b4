package wireless.android.learning.acmi.micropaper.frontend;

import android.content.ComponentName;

/** The micropaper live wallpaper, whose package the third-party live category leaves out. */
public final class MicropaperFrontend {
    public static final ComponentName MICROPAPER_SERVICE =
            new ComponentName(
                    "wireless.android.learning.acmi.micropaper.frontend",
                    "wireless.android.learning.acmi.micropaper.frontend.MicropaperWallpaperService");

    private MicropaperFrontend() {}
}
