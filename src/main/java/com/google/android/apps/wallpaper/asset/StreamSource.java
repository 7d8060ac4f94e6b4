package com.google.android.apps.wallpaper.asset;

import java.io.IOException;
import java.io.InputStream;

/** A model that Glide loads by decoding the image data it streams. */
public interface StreamSource {
    /** Blocking; Glide calls it off the main thread and closes the stream. */
    InputStream openInputStream() throws IOException;
}
