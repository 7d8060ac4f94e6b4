package com.android.wallpaper.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Utility to move a file between two different contexts.
 *
 *<p> As use this breaks the context boundary(original context, destination context), so this is
 * intended to provide some static utility to move a file between two contexts.
 */
public abstract class FileMover {

    /** Moves a wallpaper file between two contexts. */
    public static void moveFileBetweenContexts(Context originalContext, Context destinationContext)
            throws IOException {
        // Only the fixed name rotating_wallpaper.jpg is moved. If it is absent in the original
        // context, nothing is copied or deleted.
        File file =
                originalContext.getFileStreamPath("rotating_wallpaper.jpg");
        if (file.exists()) {
            try (FileInputStream inputStream =
                    originalContext.openFileInput("rotating_wallpaper.jpg");
                    FileOutputStream outputStream =
                            destinationContext.openFileOutput(
                                    "rotating_wallpaper.jpg",
                                    Context.MODE_PRIVATE)) {
                FileChannel inChannel = inputStream.getChannel();
                FileChannel outChannel = outputStream.getChannel();
                // Copies the whole file from offset 0. MODE_PRIVATE on the destination replaces
                // any existing file of the same name.
                inChannel.transferTo(0, inChannel.size(), outChannel);
                outputStream.flush();
                // The source is deleted only after the copy and flush return without an exception,
                // so a failed copy leaves it in place.
                originalContext.deleteFile("rotating_wallpaper.jpg");
            }
            file = destinationContext.getFileStreamPath(
                    "rotating_wallpaper.jpg");
        }
    }
}
