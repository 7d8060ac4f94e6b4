package com.android.wallpaper.module;

import java.util.List;

/** Stores the settings of a daily rotation. */
public interface RotationPersister {
    /** Returns false when the rotation could not be stored. */
    boolean persistRotation(List<String> selectedIds, String category, int rotationInterval,
            int rotationMode, String wallpaperId, int quota);
}
