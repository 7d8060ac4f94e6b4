package com.android.wallpaper.module;

/** Logs what the user does in the picker. */
public interface UserEventLogger {
    void logRotationStarted();
}
