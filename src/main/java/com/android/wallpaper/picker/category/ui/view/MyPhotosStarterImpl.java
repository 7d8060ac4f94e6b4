package com.android.wallpaper.picker.category.ui.view;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import java.util.function.Consumer;

/** Starts the photo picker for the "My photos" category; one instance serves the whole app. */
public final class MyPhotosStarterImpl {
    private static final String KEY = "my_photos_picker";

    /**
     * Starts the device's photo picker from the activity; the image the user picks goes to
     * {@code onPicked}, nothing when the user backs out.
     */
    @SuppressWarnings("unchecked")
    public void requestCustomPhotoPicker(ComponentActivity activity, Consumer<Uri> onPicked) {
        ActivityResultLauncher<PickVisualMediaRequest>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(KEY, new PickVisualMedia(),
                uri -> {
                    launcher[0].unregister();
                    if (uri != null) {
                        onPicked.accept(uri);
                    }
                });
        launcher[0].launch(new PickVisualMediaRequest.Builder()
                .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }
}
