package com.android.wallpaper.model;

/** Receives the state of a rotation, as getRotationInitializationState gives it. */
public interface RotationStateListener {
    void onRotationStateReceived(int rotationInitializationState);
}
