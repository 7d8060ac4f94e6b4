package com.android.wallpaper.module;

/** Holds the app's injector, which the application sets when it starts. */
public class InjectorProvider {
    public static Injector sInjector;

    public static Injector getInjector() {
        return sInjector;
    }
}
